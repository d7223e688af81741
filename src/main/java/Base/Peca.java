/*
 * Holds a part's id, name, storage location, stock quantity and unit price. Quantity is an int and
 * price a double, both stored as given, with no range checks.
 */
package Base;

public class Peca {
	private String id;
	private String nome;
	private String localizacao;
	private int quantidade;
	private double preco;
	
	public Peca(String id, String nome, String localizacao, int quantidade, double preco) {
		this.id = id;
		this.nome = nome;
		this.localizacao = localizacao;
		this.quantidade = quantidade;
		this.preco = preco;
	}

	public String getId() {
		return id;
	}

	public String getNome() {
		return nome;
	}

	public String getLocalizacao() {
		return localizacao;
	}

	public int getQuantidade() {
		return quantidade;
	}

	public double getPreco() {
		return preco;
	}
}
