-- The shop's schema, for PostgreSQL. Running it again drops everything and gives an empty shop.
drop table if exists usuario_tab, cliente_tab, fornecedor_tab, peca_tab, compras_tab, vendas_tab, saldo_tab;
drop function if exists tipo_endereco(varchar, varchar, varchar, varchar, varchar);
drop type if exists tipo_endereco;

create type tipo_endereco as (cidade varchar, bairro varchar, rua varchar, numero varchar, cep varchar);

-- The SQL calls tipo_endereco(...) as Oracle's object constructor.
create function tipo_endereco(varchar, varchar, varchar, varchar, varchar) returns tipo_endereco
	as $$ select row($1, $2, $3, $4, $5)::tipo_endereco $$ language sql;

create table usuario_tab (login text, senha text, nome text, cpf text, endereco tipo_endereco, telefone text, data_nasc text, tipo integer);
create table cliente_tab (nome text, cpf_cnpj text, endereco tipo_endereco, telefone text, data_nasc text);
create table fornecedor_tab (nome text, cnpj text, endereco tipo_endereco, telefone text, marca text);
create table peca_tab (peca_id text, nome text, localizacao text, quantidade integer, preco double precision);
create table compras_tab (id integer, fornecedor text, peca text, preco double precision, quantidade integer);
-- vender inserts the first four columns, then sets the sale's preco.
create table vendas_tab (id integer, cliente text, peca text, quantidade integer, preco double precision);
create table saldo_tab (saldo_id integer, id_transacao integer, tipo_transacao text, saldo double precision);

-- Opening balance: the latest balance is the row whose saldo_id equals the row count, and
-- gerarRelatorio skips this first row.
insert into saldo_tab values (1, null, null, 0);
