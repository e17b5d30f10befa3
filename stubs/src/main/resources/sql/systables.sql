-- Substituto do catalogo do Informix no banco Sisdia: somente as colunas de systables lidas pelo TabelaDAO
create table systables (
	tabname varchar(128) not null,
	ncols integer,
	nindexes integer,
	rowsize integer
);
