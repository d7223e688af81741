/*
 * Keeps part stock in peca_tab and records its movement. vender and comprar change a part's
 * quantity, append a row to vendas_tab or compras_tab, and append a new running balance to
 * saldo_tab, while the consultar methods read those three tables back into arrays. All methods
 * share one connection from Colecao_2 and turn SQLException into Excecao. Ids come from row
 * counts: sales and purchases are numbered from 0 and balance rows from 1, so the newest row of
 * each is found through its count rather than a stored sequence.
 */
package Colecao;

import Base.Compra;
import Base.Peca;
import Base.Saldo;
import Base.Venda;

import Excecoes.Excecao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleResultSet;

public class ColecaoPeca {

	/**
	 * Obtained once from Colecao_2, shared by every method, and never closed here.
	 */
	private Connection con;
	
	public ColecaoPeca(Colecao_2 col) {
		con = col.getConexao();
	}

	public boolean existe(String peca_id) throws Excecao {
			boolean retorno = false;
			try {
				// Returns true when at least one row has this peca_id.
				PreparedStatement stmt = con.prepareStatement("select * from peca_tab where peca_id = ?");
				stmt.setString(1, peca_id);
				OracleResultSet rset = (OracleResultSet) stmt.executeQuery();
				retorno = rset.next();
				stmt.close();
				return retorno;
				
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo existe Class ColecaoPeca \n"+e.getMessage());
			}
		}

	public void inserir(Peca peca) throws Excecao {
		
			try {
				// The five values map by position to the columns peca_id, nome, localizacao,
				// quantidade and preco, the same names atualizar and consulta use.
				PreparedStatement stmt = con.prepareStatement("insert into peca_tab values(?,?,?,?,?)");
				stmt.setString(1,peca.getId());
				stmt.setString(2,peca.getNome());
				stmt.setString(3,peca.getLocalizacao());
				stmt.setInt(4,peca.getQuantidade());
				stmt.setDouble(5,peca.getPreco());
				stmt.execute();
				stmt.close();
				return;
				
			} catch (SQLException e) {
				throw new Excecao("SQLExecption  Metodo inserir Class ColecaoPeca \n"+e.getMessage());
			}
			
		}
		
		public void remover(String peca_id) throws Excecao {	
			try {
				// An unknown peca_id deletes nothing and raises no error.
				PreparedStatement stmt = con.prepareStatement("delete from peca_tab where peca_id = ?");
				stmt.setString(1,peca_id);
				stmt.execute();
				stmt.close();
				return;	
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo remover Class ColecaoPeca \n"+e.getMessage());
			}
		}

		public void atualizar(Peca peca) throws Excecao {
			try {
				// peca_id is the key bound last. Setting quantidade here writes stock directly,
				// without adding a sale, purchase or balance row.
				PreparedStatement stmt = con.prepareStatement("update peca_tab set nome = ?,localizacao = ?,quantidade = ?,preco = ? where peca_id = ?");
					stmt.setString(1, peca.getNome());
					stmt.setString(2, peca.getLocalizacao());
					stmt.setInt(3, peca.getQuantidade());
					stmt.setDouble(4, peca.getPreco());
					stmt.setString(5, peca.getId());
					stmt.execute();
					stmt.close();
					return;
				
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo atualizar Class ColecaoPeca\n"+e.getMessage());
			}

		}
		
		

		public Peca consulta(String id) throws Excecao {

			try (PreparedStatement stmt = con.prepareStatement("select * from peca_tab where peca_id = ?")) {
				stmt.setString(1, id);
				OracleResultSet rset = (OracleResultSet) stmt.executeQuery();
				// The result of next() is ignored, so an absent id fails only when the columns are
				// read; check existe first.
				rset.next();

				Peca peca = new Peca(rset.getString("peca_id"), rset.getString("nome"), rset.getString("localizacao"), rset.getInt("quantidade"), rset.getDouble("preco"));
				stmt.close();
				return peca;

			} catch (SQLException e) {
				throw new Excecao("SQLExecption  Metodo consulta Class ColecaoPeca \n" + e.getMessage());
			}

		}
		
		
		
		
		/**
		 * The steps must run in this order because later statements count rows written by earlier
		 * ones: the sale row must exist before its price is set through id count-1, and before the
		 * new balance row points to it.
		 */
		public void vender(String peca_id, String cliente_cpf_cnpj, int quantidade) throws Excecao {
			try {
				PreparedStatement stmt1 = con.prepareStatement("select quantidade from peca_tab where peca_id = ?");
				stmt1.setString(1,peca_id );
				OracleResultSet rset = (OracleResultSet)stmt1.executeQuery();
				
				rset.next();
				int quantidadeAnterior = rset.getInt("quantidade");
				
				stmt1.close();
				
				stmt1 = con.prepareStatement("update peca_tab set quantidade =  ? where peca_id = ?");
				// Stock drops by the amount sold; for example, 10 in stock with quantidade 3
				// stores 7.
				stmt1.setInt(1, quantidadeAnterior - quantidade);
				stmt1.setString(2, peca_id);
				stmt1.execute();
				stmt1.close();
			
				
				 // The new sale id equals the row count before the insert, so with 5 sales holding
				 // ids 0 to 4 this one gets 5. The sale's price is written by a separate update
				 // below.
				 stmt1= con.prepareStatement("insert into vendas_tab values ((select count(*) from vendas_tab),?,?,?)");
				stmt1.setString(1, cliente_cpf_cnpj);
				stmt1.setString(2, peca_id);
				stmt1.setInt(3, quantidade);
			
				stmt1.execute();
				stmt1.close();
				
				System.out.print("depois de insert vendas");
				
				
				// The latest balance is the row whose saldo_id equals the row count, since balance
				// ids start at 1, so 3 rows means id 3 is read. An empty saldo_tab gives no row
				// here, so a starting row must already exist.
				stmt1 = con.prepareStatement("select saldo from saldo_tab where saldo_id = (select count(*) from saldo_tab)");
				rset = (OracleResultSet)stmt1.executeQuery();
				rset.next();
				double saldo = rset.getDouble("saldo");
				stmt1.close();
				System.out.print("depois de select saldo");
				stmt1 = con.prepareStatement("select preco from peca_tab where peca_id = ?");
				stmt1.setString(1, peca_id);
				rset = (OracleResultSet)stmt1.executeQuery();
				rset.next();
				double preco = rset.getDouble("preco");
				stmt1.close();
				// The sale keeps the price it was made at, for the report.
				stmt1 = con.prepareStatement("update vendas_tab set preco = ? where id = (select count(*) from vendas_tab) - 1");
				stmt1.setDouble(1, preco);
				stmt1.execute();
				stmt1.close();
				
				System.out.print("depois de select preco");
				// Example: a balance of 100.0 with a unit price of 12.5 and 4 sold gives 150.0.
				saldo += preco*quantidade;
				// The new balance id is count+1, the second value links to the sale through
				// count(vendas_tab)-1, and type "v" marks a sale.
				stmt1 = con.prepareStatement("insert into saldo_tab values ((( select count(*) from saldo_tab) + 1),((select count(*) from vendas_tab) - 1),?,?)");

				
				stmt1.setString(1, "v");
				stmt1.setDouble(2, saldo);
				stmt1.execute();
				stmt1.close();
			} catch (SQLException e) {
				throw new Excecao("SQLExecption  Metodo vender Class ColecaoPeca \n"+e.getMessage());
			}
		}
	
		public void comprar(String peca_id, String fornecedor_cnpj, int quantidade, double preco) throws Excecao {
			try {
				PreparedStatement stmt1 = con.prepareStatement("select quantidade from peca_tab where peca_id = ?");
				stmt1.setString(1,peca_id );
				OracleResultSet rset = (OracleResultSet)stmt1.executeQuery();
				rset.next();
				int quantidadeAnterior = rset.getInt("quantidade");
				stmt1.close();
				stmt1 = con.prepareStatement("update peca_tab set quantidade =  ? where peca_id = ?");
				// Stock rises by the amount bought; for example, 7 plus 5 stores 12.
				stmt1.setInt(1, quantidadeAnterior + quantidade);
				stmt1.setString(2, peca_id);
				stmt1.execute();
				stmt1.close();
		 		
				// The purchase id is the row count before the insert, numbered from 0 like sales,
				// and the caller's preco is stored as the unit price.
				stmt1= con.prepareStatement("insert into compras_tab values ((select count(*) from compras_tab),?,?,?,?)");
				stmt1.setString(1,fornecedor_cnpj);
				stmt1.setString(2,peca_id );
				stmt1.setDouble(3,preco);
				stmt1.setInt(4,quantidade);
				stmt1.execute();
				stmt1.close();
				
				stmt1 = con.prepareStatement("select saldo from saldo_tab where saldo_id = (select count(*) from saldo_tab)");
				rset = (OracleResultSet)stmt1.executeQuery();
				rset.next();
				double saldo = rset.getDouble("saldo");
				// This uses the same latest-balance lookup as vender, then subtracts the cost; for
				// example, 150.0 less 3 × 10.0 leaves 120.0.
				saldo -= preco*quantidade;
				stmt1.close();
				
				// "c" marks a purchase, and count(compras_tab)-1 is the id of the purchase row
				// just written.
				stmt1 = con.prepareStatement("insert into saldo_tab values (((select count(*) from saldo_tab) + 1),((select count(*) from compras_tab) - 1),?,?)");
				stmt1.setString(1, "c");
				stmt1.setDouble(2, saldo);
				stmt1.execute();
				stmt1.close();
				
			} catch (SQLException e) {
				throw new Excecao("SQLExecption  Metodo comprar Class ColecaoPeca \n"+e.getMessage());
			}
		
		}
		
		
		/**
		 * The array is sized by a first count query and then filled in the order the second query
		 * returns rows. An empty table gives a zero-length array, not null.
		 */
		public Compra[] consultarCompras() throws Excecao {

			Compra retorno[] = null;
			int i = 0;
			try {
				PreparedStatement stmt = con.prepareStatement("select count(*) as qtd from compras_tab");
				OracleResultSet rset = (OracleResultSet) stmt.executeQuery();
				
				rset.next();

				retorno = new Compra[ rset.getInt("qtd")];
				stmt.close();
				
				stmt = con.prepareStatement("select * from compras_tab");
				rset = (OracleResultSet) stmt.executeQuery();
				while (rset.next()) {
					
				// The columns peca and fornecedor hold the part id and supplier CNPJ that comprar
				// wrote.
				Compra compra = new Compra
												(rset.getString("peca"),
												 rset.getString("fornecedor"),
												 rset.getInt("quantidade"),
												 rset.getDouble("preco")
												);
				
				retorno[i] = compra;
				i++;
				}
				stmt.close();

				return retorno;
			} catch (SQLException e) {
				throw new Excecao("SQLExecption  Metodo consultarCompras Class ColecaoPeca \n" + e.getMessage());
			}

		}
		
		public Venda[] consultarVendas() throws Excecao {

			Venda retorno[] = null;
			int i = 0;
			try {
				PreparedStatement stmt = con.prepareStatement("select count(*) as qtd from vendas_tab");
				OracleResultSet rset = (OracleResultSet) stmt.executeQuery();
				
				rset.next();

				// Sized from the count first, then filled row by row; an empty vendas_tab yields a
				// zero-length array.
				retorno = new Venda[rset.getInt("qtd")];
				stmt.close();
				
				stmt = con.prepareStatement("select * from vendas_tab");
				rset = (OracleResultSet) stmt.executeQuery();
				while (rset.next()) {
						
				Venda venda = new Venda(rset.getString("peca"),
												 rset.getString("cliente"),
												 rset.getInt("quantidade"),
												 rset.getDouble("preco")
												);
			
				retorno[i] = venda;
				i++;
				}
				stmt.close();

				return retorno;
			} catch (SQLException e) {
				throw new Excecao("SQLExecption  Metodo consultarVendas Class ColecaoPeca \n" + e.getMessage());
			}

		}
		
		public Saldo[] consultarSaldos() throws Excecao {

			Saldo retorno[] = null;
			int i = 0;
			try {
				PreparedStatement stmt = con.prepareStatement("select count(*) as qtd from saldo_tab");
				OracleResultSet rset = (OracleResultSet) stmt.executeQuery();
				
				rset.next();

				// The count query sizes the array before the rows are read, the same way as the
				// other two consultar methods.
				retorno = new Saldo[rset.getInt("qtd")];
				stmt.close();
				
				stmt = con.prepareStatement("select * from saldo_tab");
				rset = (OracleResultSet) stmt.executeQuery();
				while (rset.next()) {
						
				// id_transacao is read as text, and the table's own saldo_id is not carried into
				// Saldo.
				Saldo saldo = new Saldo(rset.getString("id_transacao"),rset.getString("tipo_transacao"),rset.getDouble("saldo"));
			
				retorno[i] = saldo;
				i++;
				}
				stmt.close();

				return retorno;
			} catch (SQLException e) {
				throw new Excecao("SQLExecption  Metodo consultarSaldos Class ColecaoPeca \n" + e.getMessage());
			}

		}
		
		
	
}
