-- Substituto do catalogo do Informix no banco Sisdia: somente as colunas de systables lidas pelo TabelaDAO
create table systables (
	tabname varchar(128) not null,
	ncols integer,
	nindexes integer,
	rowsize integer
);

-- As tabelas criadas por sisdia.sql (tamanho do registro: integer 4, char(n) n, varchar(n) n+1)
insert into systables values ('dmfoto', 2, 1, 260), ('dmfotvei', 2, 0, 25), ('cxfotita', 5, 0, 34), ('parametro', 2, 1, 82);
