/*
 * Manages user accounts keyed by login in the ColecaoUsuario from a shared Colecao_2, and checks
 * passwords at login. Register, remove, update and query guard on existence and throw Excecao when
 * the key's presence rules the call out. Register and update assemble an Endereco and a Usuario,
 * including the int tipo, before handing them to the collection.
 */
package Negocio;

import Base.Endereco;
import Base.Usuario;

import Colecao.ColecaoUsuario;
import Colecao.Colecao_2;

import Excecoes.Excecao;

public class NegocioUsuario {
	
	private ColecaoUsuario colecao_usuario;
	
	public NegocioUsuario(Colecao_2 colecao)
	{
		colecao_usuario = colecao.getColecaoUsuario();
	}
	
	/**
	 * Protected like the other handlers' existe methods, giving package code a check without the
	 * exception thrown by consultarUsuario.
	 */
	protected boolean existe(String login) throws Excecao
	{
		return colecao_usuario.existe(login);
	}
	
	/**
	 * Reads the stored password through consulta, with no existe check first, and compares it to
	 * senha with equals. A mismatch throws Excecao and a match returns normally, so success means
	 * no exception. A null senha raises NullPointerException.
	 */
	public void efetuarLogin(String login, String senha) throws Excecao
	{
		String senha_usuario = colecao_usuario.consulta(login).getSenha();
		if(senha.equals(senha_usuario) == false)
			throw new Excecao("A senha n\ufffdo confere.");
	}
	
	public void cadastrarUsuario(String login, String senha, String nome, String cpf, String cidade, String bairro, String rua, String numero, String cep, String telefone, String data_nasc, int tipo) throws Excecao
	{
		Endereco endereco;
		Usuario usuario;
		if(colecao_usuario.existe(login) == false)
		{
			endereco = new Endereco(cidade, bairro, rua, numero, cep);
			usuario = new Usuario(login, senha, nome, cpf, endereco, telefone, data_nasc, tipo);
			colecao_usuario.inserir(usuario);
		}
		else throw new Excecao("Usu\ufffdrio j\ufffd existe.");
	}
	
	public void removerUsuario(String login) throws Excecao
	{
		if(colecao_usuario.existe(login) == true)
			colecao_usuario.remover(login);
		else throw new Excecao("Usuario nao existe.");
	}
	
	/**
	 * The login is the key and cannot change here; every other field, senha included, is replaced
	 * by the arguments.
	 */
	public void atualizarUsuario(String login, String senha, String nome, String cpf, String cidade, String bairro, String rua, String numero, String cep, String telefone, String data_nasc, int tipo) throws Excecao
	{
		Endereco endereco;
		Usuario usuario;
		if(colecao_usuario.existe(login) == true)
		{
			endereco = new Endereco(cidade, bairro, rua, numero, cep);
			usuario = new Usuario(login, senha, nome, cpf, endereco, telefone, data_nasc, tipo);
			colecao_usuario.atualizar(usuario);
		}
		else throw new Excecao("Usuario nao existe.");
	}
	
	public Usuario consultarUsuario(String login) throws Excecao
	{
		if(colecao_usuario.existe(login) == false)
		{
			throw new Excecao("Usuario nao existe");
		}
		return colecao_usuario.consulta(login);
	}
	
}
