import Excecoes.Excecao;

import Negocio.Negocio_2;

/**
 * What a caller of the back end does: a user logs in, then the shop buys and sells parts and
 * prints its statement. Start from an empty shop (schema.sql), as the README says.
 */
public class Exemplo {

	public static void main(String[] args) {
		try {
			Negocio_2 negocio = new Negocio_2();
			// This expects an empty shop. Run twice on the same database, this login already
			// exists and the run stops here.
			negocio.cadastrarUsuario("admin", "segredo", "Ana Lima", "111.111.111-11", "Recife", "Boa Vista", "Rua A", "10", "50000-000", "81 3333-0000", "01/02/1980", 1);
			negocio.efetuarLogin("admin", "segredo");
			negocio.cadastrarCliente("Bruno Costa", "222.222.222-22", "Olinda", "Carmo", "Rua B", "20", "53000-000", "81 3333-1111", "03/04/1990");
			negocio.cadastrarFornecedor("Pecas Norte", "33.333.333/0001-33", "Recife", "Santo Amaro", "Rua C", "30", "50100-000", "81 3333-2222", "Bosch");
			// Parts start at quantity 0, so P1 can only be sold after the purchase below.
			negocio.cadastrarPeca("P1", "Filtro de oleo", "A1", 0, 25.0);
			negocio.cadastrarPeca("P2", "Vela", "B2", 0, 12.5);
			// The purchase leaves P1 at 10 units, priced 25.0, with a balance of −150.0. Selling 4
			// adds 4 × 25.0 = 100.0, ending at −50.0.
			negocio.comprarPeca("P1", "33.333.333/0001-33", 10, 15.0);
			negocio.venderPeca("P1", "222.222.222-22", 4);
			for (String entrada : negocio.gerarRelatorio())
				System.out.print(entrada);
		} catch (Excecao e) {
			System.out.println(e.getMessage());
		}
	}
}
