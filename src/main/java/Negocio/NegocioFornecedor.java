/*
 * Applies supplier rules over the ColecaoFornecedor obtained from a shared Colecao_2, keyed by
 * cnpj. Every public operation checks existence first. It throws Excecao with a fixed message when
 * the key is present on register, or absent on remove, update and query. Otherwise it passes a
 * freshly built Endereco and Fornecedor, or just the key, to the collection.
 */
package Negocio;

import Base.Endereco;
import Base.Fornecedor;

import Colecao.ColecaoFornecedor;
import Colecao.Colecao_2;

import Excecoes.Excecao;

public class NegocioFornecedor {
	
	private ColecaoFornecedor colecao_fornecedor;

	public NegocioFornecedor(Colecao_2 colecao)
	{
		colecao_fornecedor = colecao.getColecaoFornecedor();
	}
	
	/**
	 * Protected for package use: Negocio_2 calls it to reject a purchase from an unknown supplier
	 * before the part is touched.
	 */
	protected boolean existe(String cnpj) throws Excecao
	{
		return colecao_fornecedor.existe(cnpj);
	}
	
	public void cadastrarFornecedor(String nome, String cnpj, String cidade, String bairro, String rua, String numero, String cep, String telefone, String marca) throws Excecao
	{
		if(colecao_fornecedor.existe(cnpj) == false)
		{
			Endereco endereco = new Endereco(cidade, bairro, rua, numero, cep);
			Fornecedor fornecedor = new Fornecedor(nome, cnpj, endereco, telefone, marca);
			colecao_fornecedor.inserir(fornecedor);
		}
		else throw new Excecao("Fornecedor ja existe.");
	}
	
	public void removerFornecedor(String cnpj) throws Excecao
	{
		if(colecao_fornecedor.existe(cnpj) == false)
			throw new Excecao("Fornecedor nao existe.");
		else
			colecao_fornecedor.remover(cnpj);
	}
	
	/**
	 * Like the client update, this replaces the whole record, so blank arguments overwrite stored
	 * values.
	 */
	public void atualizarFornecedor(String nome, String cnpj, String cidade, String bairro, String rua, String numero, String cep, String telefone, String marca) throws Excecao
	{
		if(colecao_fornecedor.existe(cnpj) == false)
			throw new Excecao("Fornecedor nao existe");
		else
		{
			Endereco endereco = new Endereco(cidade, bairro, rua, numero, cep);
			Fornecedor fornecedor = new Fornecedor(nome, cnpj, endereco, telefone, marca);
			colecao_fornecedor.atualizar(fornecedor);
		}
	}
	
	public Fornecedor consultarFornecedor(String cnpj) throws Excecao
	{
		if(colecao_fornecedor.existe(cnpj) == false)
			throw new Excecao("Fornecedor nao existe");
		return colecao_fornecedor.consulta(cnpj);
	}
	
}
