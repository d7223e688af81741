/*
 * Drives Negocio_2 end to end against the database of conexao.properties, resetting it with
 * schema.sql before each test. The entity tests each run register, reject a duplicate, query,
 * update, remove, and then expect every call on the removed key to fail. The trade tests build a
 * small shop with cadastrarLoja, buy and sell, and check stock, records and balances. They also
 * check that rejected operations change none of these. The report test traces the running balance
 * through three operations.
 */
package Negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import Base.Cliente;
import Base.Compra;
import Base.Endereco;
import Base.Fornecedor;
import Base.Peca;
import Base.Saldo;
import Base.Usuario;
import Base.Venda;

import Colecao.Colecao_2;

import Excecoes.Excecao;

import java.nio.charset.StandardCharsets;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;

/**
 * One test a job through Negocio_2, each from an empty shop, with its error cases beside it.
 */
public class Negocio_2Test {

	/**
	 * A fresh Negocio_2 per test, created only after the reset, so it opens its own connection on
	 * the emptied database.
	 */
	private Negocio_2 negocio;

	// Empties the shop by running schema.sql on the database of conexao.properties.
	@Before
	public void lojaVazia() throws Exception {
		// This Colecao_2 serves only to run the script; its connection is closed before negocio is
		// created.
		Colecao_2 colecao = new Colecao_2();
		// The whole script is read as UTF-8 and sent in one execute call as a single string.
		String schema = new String(Negocio_2Test.class.getResourceAsStream("/schema.sql").readAllBytes(), StandardCharsets.UTF_8);
		try (Statement stmt = colecao.getConexao().createStatement()) {
			stmt.execute(schema);
		}
		colecao.getConexao().close();
		negocio = new Negocio_2();
	}

	/**
	 * Joins the five address fields with a bar in tipo_endereco order, so one assertEquals checks
	 * the whole address.
	 */
	private static String endereco(Endereco endereco) {
		return String.join("|", endereco.getCidade(), endereco.getBairro(), endereco.getRua(), endereco.getNumero(), endereco.getCep());
	}

	/**
	 * Shared starting shop: client C1, supplier F1, P1 with 5 in stock at 12.5, and P2 with none
	 * at 3.0. The compra, venda and relatorio tests depend on these numbers.
	 */
	private void cadastrarLoja() throws Excecao {
		negocio.cadastrarCliente("Bruno", "C1", "Olinda", "Carmo", "Rua B", "20", "53000-000", "3333-1111", "03/04/1990");
		negocio.cadastrarFornecedor("Pecas Norte", "F1", "Recife", "Santo Amaro", "Rua C", "30", "50100-000", "3333-2222", "Bosch");
		negocio.cadastrarPeca("P1", "Filtro", "A1", 5, 12.5);
		negocio.cadastrarPeca("P2", "Vela", "B2", 0, 3.0);
	}

	/**
	 * Reads the last entry of consultarSaldos, so it needs at least one saldo to exist; an empty
	 * array would throw ArrayIndexOutOfBoundsException.
	 */
	private double ultimoSaldo() throws Excecao {
		Saldo[] saldos = negocio.consultarSaldos();
		return saldos[saldos.length - 1].getSaldo();
	}

	@Test
	public void login() throws Excecao {
		negocio.cadastrarUsuario("ana", "segredo", "Ana", "111", "Recife", "Boa Vista", "Rua A", "10", "50000-000", "3333-0000", "01/02/1980", 1);
		negocio.efetuarLogin("ana", "segredo");
		// Both a wrong password and an unknown login must end in Excecao.
		assertThrows(Excecao.class, () -> negocio.efetuarLogin("ana", "errada"));
		assertThrows(Excecao.class, () -> negocio.efetuarLogin("bia", "segredo"));
	}

	@Test
	public void usuarios() throws Excecao {
		// The street holds a comma, which checks that a quoted attribute survives the round trip
		// through the stored address.
		negocio.cadastrarUsuario("ana", "segredo", "Ana", "111", "Recife", "Boa Vista", "Rua A, 10", "10", "50000-000", "3333-0000", "01/02/1980", 1);
		// A second registration under an existing login must fail, whatever its other data.
		assertThrows(Excecao.class, () -> negocio.cadastrarUsuario("ana", "x", "Outra", "222", "a", "b", "c", "d", "e", "f", "g", 2));
		Usuario usuario = negocio.consultarUsuario("ana");
		assertEquals("ana|segredo|Ana|111|3333-0000|01/02/1980|1", String.join("|", usuario.getLogin(), usuario.getSenha(), usuario.getNome(), usuario.getCpf(), usuario.getTelefone(), usuario.getDataNasc(), "" + usuario.getTipo()));
		assertEquals("Recife|Boa Vista|Rua A, 10|10|50000-000", endereco(usuario.getEndereco()));

		// The street now holds double quotes, which checks that escaped quotes inside the address
		// come back intact.
		negocio.atualizarUsuario("ana", "nova", "Ana Lima", "111", "Olinda", "Carmo", "Rua \"B\"", "20", "53000-000", "3333-9999", "01/02/1980", 2);
		usuario = negocio.consultarUsuario("ana");
		assertEquals("nova|Ana Lima|3333-9999|2", String.join("|", usuario.getSenha(), usuario.getNome(), usuario.getTelefone(), "" + usuario.getTipo()));
		assertEquals("Olinda|Carmo|Rua \"B\"|20|53000-000", endereco(usuario.getEndereco()));

		negocio.removerUsuario("ana");
		assertThrows(Excecao.class, () -> negocio.consultarUsuario("ana"));
		// After removal, removing, updating or querying the same login must each throw.
		assertThrows(Excecao.class, () -> negocio.removerUsuario("ana"));
		assertThrows(Excecao.class, () -> negocio.atualizarUsuario("ana", "x", "x", "x", "x", "x", "x", "x", "x", "x", "x", 1));
	}

	@Test
	public void clientes() throws Excecao {
		negocio.cadastrarCliente("Bruno", "C1", "Olinda", "Carmo", "Rua B", "20", "53000-000", "3333-1111", "03/04/1990");
		// cpf_cnpj is the client key, so a new client with C1 is rejected even with a different
		// name.
		assertThrows(Excecao.class, () -> negocio.cadastrarCliente("Outro", "C1", "a", "b", "c", "d", "e", "f", "g"));
		Cliente cliente = negocio.consultarCliente("C1");
		assertEquals("Bruno|C1|3333-1111|03/04/1990", String.join("|", cliente.getNome(), cliente.getCpf_cnpj(), cliente.getTelefone(), cliente.getDataNasc()));
		assertEquals("Olinda|Carmo|Rua B|20|53000-000", endereco(cliente.getEndereco()));

		// The second argument is the key C1; every other field is replaced, as the next two
		// assertions show.
		negocio.atualizarCliente("Bruno Costa", "C1", "Recife", "Boa Vista", "Rua C", "30", "50000-000", "3333-2222", "05/06/1991");
		cliente = negocio.consultarCliente("C1");
		assertEquals("Bruno Costa|3333-2222|05/06/1991", String.join("|", cliente.getNome(), cliente.getTelefone(), cliente.getDataNasc()));
		assertEquals("Recife|Boa Vista|Rua C|30|50000-000", endereco(cliente.getEndereco()));

		negocio.removerCliente("C1");
		assertThrows(Excecao.class, () -> negocio.consultarCliente("C1"));
		assertThrows(Excecao.class, () -> negocio.removerCliente("C1"));
		assertThrows(Excecao.class, () -> negocio.atualizarCliente("x", "C1", "x", "x", "x", "x", "x", "x", "x"));
	}

	@Test
	public void fornecedores() throws Excecao {
		negocio.cadastrarFornecedor("Pecas Norte", "F1", "Recife", "Santo Amaro", "Rua C", "30", "50100-000", "3333-2222", "Bosch");
		assertThrows(Excecao.class, () -> negocio.cadastrarFornecedor("Outro", "F1", "a", "b", "c", "d", "e", "f", "g"));
		Fornecedor fornecedor = negocio.consultarFornecedor("F1");
		assertEquals("Pecas Norte|F1|3333-2222|Bosch", String.join("|", fornecedor.getNome(), fornecedor.getCnpj(), fornecedor.getTelefone(), fornecedor.getMarca()));
		assertEquals("Recife|Santo Amaro|Rua C|30|50100-000", endereco(fornecedor.getEndereco()));

		negocio.atualizarFornecedor("Pecas Sul", "F1", "Olinda", "Carmo", "Rua D", "40", "53000-000", "3333-4444", "NGK");
		fornecedor = negocio.consultarFornecedor("F1");
		assertEquals("Pecas Sul|3333-4444|NGK", String.join("|", fornecedor.getNome(), fornecedor.getTelefone(), fornecedor.getMarca()));
		assertEquals("Olinda|Carmo|Rua D|40|53000-000", endereco(fornecedor.getEndereco()));

		negocio.removerFornecedor("F1");
		assertThrows(Excecao.class, () -> negocio.consultarFornecedor("F1"));
		assertThrows(Excecao.class, () -> negocio.removerFornecedor("F1"));
		assertThrows(Excecao.class, () -> negocio.atualizarFornecedor("x", "F1", "x", "x", "x", "x", "x", "x", "x"));
	}

	@Test
	public void pecas() throws Excecao {
		negocio.cadastrarPeca("P1", "Filtro", "A1", 5, 12.5);
		assertThrows(Excecao.class, () -> negocio.cadastrarPeca("P1", "Outra", "B2", 1, 1.0));
		Peca peca = negocio.consultarPeca("P1");
		// Numbers are turned into text with string concatenation, so a quantity of 5 reads 5 and a
		// price of 12.5 reads 12.5.
		assertEquals("P1|Filtro|A1|5|12.5", String.join("|", peca.getId(), peca.getNome(), peca.getLocalizacao(), "" + peca.getQuantidade(), "" + peca.getPreco()));

		negocio.atualizarPeca("P1", "Filtro de oleo", "C3", 7, 14.0);
		peca = negocio.consultarPeca("P1");
		assertEquals("Filtro de oleo|C3|7|14.0", String.join("|", peca.getNome(), peca.getLocalizacao(), "" + peca.getQuantidade(), "" + peca.getPreco()));

		negocio.removerPeca("P1");
		assertThrows(Excecao.class, () -> negocio.consultarPeca("P1"));
		assertThrows(Excecao.class, () -> negocio.removerPeca("P1"));
		assertThrows(Excecao.class, () -> negocio.atualizarPeca("P1", "x", "x", 1, 1.0));
	}

	@Test
	public void compra() throws Excecao {
		cadastrarLoja();
		// Buying 10 at 8.0 raises stock from 5 to 15. The catalogue price stays 12.5, and the
		// balance moves by -(10 × 8.0) = -80.0.
		negocio.comprarPeca("P1", "F1", 10, 8.0);
		assertEquals(15, negocio.consultarPeca("P1").getQuantidade());
		assertEquals(12.5, negocio.consultarPeca("P1").getPreco(), 0);
		Compra compra = negocio.consultarCompras()[0];
		assertEquals("P1|F1|10|8.0", String.join("|", compra.get_peca_id(), compra.get_fornecedor_cnpj(), "" + compra.get_quantidade(), "" + compra.get_preco()));
		assertEquals(-80.0, ultimoSaldo(), 0);

		// An unknown supplier or an unknown part must be rejected before anything is recorded.
		assertThrows(Excecao.class, () -> negocio.comprarPeca("P1", "F9", 1, 1.0));
		assertThrows(Excecao.class, () -> negocio.comprarPeca("P9", "F1", 1, 1.0));
		// Still one purchase, two saldos and 15 in stock, so the rejected calls changed nothing.
		// With one purchase made, two saldos means one was already present after the reset.
		assertEquals(1, negocio.consultarCompras().length);
		assertEquals(2, negocio.consultarSaldos().length);
		assertEquals(15, negocio.consultarPeca("P1").getQuantidade());
	}

	@Test
	public void venda() throws Excecao {
		cadastrarLoja();
		// Selling 4 of the 5 in stock leaves 1. The balance rises by 4 × 12.5 = 50.0, using the
		// catalogue price, since no sale price is passed.
		negocio.venderPeca("P1", "C1", 4);
		assertEquals(1, negocio.consultarPeca("P1").getQuantidade());
		Venda venda = negocio.consultarVendas()[0];
		assertEquals("P1|C1|4", String.join("|", venda.get_peca_id(), venda.get_cliente_cpf_cnpj(), "" + venda.get_quantidade()));
		assertEquals(50.0, ultimoSaldo(), 0);

		assertThrows(Excecao.class, () -> negocio.venderPeca("P1", "C9", 1));
		assertThrows(Excecao.class, () -> negocio.venderPeca("P9", "C1", 1));
		// Only 1 unit is left, so selling 2 must fail.
		assertThrows(Excecao.class, () -> negocio.venderPeca("P1", "C1", 2));
		assertEquals(1, negocio.consultarVendas().length);
		assertEquals(2, negocio.consultarSaldos().length);
		assertEquals(1, negocio.consultarPeca("P1").getQuantidade());
	}

	@Test
	public void relatorio() throws Excecao {
		cadastrarLoja();
		negocio.comprarPeca("P1", "F1", 10, 8.0);
		negocio.comprarPeca("P2", "F1", 20, 2.0);
		negocio.venderPeca("P1", "C1", 4);
		// One entry per operation, in the order performed. The running balance is -80.0 after 10 ×
		// 8.0, then -80.0 - 20 × 2.0 = -120.0, then -120.0 + 4 × 12.5 = -70.0.
		String[] extrato = negocio.gerarRelatorio();
		assertEquals(3, extrato.length);
		assertEquals("OP: Compra\nPECA: P1 QTD: 10 PRECO: 8.0\nFORNECEDOR: F1\nSALDO: -80.0\n\n", extrato[0]);
		assertEquals("OP: Compra\nPECA: P2 QTD: 20 PRECO: 2.0\nFORNECEDOR: F1\nSALDO: -120.0\n\n", extrato[1]);
		assertEquals("OP: Venda\nPECA: P1 QTD: 4 PRECO: 12.5\nCLIENTE: C1\nSALDO: -70.0\n\n", extrato[2]);
		// The sale line keeps its own price once the part is gone.
		negocio.removerPeca("P1");
		// Only the sale entry is compared, since removing P1 must not change its text.
		assertEquals(extrato[2], negocio.gerarRelatorio()[2]);
	}
}
