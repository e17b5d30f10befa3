-- Substituto do banco sysmaster do Informix: tabelas e colunas com os nomes do Informix,
-- somente as lidas pelo InformixDAO
create table sysdbspaces (
	dbsnum integer not null,
	name varchar(128),
	nchunks integer
);

create table syschunks (
	chknum integer not null,
	dbsnum integer not null,
	fname varchar(256),
	chksize integer,
	nfree integer
);

create table syssessions (
	sid integer not null,
	username varchar(32),
	pid integer,
	hostname varchar(256),
	tty varchar(16),
	connected integer
);

create table syssqlstat (
	sqs_sessionid integer not null,
	sqs_iso integer,
	sqs_lockmode integer,
	sqs_statement varchar(4000)
);

create table syslocks (
	tabname varchar(128),
	rowidlk integer,
	type varchar(4),
	owner integer,
	waiter integer
);

create table systrans (
	tx_id integer not null,
	tx_owner bigint,
	tx_logbeg integer
);

create table sysrstcb (
	address bigint not null,
	sid integer
);
