/*
 * Holds a customer's name, CPF or CNPJ, address, phone and birth date exactly as the constructor
 * receives them. Nothing is checked, and nothing changes after construction.
 */
package Base;

public class Cliente {
	private String nome;
	private String cpf_cnpj;
	private Endereco endereco;
	private String telefone;
	private String data_nasc;
	
	public Cliente(String nome, String cpf_cnpj, Endereco endereco, String telefone, String data_nasc) {
		this.nome = nome;
		this.cpf_cnpj = cpf_cnpj;
		this.endereco = endereco;
		this.telefone = telefone;
		this.data_nasc = data_nasc;
	}

	public String getNome() {
		return nome;
	}

	public String getCpf_cnpj() {
		return cpf_cnpj;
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
}
