/*
 * Value type for the five address fields, in the order the constructor takes them. ColecaoUsuario
 * binds and reads them in that same order, so reordering fields or parameters breaks the mapping.
 */
package Base;

/**
 * Address, stored as the object type tipo_endereco(cidade, bairro, rua, numero, cep).
 */
public class Endereco {
	private String cidade;
	private String bairro;
	private String rua;
	private String numero;
	private String cep;
	
	public Endereco(String cidade, String bairro, String rua, String numero, String cep) {
		this.cidade = cidade;
		this.bairro = bairro;
		this.rua = rua;
		this.numero = numero;
		this.cep = cep;
	}

	public String getCidade() {
		return cidade;
	}

	public String getBairro() {
		return bairro;
	}

	public String getRua() {
		return rua;
	}

	public String getNumero() {
		return numero;
	}

	public String getCep() {
		return cep;
	}
}
