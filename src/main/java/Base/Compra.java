/*
 * Holds one purchase row built by ColecaoPeca.consultarCompras: part id, supplier CNPJ, quantity
 * bought and the unit price paid, read through getters only.
 */
package Base;

public class Compra {
	String peca_id;
	String fornecedor_cnpj;
	int quantidade;
	double preco;
	
	public Compra(String peca_id, String fornecedor_cnpj, int quantidade, double preco) { 
		this.peca_id = peca_id;
		this.fornecedor_cnpj = fornecedor_cnpj;
		this.quantidade = quantidade;
		this.preco = preco;
	}

	public String get_peca_id() {
		return peca_id;
	}

	public String get_fornecedor_cnpj() {
		return fornecedor_cnpj;
	}

	public int get_quantidade() {
		return quantidade;
	}

	public double get_preco() {
		return preco;
	}
	
}
