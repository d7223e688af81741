/*
 * Maps Fornecedor objects to fornecedor_tab through one connection taken from Colecao_2 at
 * construction, using the same pattern as the client collection. Each method prepares its own
 * statement, binds by position, and rethrows SQLException as Excecao carrying a short label. The
 * supplier's address is held in a tipo_endereco object column, built from five strings on writes
 * and unpacked from an Oracle STRUCT by consulta. The cnpj column is the key for every lookup,
 * update and delete.
 */
package Colecao;

import Base.Endereco;
import Base.Fornecedor;

import Excecoes.Excecao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

public class ColecaoFornecedor {

	/**
	 * Obtained once from Colecao_2 and never closed in this class.
	 */
	Connection con;

	public ColecaoFornecedor(Colecao_2 col) {
		con = col.getConexao();
	}

//métodos
	public boolean existe(String cnpj) throws Excecao {
		boolean retorno = false;
		try {
			PreparedStatement stmt = con.prepareStatement("select * from fornecedor_tab where cnpj = ?");
			stmt.setString(1, cnpj);
			OracleResultSet rset = (OracleResultSet) stmt.executeQuery();
			// The lookup is true as soon as any row with this cnpj exists, and no column values
			// are read.
			retorno = rset.next();
			stmt.close();
			return retorno;
			
		} catch (SQLException e) {
			throw new Excecao("SQLExecption  Metodo existe Class ColecaoForncedor\n"+e.getMessage());
		}
	}
	
	public void inserir(Fornecedor fornecedor) throws Excecao {
		try {
			// Values follow the table's column order: nome, cnpj, the five address parts inside
			// tipo_endereco, telefone, then marca. A supplier without an endereco fails with
			// NullPointerException before the insert runs.
			PreparedStatement stmt = con.prepareStatement("insert into fornecedor_tab values(?,?,tipo_endereco(?,?,?,?,?),?,?)");
				stmt.setString(1,fornecedor.getNome());
				stmt.setString(2,fornecedor.getCnpj());
				stmt.setString(3,fornecedor.getEndereco().getCidade());
				stmt.setString(4,fornecedor.getEndereco().getBairro());
				stmt.setString(5,fornecedor.getEndereco().getRua());
				stmt.setString(6,fornecedor.getEndereco().getNumero());
				stmt.setString(7,fornecedor.getEndereco().getCep());
				stmt.setString(8,fornecedor.getTelefone());
				stmt.setString(9,fornecedor.getMarca());
				stmt.execute();
				stmt.close();
				return;
			
		} catch (SQLException e) {
			throw new Excecao("SQLExecption  Metodo inserir Class ColecaoFornecedor\n"+e.getMessage());
		}
		
	}
	
	public void remover(String cnpj) throws Excecao {	
			try {
				// A cnpj with no row deletes nothing and gives no error.
				PreparedStatement stmt = con.prepareStatement("delete from fornecedor_tab where cnpj = ?");
				stmt.setString(1,cnpj);
				stmt.execute();
				stmt.close();
				return;	
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo remover Class ColecaoFornecedor\n"+e.getMessage());
			}
		}
		
	public void atualizar(Fornecedor fornecedor) throws Excecao {
			try {
				// cnpj is bound last as the WHERE key, so it cannot be changed by this method, and
				// every address field is overwritten together.
				PreparedStatement stmt = con.prepareStatement("update fornecedor_tab set nome = ?, endereco = tipo_endereco(?,?,?,?,?),telefone = ?, marca = ? where cnpj = ?");
				stmt.setString(1, fornecedor.getNome());
				stmt.setString(2, fornecedor.getEndereco().getCidade());
				stmt.setString(3, fornecedor.getEndereco().getBairro());
				stmt.setString(4, fornecedor.getEndereco().getRua());
				stmt.setString(5, fornecedor.getEndereco().getNumero());
				stmt.setString(6, fornecedor.getEndereco().getCep());
				stmt.setString(7, fornecedor.getTelefone());
				stmt.setString(8, fornecedor.getMarca());
				stmt.setString(9, fornecedor.getCnpj());
				stmt.execute();
				stmt.close();
				return;
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo atualizar Class ColecaoFornecedor\n"+e.getMessage());
			}
		}

	public Fornecedor consulta(String cnpj) throws Excecao {
			
			// The second statement reads the address column alone so that getSTRUCT can unpack it,
			// while the first gives nome, cnpj, telefone and marca.
			try (PreparedStatement stmt = con.prepareStatement("select * from fornecedor_tab where cnpj = ?");
					PreparedStatement stmt2 = con.prepareStatement("select endereco from fornecedor_tab t where cnpj = ?")) {
				stmt.setString(1,cnpj);
				OracleResultSet rset= (OracleResultSet) stmt.executeQuery();
				// Whether a row was found is not checked here, so an unknown cnpj only fails when
				// the columns are read; existe should be used first.
				rset.next();
				
				stmt2.setString(1,cnpj);
				OracleResultSet rset2= (OracleResultSet) stmt2.executeQuery();
				rset2.next();
				STRUCT oracleSTRUCT = rset2.getSTRUCT(1);
				// The Datum array is in tipo_endereco attribute order, the same order inserir
				// wrote, and is handed to Endereco by position.
				Datum[] attrs = oracleSTRUCT.getOracleAttributes();
				Endereco endereco = new Endereco(attrs[0].stringValue(),
												 attrs [1].stringValue(),
												 attrs[2].stringValue(),
												 attrs[3].stringValue(),
												 attrs[4].stringValue()
						);
				// Columns are read by name, so renaming nome, cnpj, telefone or marca in the table
				// breaks this line.
				Fornecedor fornecedor = new Fornecedor(rset.getString("nome"),rset.getString("cnpj"),endereco,rset.getString("telefone"),rset.getString("marca"));
				stmt.close();	
				stmt2.close();
				return fornecedor;
			} catch (SQLException e) {
				throw new Excecao("SQLExecption  Metodo existe Class ColecaoFornecedor\n"+e.getMessage());
			}
	}
	
}
