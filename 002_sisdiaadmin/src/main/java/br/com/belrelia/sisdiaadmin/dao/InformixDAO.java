/*
 * Reads monitoring data from the sysmaster database of the Informix server named after '@' in a
 * banco@servidor string. Each public method opens its own connection, runs one query, maps every
 * row into a model object, then closes the cursor and connection. Lock rows are read by column
 * position, so SESSAO, dono and the index arguments in carregaLocks and carregaTabelasLock must
 * keep the same order. Each query takes the current time once, so all rows of one result share the
 * same hora.
 */
package br.com.belrelia.sisdiaadmin.dao;

import br.com.belrelia.icarros.dao.BancoDados;
import br.com.belrelia.sisdiaadmin.modelo.Chunk;
import br.com.belrelia.sisdiaadmin.modelo.DbSpace;
import br.com.belrelia.sisdiaadmin.modelo.Lock;
import br.com.belrelia.sisdiaadmin.modelo.Transacao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

/**
 * Consultas ao banco sysmaster do servidor Informix da sessao (banco@servidor).
 */
public class InformixDAO {

	// Dados de uma sessao: usuario, pid, host, terminal, conexao e o comando SQL corrente
	private static final String SESSAO = "%1$s.sid, %1$s.pid, %1$s.username, %1$s.hostname, %1$s.tty, %1$s.connected, "
			+ "%2$s.sqs_iso, %2$s.sqs_lockmode, %2$s.sqs_statement ";

	/**
	 * Retorna o INFORMIXSERVER de um banco@servidor
	 */
	public static String getInformixserver(String servidorInformix) {
		// E.g. "sisdia@ol_sisdia" gives "ol_sisdia"; without '@', indexOf returns -1, the start
		// becomes 0 and the whole string is returned.
		return servidorInformix.substring(servidorInformix.indexOf('@') + 1);
	}

	private static Connection conectaSysmaster(String servidorInformix) throws NamingException, SQLException {
		// Whatever database the session uses, the queries go to sysmaster on the same server.
		return BancoDados.conecta("sysmaster@" + getInformixserver(servidorInformix));
	}

	public static List<DbSpace> carregaDbSpaces(String servidorInformix) throws NamingException, SQLException {
		List<DbSpace> dbSpaces = new ArrayList<>();
		Connection bd = conectaSysmaster(servidorInformix);
		// Totals per dbspace are sums over its syschunks rows; a dbspace without any syschunks row
		// is dropped by the join.
		PreparedStatement cmd = bd.prepareStatement(
				"select d.dbsnum, d.name, d.nchunks, sum(c.chksize) as size, sum(c.nfree) as free "
				+ "from sysdbspaces d, syschunks c where c.dbsnum = d.dbsnum "
				+ "group by d.dbsnum, d.name, d.nchunks order by d.dbsnum");
		// Prepared once and re-run for each dbspace with a new dbsnum; each chunk cursor is closed
		// before the next run.
		PreparedStatement cmdChunks = bd.prepareStatement(
				"select chknum, fname, chksize, nfree from syschunks where dbsnum = ? order by chknum");
		ResultSet cursor = cmd.executeQuery();
		while (cursor.next()) {
			DbSpace dbSpace = new DbSpace(cursor.getInt("dbsnum"), cursor.getString("name").trim(),
					cursor.getInt("nchunks"), cursor.getInt("size"), cursor.getInt("free"));
			List<Chunk> chunks = new ArrayList<>();
			cmdChunks.setInt(1, dbSpace.getDbsnum());
			ResultSet cursorChunks = cmdChunks.executeQuery();
			while (cursorChunks.next()) {
				chunks.add(new Chunk(cursorChunks.getInt("chknum"), cursorChunks.getString("fname").trim(),
						cursorChunks.getInt("chksize"), cursorChunks.getInt("nfree")));
			}
			cursorChunks.close();
			dbSpace.setChunks(chunks);
			dbSpaces.add(dbSpace);
		}
		cursor.close();
		bd.close();
		return dbSpaces;
	}

	/**
	 * Locks com sessao aguardando: a sessao que aguarda e a dona do lock
	 */
	public static List<Lock> carregaLocks(String servidorInformix) throws NamingException, SQLException {
		List<Lock> locks = new ArrayList<>();
		Connection bd = conectaSysmaster(servidorInformix);
		// Column layout: 1 to 3 are the lock, 4 to 12 the waiting session ("a"/"qa") and 13 to 21
		// the owner ("d"/"qd"). The inner joins keep only locks that have both a waiter and an
		// owner; the outer joins keep sessions with no syssqlstat row, whose statement columns
		// come back null.
		PreparedStatement cmd = bd.prepareStatement("select l.tabname, l.rowidlk, l.type, "
				+ String.format(SESSAO, "a", "qa") + ", " + String.format(SESSAO, "d", "qd")
				+ "from syslocks l "
				+ "inner join syssessions a on a.sid = l.waiter "
				+ "inner join syssessions d on d.sid = l.owner "
				+ "left outer join syssqlstat qa on qa.sqs_sessionid = a.sid "
				+ "left outer join syssqlstat qd on qd.sqs_sessionid = d.sid "
				+ "order by a.sid");
		ResultSet cursor = cmd.executeQuery();
		long hora = System.currentTimeMillis();
		while (cursor.next()) {
			Lock lock = novoLock(cursor, hora);
			lock.setSessao(cursor.getInt(4));
			lock.setPid(cursor.getInt(5));
			lock.setUsuario(texto(cursor, 6));
			lock.setHost(texto(cursor, 7));
			lock.setTty(texto(cursor, 8));
			// connected is treated as seconds since the epoch and multiplied by 1000 for the
			// milliseconds Date expects, e.g. 1000 becomes 1,000,000 ms.
			lock.setData(new Date(cursor.getLong(9) * 1000));
			lock.setIsolationLevel(texto(cursor, 10));
			lock.setLockMode(texto(cursor, 11));
			lock.setComando(texto(cursor, 12));
			// 13 = 4 + 9: the owner block starts right after the waiter's nine SESSAO columns.
			dono(lock, cursor, 13);
			locks.add(lock);
		}
		cursor.close();
		bd.close();
		return locks;
	}

	/**
	 * Locks mantidos em tabelas; as tabelas internas (sys*) somente quando pedidas
	 */
	public static List<Lock> carregaTabelasLock(String servidorInformix, boolean internas) throws NamingException, SQLException {
		List<Lock> locks = new ArrayList<>();
		Connection bd = conectaSysmaster(servidorInformix);
		// Only the owner block is selected, at columns 4 to 12, so sessao and sessaoDono both read
		// column 4 and hold the same id. Without internas, tables whose name starts with "sys" are
		// excluded.
		PreparedStatement cmd = bd.prepareStatement("select l.tabname, l.rowidlk, l.type, "
				+ String.format(SESSAO, "d", "qd")
				+ "from syslocks l "
				+ "inner join syssessions d on d.sid = l.owner "
				+ "left outer join syssqlstat qd on qd.sqs_sessionid = d.sid "
				+ (internas ? "" : "where l.tabname not like 'sys%' ")
				+ "order by d.sid, l.tabname, l.rowidlk");
		ResultSet cursor = cmd.executeQuery();
		long hora = System.currentTimeMillis();
		while (cursor.next()) {
			Lock lock = novoLock(cursor, hora);
			lock.setSessao(cursor.getInt(4));
			dono(lock, cursor, 4);
			locks.add(lock);
		}
		cursor.close();
		bd.close();
		return locks;
	}

	public static List<Transacao> carregaTransacoes(String servidorInformix) throws NamingException, SQLException {
		List<Transacao> transacoes = new ArrayList<>();
		Connection bd = conectaSysmaster(servidorInformix);
		// Each transaction is tied to its session through sysrstcb, matching its address to
		// tx_owner; only rows with a positive tx_logbeg are kept.
		PreparedStatement cmd = bd.prepareStatement("select t.tx_id, s.sid, s.pid, s.username "
				+ "from systrans t, sysrstcb r, syssessions s "
				+ "where r.address = t.tx_owner and s.sid = r.sid and t.tx_logbeg > 0 "
				+ "order by s.sid, t.tx_id");
		ResultSet cursor = cmd.executeQuery();
		long hora = System.currentTimeMillis();
		while (cursor.next()) {
			Transacao transacao = new Transacao();
			transacao.setTid(cursor.getInt("tx_id"));
			transacao.setSessao(cursor.getInt("sid"));
			transacao.setPid(cursor.getInt("pid"));
			transacao.setUsuario(texto(cursor, 4));
			transacao.setHora(hora);
			transacoes.add(transacao);
		}
		cursor.close();
		bd.close();
		return transacoes;
	}

	/**
	 * Columns 1 to 3, table, row and type, are the same in both lock queries.
	 */
	private static Lock novoLock(ResultSet cursor, long hora) throws SQLException {
		Lock lock = new Lock();
		lock.setTabela(texto(cursor, 1));
		lock.setLinha(cursor.getInt(2));
		lock.setTipo(texto(cursor, 3));
		lock.setHora(hora);
		return lock;
	}

	// Dados da sessao dona do lock, a partir da coluna i (ordem de SESSAO)
	private static void dono(Lock lock, ResultSet cursor, int i) throws SQLException {
		// Offsets i to i + 8 mirror SESSAO's nine columns; a column added to SESSAO shifts these
		// and the 13 used by carregaLocks.
		lock.setSessaoDono(cursor.getInt(i));
		lock.setPidDono(cursor.getInt(i + 1));
		lock.setUsuarioDono(texto(cursor, i + 2));
		lock.setHostDono(texto(cursor, i + 3));
		lock.setTtyDono(texto(cursor, i + 4));
		lock.setDataDono(new Date(cursor.getLong(i + 5) * 1000));
		lock.setIsolationLevelDono(texto(cursor, i + 6));
		lock.setLockModeDono(texto(cursor, i + 7));
		lock.setComandoDono(texto(cursor, i + 8));
	}

	private static String texto(ResultSet cursor, int i) throws SQLException {
		String valor = cursor.getString(i);
		// Trims padding spaces from character columns; null, as from the outer joins, is kept
		// rather than failing.
		return valor == null ? null : valor.trim();
	}

}
