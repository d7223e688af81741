/*
 * Maps Cliente objects to rows of cliente_tab over one JDBC connection taken from Colecao_2 when
 * the object is built, so every method works through that same connection. Each method prepares
 * its own statement, binds parameters by position, and wraps any SQLException in Excecao with the
 * method name in the message. The address is stored as a tipo_endereco object value: inserir and
 * atualizar build it from five strings, and consulta reads it back as an Oracle STRUCT and turns
 * its attributes into an Endereco.
 */
package Colecao;

import Base.Cliente;
import Base.Endereco;

import Excecoes.Excecao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

public class ColecaoCliente {

	/**
	 * Obtained once from Colecao_2 and never closed in this class.
	 */
	Connection con;

	public ColecaoCliente(Colecao_2 col) {
		con = col.getConexao();
	}

//métodos
	public boolean existe(String cpf_cnpj) throws Excecao {
		boolean retorno = false;
		try {
			PreparedStatement stmt = con.prepareStatement("select * from cliente_tab where cpf_cnpj = ?");
			stmt.setString(1, cpf_cnpj);
			OracleResultSet rset = (OracleResultSet) stmt.executeQuery();
			// next() is true only when at least one row matches, so presence is known without
			// reading any column.
			retorno = rset.next();
			stmt.close();
			return retorno;
			
		} catch (SQLException e) {
			throw new Excecao("SQLExecption  Metodo existe Class ColecaoCliente\n"+e.getMessage());
		}
	}

	public void inserir(Cliente cliente) throws Excecao {
		try {
			// The nine placeholders follow the column order of cliente_tab: nome, cpf_cnpj, the
			// five address strings fed to the tipo_endereco constructor, telefone and data_nasc. A
			// null endereco throws NullPointerException here, which is not wrapped in Excecao.
			PreparedStatement stmt = con.prepareStatement("insert into cliente_tab values(?,?,tipo_endereco(?,?,?,?,?),?,?)");
				stmt.setString(1,cliente.getNome());
				stmt.setString(2,cliente.getCpf_cnpj());
				stmt.setString(3,cliente.getEndereco().getCidade());
				stmt.setString(4,cliente.getEndereco().getBairro());
				stmt.setString(5,cliente.getEndereco().getRua());
				stmt.setString(6,cliente.getEndereco().getNumero());
				stmt.setString(7,cliente.getEndereco().getCep());
				stmt.setString(8,cliente.getTelefone());
				stmt.setString(9,cliente.getDataNasc());
				stmt.execute();
				stmt.close();
				return;
			
		} catch (SQLException e) {
			throw new Excecao("SQLExecption  Metodo inserir Class ColecaoCliente\n"+e.getMessage());
		}
		
	}
	
	public void remover(String cpf_cnpj) throws Excecao {	
			try {
				// Deleting a cpf_cnpj that is absent affects no rows and raises nothing, so call
				// existe first if the caller needs to know.
				PreparedStatement stmt = con.prepareStatement("delete from cliente_tab where cpf_cnpj = ?");
				stmt.setString(1,cpf_cnpj);
				stmt.execute();
				stmt.close();
				return;	
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo remover Class ColecaoCliente\n"+e.getMessage());
			}
		
		}
	

	public void atualizar(Cliente cliente) throws Excecao {
			try {
				// cpf_cnpj is the key and is bound last, so it cannot be changed here, and the
				// whole address value is replaced rather than merged.
				PreparedStatement stmt = con.prepareStatement("update cliente_tab set nome = ?, endereco = tipo_endereco(?,?,?,?,?),telefone = ?, data_Nasc = ? where cpf_cnpj = ?");
				stmt.setString(1, cliente.getNome());
				stmt.setString(2, cliente.getEndereco().getCidade());
				stmt.setString(3, cliente.getEndereco().getBairro());
				stmt.setString(4, cliente.getEndereco().getRua());
				stmt.setString(5, cliente.getEndereco().getNumero());
				stmt.setString(6, cliente.getEndereco().getCep());
				stmt.setString(7, cliente.getTelefone());
				stmt.setString(8, cliente.getDataNasc());
				stmt.setString(9, cliente.getCpf_cnpj());
				stmt.execute();
				stmt.close();
				return;
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo atualizar Class ColecaoCliente\n"+e.getMessage());
			}
		
		}
	

	public Cliente consulta(String cpf_cnpj) throws Excecao {
			
			// Both statements query the same key: the first supplies the plain columns, and the
			// second selects only the address so it can be read with getSTRUCT.
			try (PreparedStatement stmt = con.prepareStatement("select * from cliente_tab where cpf_cnpj = ?");
					PreparedStatement stmt2 = con.prepareStatement("select endereco from cliente_tab t where cpf_cnpj = ?")) {
				stmt.setString(1,cpf_cnpj);
				OracleResultSet rset= (OracleResultSet) stmt.executeQuery();
				// The result of next() is ignored, so for an unknown cpf_cnpj the failure only
				// appears when a column is read; check existe first.
				rset.next();
				
				stmt2.setString(1,cpf_cnpj);
				OracleResultSet rset2= (OracleResultSet) stmt2.executeQuery();
				rset2.next();
				STRUCT oracleSTRUCT = rset2.getSTRUCT(1);
				// The attributes come in tipo_endereco order as written by inserir and are passed
				// positionally, so they must match the parameter order of the Endereco
				// constructor.
				Datum[] attrs = oracleSTRUCT.getOracleAttributes();
				Endereco endereco = new Endereco(attrs[0].stringValue(),
												 attrs [1].stringValue(),
												 attrs[2].stringValue(),
												 attrs[3].stringValue(),
												 attrs[4].stringValue()
						);
				// Columns are read by name, so this depends on cliente_tab keeping the names nome,
				// cpf_cnpj, telefone and data_nasc.
				Cliente cliente = new Cliente(rset.getString("nome"),rset.getString("cpf_cnpj"),endereco,rset.getString("telefone"),rset.getString("data_nasc"));
				stmt.close();
				stmt2.close();				
				return cliente;
			} catch (SQLException e) {
				throw new Excecao("SQLExecption  Metodo consulta Class ColecaoCliente\n"+e.getMessage());
			}
		
	}
	
	
	
}
