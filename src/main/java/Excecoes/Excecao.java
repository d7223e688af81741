package Excecoes;

/**
 * Every failure of the back end, carrying a message for the caller.
 */
public class Excecao extends Exception {
	
	/**
	 * The colecoes put the exception type, method and class before the driver message.
	 */
	public Excecao(String mensagem) {
		super(mensagem);
	}
}
