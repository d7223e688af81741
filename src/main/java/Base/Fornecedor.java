/*
 * Holds a supplier's name, CNPJ, address, phone and brand as passed to the constructor. Nothing is
 * checked or changed afterwards, and the Endereco is kept by reference.
 */
package Base;

public class Fornecedor {
	private String nome;
	private String cnpj;
	private Endereco endereco;
	private String telefone;
	private String marca;
	
	public Fornecedor(String nome, String cnpj, Endereco endereco, String telefone, String marca) {
		this.nome = nome;
		this.cnpj = cnpj;
		this.endereco = endereco;
		this.telefone = telefone;
		this.marca = marca;
	}

	public String getNome() {
		return nome;
	}

	public String getCnpj() {
		return cnpj;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public String getTelefone() {
		return telefone;
	}

	public String getMarca() {
		return marca;
	}
}
