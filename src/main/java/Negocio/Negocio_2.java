/*
 * Acts as one facade for the business operations, holding one user, client, supplier and part
 * handler and forwarding each call to the matching one. The no-argument constructor builds a
 * single Colecao_2 and hands it to all four handlers, so they share the same stored data.
 * Purchases and sales combine handlers: the supplier or client is confirmed before the part
 * handler runs its own checks. gerarRelatorio joins the balance, purchase and sale arrays into
 * printable statement entries.
 */
package Negocio;

import Base.Cliente;
import Base.Compra;
import Base.Fornecedor;
import Base.Peca;
import Base.Saldo;
import Base.Usuario;
import Base.Venda;

import Colecao.Colecao_2;

import Excecoes.Excecao;

public class Negocio_2 {
	
	/**
	 * Set only by the no-argument constructor; the other constructor leaves it null, and no method
	 * here reads it afterward.
	 */
	private Colecao_2 colecao;
	private NegocioUsuario negocio_usuario;
	private NegocioCliente negocio_cliente;
	private NegocioFornecedor negocio_fornecedor;
	private NegocioPeca negocio_peca;
	
	//construtor que cria a colecao e os negocios
	public Negocio_2() throws Excecao
	{
		colecao = new Colecao_2();
		negocio_usuario = new NegocioUsuario(colecao);
		negocio_cliente = new NegocioCliente(colecao);
		negocio_fornecedor = new NegocioFornecedor(colecao);
		negocio_peca = new NegocioPeca(colecao);
	}
		
	//Construtor com negocios ja criados
	public Negocio_2(NegocioCliente negocio_cliente, NegocioPeca negocio_peca, NegocioUsuario negocio_usuario, NegocioFornecedor negocio_fornecedor)
	{
		// The handlers are stored as given; they share data only if they were built from the same
		// Colecao_2.
		this.negocio_usuario = negocio_usuario;
		this.negocio_cliente = negocio_cliente;
		this.negocio_fornecedor = negocio_fornecedor;
		this.negocio_peca = negocio_peca;
	}
	
	//negocio usuario
	public void efetuarLogin(String login, String senha) throws Excecao
	{
		// Returning without an exception is the only success signal; a wrong password surfaces as
		// Excecao.
		negocio_usuario.efetuarLogin(login, senha);
	}
	
	public void cadastrarUsuario(String login, String senha, String nome, String cpf, String cidade, String bairro, String rua, String numero, String cep, String telefone, String data_nasc, int tipo) throws Excecao
	{
		negocio_usuario.cadastrarUsuario(login, senha, nome, cpf, cidade, bairro, rua, numero, cep, telefone, data_nasc, tipo);
	}
	
	public void removerUsuario(String login) throws Excecao
	{
		negocio_usuario.removerUsuario(login);
	}
	
	public void atualizarUsuario(String login, String senha, String nome, String cpf, String cidade, String bairro, String rua, String numero, String cep, String telefone, String data_nasc, int tipo) throws Excecao
	{
		negocio_usuario.atualizarUsuario(login, senha, nome, cpf, cidade, bairro, rua, numero, cep, telefone, data_nasc, tipo);
	}
	
	public Usuario consultarUsuario(String login) throws Excecao
	{
		return negocio_usuario.consultarUsuario(login);
	}
	
	//negocio cliente
	public void cadastrarCliente(String nome, String cpf_cnpj, String cidade, String bairro, String rua, String numero, String cep, String telefone, String data_nasc) throws Excecao
	{
		negocio_cliente.cadastrarCliente(nome, cpf_cnpj, cidade, bairro, rua, numero, cep, telefone, data_nasc);
	}
	
	public void removerCliente(String cpf_cnpj) throws Excecao
	{
		negocio_cliente.removerCliente(cpf_cnpj);
	}
	
	public void atualizarCliente(String nome, String cpf_cnpj, String cidade, String bairro, String rua, String numero, String cep, String telefone, String data_nasc) throws Excecao
	{
		negocio_cliente.atualizarCliente(nome, cpf_cnpj, cidade,  bairro,  rua,  numero,  cep, telefone,  data_nasc);
	}
	
	public Cliente consultarCliente(String cpf_cnpj) throws Excecao
	{
		return negocio_cliente.consultarCliente(cpf_cnpj);
	}
	
	//negocio fornecedor
	public void cadastrarFornecedor(String nome, String cnpj, String cidade, String bairro, String rua, String numero, String cep, String telefone, String marca) throws Excecao
	{
		negocio_fornecedor.cadastrarFornecedor(nome, cnpj, cidade,  bairro,  rua,  numero,  cep, telefone, marca);
	}
	
	public void removerFornecedor(String cnpj) throws Excecao
	{
		negocio_fornecedor.removerFornecedor(cnpj);
	}
	
	public void atualizarFornecedor(String nome, String cnpj, String cidade, String bairro, String rua, String numero, String cep, String telefone, String marca) throws Excecao
	{
		negocio_fornecedor.atualizarFornecedor(nome, cnpj, cidade,  bairro,  rua,  numero,  cep,  telefone, marca);
	}
	
	public Fornecedor consultarFornecedor(String cnpj) throws Excecao
	{
		return negocio_fornecedor.consultarFornecedor(cnpj);
	}
	
	//negocio peca
	public void cadastrarPeca(String id, String nome, String localizacao, int quantidade, double preco) throws Excecao
	{
		negocio_peca.cadastrarPeca(id,nome,localizacao,quantidade,preco);
	}
	
	public void removerPeca(String id) throws Excecao
	{
		negocio_peca.removerPeca(id);
	}
	
	public void atualizarPeca(String id, String nome, String localizacao, int quantidade, double preco) throws Excecao
	{
		negocio_peca.atualizarPeca(id, nome, localizacao,  quantidade,  preco);
	}
	
	public Peca consultarPeca(String id) throws Excecao
	{
		return negocio_peca.consultarPeca(id);
	}
	
	public void comprarPeca(String id, String cnpj, int quantidade, double preco) throws Excecao
	{
		// The supplier check runs first, so an unknown supplier is reported even when the part is
		// also missing; NegocioPeca then checks the part.
		if(negocio_fornecedor.existe(cnpj) == true)
			negocio_peca.comprarPeca(id, cnpj, quantidade, preco);
		else throw new Excecao("Fornecedor nao existe.");
	}
	
	public void venderPeca(String id, String cpf_cnpj, int quantidade) throws Excecao
	{
		// Checks run client first, then part existence, then stock inside NegocioPeca.venderPeca,
		// and the first failure's Excecao is the one thrown.
		if(negocio_cliente.existe(cpf_cnpj) == true)
			negocio_peca.venderPeca(id, cpf_cnpj, quantidade);
		else throw new Excecao("Cliente nao existe.");
	}
	
	public Compra[] consultarCompras() throws Excecao
	{
		return negocio_peca.consultarCompras();
	}
	
	public Venda[] consultarVendas() throws Excecao
	{
		return negocio_peca.consultarVendas();
	}
	
	public Saldo[] consultarSaldos() throws Excecao
	{
		return negocio_peca.consultarSaldos();
	}
	
	/**
	 * Builds one text entry per balance record after the first, pairing each with its purchase or
	 * sale. The balance's transaction id is parsed as an int and used directly as an index into
	 * compras or vendas, so ids must match array positions.
	 */
	public String[] gerarRelatorio() throws Excecao
	{
		Saldo[] saldos = consultarSaldos();
		Compra[] compras = consultarCompras();
		Venda[] vendas = consultarVendas();
		
		// Index 0 of saldos is skipped, so the result has one slot fewer. With three balances,
		// entries come from saldos[1] and saldos[2] into extrato[0] and extrato[1]. An empty
		// saldos array gives a negative size and NegativeArraySizeException.
		String[] extrato = new String[saldos.length - 1];
		int i;
		String envolvido, op, id_envolvido, peca;
		// These persist across iterations, so a balance whose type is neither c nor v reuses the
		// previous entry's values, or the empty and zero defaults on the first one.
		envolvido = op = id_envolvido = peca = "";
		int transacao, quantidade;
		transacao = quantidade = 0;
		double preco = 0;
		
		for(i=1;i<saldos.length;i++)
		{
			if(saldos[i].getTipo_transacao().equals("c"))
			{
				op = "Compra";
				envolvido = "FORNECEDOR:";
				// Example: a balance of type c with id 2 reads supplier cnpj, part id, quantity
				// and price from compras[2]; a non-numeric id throws NumberFormatException.
				transacao = Integer.parseInt(saldos[i].getId_transacao());
				id_envolvido = compras[transacao].get_fornecedor_cnpj();
				peca = compras[transacao].get_peca_id();
				quantidade = compras[transacao].get_quantidade();
				preco = compras[transacao].get_preco();
			}
			else if(saldos[i].getTipo_transacao().equals("v"))
			{
				op = "Venda";
				envolvido = "CLIENTE:";
				transacao = Integer.parseInt(saldos[i].getId_transacao());
				id_envolvido = vendas[transacao].get_cliente_cpf_cnpj();
				peca = vendas[transacao].get_peca_id();
				quantidade = vendas[transacao].get_quantidade();
				preco = vendas[transacao].get_preco();		
			}
			// Each entry spans four lines plus a trailing blank line, and SALDO comes straight
			// from the balance record rather than being recomputed here.
			extrato[i-1] = "OP: " + op + "\nPECA: " +  peca + " QTD: " + quantidade + " PRECO: " + preco + "\n" + envolvido + " " + id_envolvido + "\nSALDO: " + saldos[i].getSaldo() + "\n\n";
			
		}
		return extrato;
	}
	
}
