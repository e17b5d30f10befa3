-- Tabelas do banco Sisdia lidas pelo painel de fotos e pela administracao
create table dmfoto (
	id_foto integer not null primary key,
	caminhoarquivo varchar(255)
);

create table dmfotvei (
	chassis varchar(20) not null,
	id_foto integer not null
);

create table cxfotita (
	chassis varchar(20) not null,
	id_foto integer not null,
	id_icarros integer,
	ordem integer,
	anunciar char(1)
);

-- Parametros do sistema (chave 'versao': versao instalada do Sisdia)
create table parametro (
	chave varchar(20) not null primary key,
	valor varchar(60)
);

insert into parametro values ('versao', '7.30');
