/*
 * Holds one entry of the balance history that ColecaoPeca.consultarSaldos reads from saldo_tab:
 * the id of the linked transaction, its kind and a balance.
 */
package Base;

public class Saldo {
	private String id_transacao;
	private String tipo_transacao;
	/**
	 * This is the running balance after the transaction, not the transaction's own amount, as
	 * comprar and vender store it.
	 */
	private double saldo;
	
	public Saldo(String id_transacao,String tipo_transacao, double saldo) {
		this.id_transacao = id_transacao;
		this.tipo_transacao = tipo_transacao;
		this.saldo = saldo;
	}


	public String getId_transacao() {
		return id_transacao;
	}

	public void setId_transacao(String id_transacao) {
		this.id_transacao = id_transacao;
	}

	public String getTipo_transacao() {
		return tipo_transacao;
	}

	public void setTipo_transacao(String tipo_transacao) {
		this.tipo_transacao = tipo_transacao;
	}

	public double getSaldo() {
		return saldo;
	}

	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}
}
