/*
 * Builds one database connection from conexao.properties on the classpath, then one instance of
 * each colecao. Every colecao takes that connection through getConexao, so they all work on the
 * same session. Callers reach all persistence through the getters of a single Colecao_2.
 */
package Colecao;

import Excecoes.Excecao;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens the connection named in conexao.properties (url, user, password) and creates the
 * colecoes that share it.
 */
public class Colecao_2 {

	private Connection conexao;
	private ColecaoCliente colecao_cliente;
	private ColecaoFornecedor colecao_fornecedor;
	private ColecaoPeca colecao_peca;
	private ColecaoUsuario colecao_usuario;

	public Colecao_2() throws Excecao {
		Properties propriedades = new Properties();
		// The try block closes the stream after load has read it. A read failure or a connect
		// failure becomes Excecao, and then no colecao is created.
		try (InputStream entrada = Colecao_2.class.getResourceAsStream("/conexao.properties")) {
			propriedades.load(entrada);
			// An absent url, user or password key reaches getConnection as null.
			conexao = DriverManager.getConnection(propriedades.getProperty("url"), propriedades.getProperty("user"), propriedades.getProperty("password"));
		} catch (SQLException e) {
			throw new Excecao("SQLException Construtor Class Colecao_2\n"+e.getMessage());
		} catch (IOException e) {
			throw new Excecao("IOException Construtor Class Colecao_2\n"+e.getMessage());
		}
		// The colecoes are built only after conexao is set, because ColecaoUsuario copies
		// getConexao() in its constructor and would otherwise keep null.
		colecao_cliente = new ColecaoCliente(this);
		colecao_fornecedor = new ColecaoFornecedor(this);
		colecao_peca = new ColecaoPeca(this);
		colecao_usuario = new ColecaoUsuario(this);
	}

	public Connection getConexao() {
		return conexao;
	}

	public ColecaoCliente getColecaoCliente() {
		return colecao_cliente;
	}

	public ColecaoFornecedor getColecaoFornecedor() {
		return colecao_fornecedor;
	}

	public ColecaoPeca getColecaoPeca() {
		return colecao_peca;
	}

	public ColecaoUsuario getColecaoUsuario() {
		return colecao_usuario;
	}
}
