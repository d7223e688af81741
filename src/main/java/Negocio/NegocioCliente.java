/*
 * Applies client rules over the ColecaoCliente taken from a shared Colecao_2, keyed by cpf_cnpj.
 * Each operation first asks the collection whether the key exists and throws Excecao when the
 * answer rules the call out. Otherwise it builds objects or forwards the key. Registration and
 * update assemble an Endereco and a Cliente from loose strings, so the collection only receives
 * whole objects.
 */
package Negocio;

import Base.Cliente;
import Base.Endereco;

import Colecao.ColecaoCliente;
import Colecao.Colecao_2;

import Excecoes.Excecao;

public class NegocioCliente {
	
	/**
	 * Fetched once in the constructor; every method reads and writes through this shared
	 * reference.
	 */
	private ColecaoCliente colecao_cliente;

	public NegocioCliente(Colecao_2 colecao)
	{
		colecao_cliente = colecao.getColecaoCliente();
	}
	
	/**
	 * Protected so that Negocio_2, in the same package, can confirm a client before a sale.
	 */
	protected boolean existe(String cpf_cnpj) throws Excecao
	{
		return colecao_cliente.existe(cpf_cnpj);
	}
	
	public void cadastrarCliente(String nome, String cpf_cnpj, String cidade, String bairro, String rua, String numero, String cep, String telefone, String data_nasc) throws Excecao
	{
		if(colecao_cliente.existe(cpf_cnpj) == false)
		{
			Endereco endereco = new Endereco(cidade, bairro, rua, numero, cep);
			Cliente cliente = new Cliente(nome, cpf_cnpj, endereco, telefone, data_nasc);
			colecao_cliente.inserir(cliente);
		}
		else throw new Excecao("Cliente ja existe.");
	}
	
	public void removerCliente(String cpf_cnpj) throws Excecao
	{
		if(colecao_cliente.existe(cpf_cnpj) == true)
			colecao_cliente.remover(cpf_cnpj);
		else throw new Excecao("Cliente nao existe.");
	}
	
	/**
	 * Replaces the stored client with one rebuilt from every argument, so callers must pass all
	 * fields, not just the changed ones.
	 */
	public void atualizarCliente(String nome, String cpf_cnpj, String cidade, String bairro, String rua, String numero, String cep, String telefone, String data_nasc) throws Excecao
	{
		if(colecao_cliente.existe(cpf_cnpj) == true)
		{
			Endereco endereco = new Endereco(cidade, bairro, rua, numero, cep);
			Cliente cliente = new Cliente(nome, cpf_cnpj, endereco, telefone, data_nasc);
			colecao_cliente.atualizar(cliente);
		}
		else throw new Excecao("Cliente nao existe.");
	}
	
	public Cliente consultarCliente(String cpf_cnpj) throws Excecao
	{
		if(colecao_cliente.existe(cpf_cnpj) == false)
			throw new Excecao("Cliente nao existe");
		return colecao_cliente.consulta(cpf_cnpj);
	}
	
}
