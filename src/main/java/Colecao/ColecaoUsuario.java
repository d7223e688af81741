/*
 * Maps Usuario objects to usuario_tab rows, using one prepared statement per call. The address
 * goes in through the tipo_endereco constructor inside the SQL and comes back as a STRUCT whose
 * attributes are read by position. Endereco's field order, the SQL parameter order and the type's
 * attribute order must therefore agree. The connection is shared with the other colecoes, and this
 * class only opens and closes statements on it.
 */
package Colecao;

import Base.Endereco;
import Base.Usuario;

import Excecoes.Excecao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

/**
 * Usuario persistence on the connection from Colecao_2; every SQLException is rethrown as Excecao
 * carrying the driver message.
 */
public class ColecaoUsuario {

	/**
	 * Connection copied from Colecao_2 at construction; no method here closes it.
	 */
	Connection con;

	public ColecaoUsuario(Colecao_2 col) {
		con = col.getConexao();
	}

	/**
	 * Looks up rows only: true as soon as one row has this login, and no column is read.
	 */
	public boolean existe(String login) throws Excecao {
		boolean retorno = false;
		try {
			PreparedStatement stmt = con.prepareStatement("select * from usuario_tab where login = ?");
			stmt.setString(1, login);
			OracleResultSet rset = (OracleResultSet) stmt.executeQuery();
			retorno = rset.next();
			stmt.close();
			return retorno;
			
		} catch (SQLException e) {
			throw new Excecao("SQLException Metodo existe Class ColecaoUsuario\n"+e.getMessage());
		}
	}

	/**
	 * The Endereco must be non-null, because its getters are called while binding; a null one ends
	 * in NullPointerException rather than Excecao.
	 */
	public void inserir(Usuario usuario) throws Excecao {
		try {
			// Positional insert: values follow the usuario_tab column order login, senha, nome,
			// cpf, endereco, telefone, data_nasc, tipo.
			PreparedStatement stmt = con.prepareStatement("insert into usuario_tab values(?,?,?,?,tipo_endereco(?,?,?,?,?),?,?,?)");
				stmt.setString(1,usuario.getLogin());
				stmt.setString(2,usuario.getSenha());
				stmt.setString(3,usuario.getNome());
				stmt.setString(4,usuario.getCpf());
				// Parameters 5 to 9 fill tipo_endereco in cidade, bairro, rua, numero, cep order,
				// the same order consulta uses to read the attributes back.
				stmt.setString(5,usuario.getEndereco().getCidade());
				stmt.setString(6,usuario.getEndereco().getBairro());
				stmt.setString(7,usuario.getEndereco().getRua());
				stmt.setString(8,usuario.getEndereco().getNumero());
				stmt.setString(9,usuario.getEndereco().getCep());
				stmt.setString(10,usuario.getTelefone());
				stmt.setString(11,usuario.getDataNasc());
				stmt.setInt(12,usuario.getTipo());
				stmt.execute();
				stmt.close();
				return;
			
		} catch (SQLException e) {
			throw new Excecao("SQLException Metodo inserir Class ColecaoUsuario\n"+e.getMessage());
		}
	}
	
	/**
	 * An absent login deletes nothing and raises no error.
	 */
	public void remover(String login) throws Excecao {	
			try {
				PreparedStatement stmt = con.prepareStatement("delete from usuario_tab where login = ?");
				stmt.setString(1,login);
				// The update count is not read, so the caller cannot tell whether a row was
				// removed.
				stmt.execute();
				stmt.close();
				return;	
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo remover Class ColecaoUsuario\n"+e.getMessage());
			}
		}

	/**
	 * A login with no row updates nothing and raises no error here.
	 */
	public void atualizar(Usuario usuario) throws Excecao {
			try {
				// login is the key and appears only in the where clause, so it cannot change here.
				PreparedStatement stmt = con.prepareStatement("update usuario_tab set senha = ?, nome = ?, cpf = ?, endereco = tipo_endereco(?,?,?,?,?), telefone = ?, data_nasc = ?, tipo = ? where login = ?");
				stmt.setString(1, usuario.getSenha());
				stmt.setString(2, usuario.getNome());
				stmt.setString(3, usuario.getCpf());
				stmt.setString(4, usuario.getEndereco().getCidade());
				stmt.setString(5, usuario.getEndereco().getBairro());
				stmt.setString(6, usuario.getEndereco().getRua());
				stmt.setString(7, usuario.getEndereco().getNumero());
				stmt.setString(8, usuario.getEndereco().getCep());
				stmt.setString(9, usuario.getTelefone());
				stmt.setString(10, usuario.getDataNasc());
				stmt.setInt(11, usuario.getTipo());
				// Login binds last because its placeholder, in the where clause, follows the
				// eleven set values.
				stmt.setString(12, usuario.getLogin());
				stmt.execute();
				stmt.close();
				return;
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo atualizar Class ColecaoUsuario\n"+e.getMessage());
			}
		}

	public Usuario consulta(String login) throws Excecao {
			
			try (PreparedStatement stmt = con.prepareStatement("select * from usuario_tab where login = ?");
					PreparedStatement stmt2 = con.prepareStatement("select endereco from usuario_tab t where login = ?")) {
				stmt.setString(1,login);
				OracleResultSet rset= (OracleResultSet) stmt.executeQuery();
				// With no matching row, next() returns false and the reads below throw, which
				// surfaces as Excecao; efetuarLogin relies on it for an unknown login.
				rset.next();
				
				stmt2.setString(1,login);
				OracleResultSet rset2= (OracleResultSet) stmt2.executeQuery();
				rset2.next();
				STRUCT oracleSTRUCT = rset2.getSTRUCT(1);
				// Example: the composite text (Recife,"Boa Vista","Rua A, 10",10,50000-000) yields
				// five attributes, and attrs[2] is Rua A, 10, with its comma kept because the
				// field was quoted.
				Datum[] attrs = oracleSTRUCT.getOracleAttributes();
				// Attribute order: cidade, bairro, rua, numero, cep.
				Endereco endereco = new Endereco(attrs[0].stringValue(),
												 attrs[1].stringValue(),
												 attrs[2].stringValue(),
												 attrs[3].stringValue(),
												 attrs[4].stringValue()
						);
				// Columns of the first query are read by name, so the column order of select *
				// does not matter; tipo is read as an int.
				Usuario usuario = new Usuario(rset.getString("login"),rset.getString("senha"),rset.getString("nome"),rset.getString("cpf"),endereco,rset.getString("telefone"),rset.getString("data_nasc"),rset.getInt("tipo"));
				stmt.close();
				stmt2.close();
				return usuario;
			} catch (SQLException e) {
				throw new Excecao("SQLException Metodo consulta Class ColecaoUsuario\n"+e.getMessage());
			}
	}
	
}
