package Base;

/**
 * One sale; preco is the unit price from peca_tab at the time of the sale.
 */
public class Venda {
	String peca_id;
	String cliente_cpf_cnpj;
	int quantidade;
	double preco;
	
	public Venda(String peca_id, String cliente_cpf_cnpj, int quantidade, double preco) { 
		this.peca_id = peca_id;
		this.cliente_cpf_cnpj = cliente_cpf_cnpj;
		this.quantidade = quantidade;
		this.preco = preco;
	}

	public String get_peca_id() { return peca_id; }

	public String get_cliente_cpf_cnpj() { return cliente_cpf_cnpj; }

	public int get_quantidade() { return quantidade; }

	public double get_preco() { return preco; }
}
