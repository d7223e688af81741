package Base;

/**
 * One sale; it holds no price, because vender reads the price from peca_tab.
 */
public class Venda {
	String peca_id;
	String cliente_cpf_cnpj;
	int quantidade;
	
	public Venda(String peca_id, String cliente_cpf_cnpj, int quantidade) { 
		this.peca_id = peca_id;
		this.cliente_cpf_cnpj = cliente_cpf_cnpj;
		this.quantidade = quantidade;
	}

	public String get_peca_id() { return peca_id; }

	public String get_cliente_cpf_cnpj() { return cliente_cpf_cnpj; }

	public int get_quantidade() { return quantidade; }
}
