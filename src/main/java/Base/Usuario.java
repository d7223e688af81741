/*
 * Holds a system user's login, password, personal data, address and an integer tipo, all fixed at
 * construction. ColecaoUsuario writes these to usuario_tab in constructor order and rebuilds the
 * object from a row, so the getters of a user read back return what was stored.
 */
package Base;

public class Usuario {
	private String login;
	private String senha;
	private String nome;
	private String cpf;
	private Endereco endereco;
	private String telefone;
	private String data_nasc;
	private int tipo;
	
	public Usuario(String login, String senha, String nome, String cpf, Endereco endereco, String telefone, String data_nasc, int tipo) {
		this.login = login;
		this.senha = senha;
		this.nome = nome;
		this.cpf = cpf;
		this.endereco = endereco;
		this.telefone = telefone;
		this.data_nasc = data_nasc;
		this.tipo = tipo;
	}

	public String getLogin() {
		return login;
	}

	public String getSenha() {
		return senha;
	}

	public String getNome() {
		return nome;
	}

	public String getCpf() {
		return cpf;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public String getTelefone() {
		return telefone;
	}

	public String getDataNasc() {
		return data_nasc;
	}

	public int getTipo() {
		return tipo;
	}
}
