/*
 * Applies part and stock rules over the ColecaoPeca from a shared Colecao_2, keyed by id.
 * Register, remove, update and query guard on existence and throw Excecao otherwise. Buying and
 * selling also require the part to exist, and selling first compares the requested quantity
 * against current stock. Purchase, sale and balance histories are returned straight from the
 * collection with no checks here.
 */
package Negocio;

import Base.Compra;
import Base.Peca;
import Base.Saldo;
import Base.Venda;

import Colecao.ColecaoPeca;
import Colecao.Colecao_2;

import Excecoes.Excecao;

public class NegocioPeca {
	
	private ColecaoPeca colecao_peca;
	
	public NegocioPeca(Colecao_2 colecao)
	{
		colecao_peca = colecao.getColecaoPeca();
	}
	
	protected boolean existe(String id) throws Excecao
	{
		return colecao_peca.existe(id);
	}
	
	public void cadastrarPeca(String id, String nome, String localizacao, int quantidade, double preco) throws Excecao
	{
		if(colecao_peca.existe(id) == false)
		{
			Peca peca = new Peca(id, nome, localizacao, quantidade, preco);
			colecao_peca.inserir(peca);
		}
		else throw new Excecao("Peca ja existe.");
	}
	
	public void removerPeca(String id) throws Excecao
	{
		if(colecao_peca.existe(id) == true)
			colecao_peca.remover(id);
		else throw new Excecao("Peca nao existe.");
	}
	
	public void atualizarPeca(String id, String nome, String localizacao, int quantidade, double preco) throws Excecao
	{
		if(colecao_peca.existe(id) == true)
		{
			Peca peca = new Peca(id, nome, localizacao, quantidade, preco);
			colecao_peca.atualizar(peca);
		}
		else throw new Excecao("Peca nao existe.");
	}
	
	public Peca consultarPeca(String id) throws Excecao
	{
		if(colecao_peca.existe(id) == false)
			throw new Excecao("Peca nao existe.");
		return colecao_peca.consulta(id);
	}
	
	/**
	 * Only the part is checked here; the supplier check happens in Negocio_2 before this is
	 * called, and quantidade and preco pass through unchecked.
	 */
	public void comprarPeca(String id, String cnpj, int quantidade, double preco) throws Excecao
	{
		if(colecao_peca.existe(id) == true)
			colecao_peca.comprar(id, cnpj, quantidade, preco);
		else throw new Excecao("Peca nao existe.");
	}
	
	public void venderPeca(String id, String cpf_cnpj, int quantidade) throws Excecao
	{
		if(colecao_peca.existe(id) == true)
		{
			// Stock is read through consulta before selling: with 5 in stock, a request of 5 or
			// fewer passes and a request of 6 throws.
			if(colecao_peca.consulta(id).getQuantidade() >= quantidade)
				colecao_peca.vender(id, cpf_cnpj, quantidade);
			else throw new Excecao("Quantidade em estoque insuficiente para venda.");
		}
		else throw new Excecao("Peca nao existe.");
	}
	
	/**
	 * The three history queries return whatever arrays the collection builds; their layout is what
	 * gerarRelatorio in Negocio_2 relies on.
	 */
	public Compra[] consultarCompras() throws Excecao
	{
		return colecao_peca.consultarCompras();
	}
	
	public Venda[] consultarVendas() throws Excecao
	{
		return colecao_peca.consultarVendas();
	}
	
	public Saldo[] consultarSaldos() throws Excecao
	{
		return colecao_peca.consultarSaldos();
	}
	
}
