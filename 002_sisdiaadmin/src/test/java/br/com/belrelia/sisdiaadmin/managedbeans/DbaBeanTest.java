/*
 * Exercises DbaBean against a test database named sysmaster@ol_sisdia, filled in inicia with two
 * dbspaces, three chunks, three sessions, two SQL statements, two locks and two transactions, plus
 * the shared SSH server. Tests cover the dbspace JSON, details of the waiting and owning sessions
 * of a lock, lock and transaction listings with elapsed times, killing a session and adding a
 * chunk. The last line of a shared log file shows which server command ran.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import static br.com.belrelia.sisdiaadmin.SshTeste.clique;
import static br.com.belrelia.sisdiaadmin.SshTeste.ultimaLinha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.belrelia.icarros.ContextoTeste;
import br.com.belrelia.sisdiaadmin.SshTeste;
import br.com.belrelia.sisdiaadmin.modelo.Lock;
import br.com.belrelia.sisdiaadmin.modelo.Mapa;
import br.com.belrelia.sisdiaadmin.modelo.Transacao;

import java.io.File;
import java.sql.Connection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.Test;

public class DbaBeanTest {

	/**
	 * Tests read its last line to see which server command ran most recently.
	 */
	private static final File LOG = new File("/tmp/informix.log");
	/**
	 * Current time in seconds; session 41 connected an hour earlier, sessions 42 and 43 now.
	 */
	private final long agora = System.currentTimeMillis() / 1000;
	private Connection bd;
	private FacesContext fc;
	private DbaBean bean;

	@Before
	public void inicia() throws Exception {
		bd = ContextoTeste.banco("sysmaster@ol_sisdia", "/sql/sysmaster.sql");
		bd.createStatement().execute("insert into sysdbspaces values (1, 'rootdbs', 1), (2, 'datadbs', 2)");
		// Chunks add up per dbspace: datadbs has sizes 50+50 and free 1+45, so the JSON expects
		// 100 and 46.
		bd.createStatement().execute("insert into syschunks values (1, 1, '/ext/chunks/c.rootdbs.01', 100, 20), "
				+ "(2, 2, '/ext/chunks/c.datadbs.01', 50, 1), (3, 2, '/ext/chunks/c.datadbs.02', 50, 45)");
		ContextoTeste.executa(bd, "insert into syssessions values (41, 'joao', 1001, 'estacao1', 'pts/1', ?), "
				+ "(42, 'maria', 1002, 'estacao2', 'pts/2', ?), (43, 'jose', 1003, 'estacao3', 'pts/3', ?)", agora - 3600, agora, agora);
		// Session 41 runs an update and session 42 a select; these texts appear in the lock
		// details.
		bd.createStatement().execute("insert into syssqlstat values (41, 2, -1, 'update clientes set nome = ?'), (42, 1, 0, 'select * from clientes')");
		// Row 263 of clientes is locked X by 41 with 42 waiting; the sysprocedures lock has no
		// waiter.
		bd.createStatement().execute("insert into syslocks values ('clientes', 263, 'X', 41, 42), ('sysprocedures', 0, 'S', 43, null)");
		// tx_logbeg is 12 for 9001 and 0 for 9002; only 9001 is listed until 9002 gets a nonzero
		// value.
		bd.createStatement().execute("insert into systrans values (9001, 7001, 12), (9002, 7002, 0)");
		bd.createStatement().execute("insert into sysrstcb values (7001, 41), (7002, 42)");
		ContextoTeste.novoNavegador();
		fc = ContextoTeste.requisicao(Collections.emptyMap());
		((HttpServletRequest) fc.getExternalContext().getRequest()).getSession().setAttribute("servidorInformix", "sisdia@ol_sisdia");
		bean = new DbaBean();
		bean.setServidor("localhost");
		bean.setPorta(SshTeste.porta());
		bean.setSenha(SshTeste.SENHA);
	}

	@Test
	public void mostraDbspacesComSeusChunks() throws Exception {
		assertEquals("[{\"dbsnum\":1,\"name\":\"rootdbs\",\"nchunks\":1,\"size\":100,\"free\":20,\"chunks\":["
				+ "{\"chknum\":1,\"fname\":\"/ext/chunks/c.rootdbs.01\",\"size\":100,\"free\":20}]},"
				+ "{\"dbsnum\":2,\"name\":\"datadbs\",\"nchunks\":2,\"size\":100,\"free\":46,\"chunks\":["
				+ "{\"chknum\":2,\"fname\":\"/ext/chunks/c.datadbs.01\",\"size\":50,\"free\":1},"
				+ "{\"chknum\":3,\"fname\":\"/ext/chunks/c.datadbs.02\",\"size\":50,\"free\":45}]}]", bean.getJsonDbSpaces());
	}

	@Test
	public void infoDoLockMostraASessaoAguardandoEADona() throws Exception {
		// Only the lock with a waiting session is listed, one of the two.
		assertEquals(1, bean.getLocks().size());
		// Clicking waiting session 42 opens dba_lock; the detail lists hold each field at a fixed
		// position, such as 0 for session and 6 for SQL.
		bean.infoListener(clique("codigo", 42));
		assertEquals("dba_lock", bean.info());

		List<Mapa> aguardando = bean.getLockAguardando();
		assertEquals("42", aguardando.get(0).getValor());
		assertEquals("maria", aguardando.get(2).getValor());
		assertEquals("clientes", aguardando.get(3).getValor());
		assertEquals("select * from clientes", aguardando.get(6).getValor());
		// The connect time goes from epoch seconds to a Date string.
		assertEquals(new Date(agora * 1000).toString(), aguardando.get(9).getValor());
		List<Mapa> segurando = bean.getLockSegurando();
		assertEquals("41", segurando.get(0).getValor());
		assertEquals("estacao1", segurando.get(4).getValor());
		assertEquals("update clientes set nome = ?", segurando.get(6).getValor());
		assertEquals("2", segurando.get(7).getValor());
		assertEquals("-1", segurando.get(8).getValor());

		bean.infoListener(clique("codigo", 41));
		// Session 41 waits on nothing, so info returns null and the view stays.
		assertNull(bean.info());
	}

	@Test
	public void locksDeTabelasSemInternasETemposAcumulados() throws Exception {
		List<Lock> locks = bean.getTabelasLock();
		// Without internal tables only clientes is listed.
		assertEquals(1, locks.size());
		assertEquals("clientes", locks.get(0).getTabela());
		assertEquals(263, locks.get(0).getLinha());
		assertEquals("X", locks.get(0).getTipo());
		List<Transacao> transacoes = bean.getTransacoes();
		assertEquals(1, transacoes.size());
		assertEquals(9001, transacoes.get(0).getTid());

		// After more than a second, clientes and 9001, already seen by the earlier listing, show 1
		// second, while the newly listed sysprocedures and 9002 start at 0.
		Thread.sleep(1100);
		bd.createStatement().execute("update systrans set tx_logbeg = 5 where tx_id = 9002");
		bean.setMostrarTabelasInternas(true);
		locks = bean.getTabelasLock();
		assertEquals(2, locks.size());
		assertEquals(1, locks.get(0).getTempo());
		assertEquals("sysprocedures", locks.get(1).getTabela());
		assertEquals(0, locks.get(1).getTempo());
		transacoes = bean.getTransacoes();
		assertEquals(1, transacoes.get(0).getTempo());
		assertEquals(0, transacoes.get(1).getTempo());
	}

	@Test
	public void killEncerraASessaoDonaDoLock() throws Exception {
		bean.getLocks();
		// kill1 takes the owning session from the locks loaded just above.
		bean.kill1Listener(clique("codigo", 41));
		assertEquals("kill", bean.kill());
		assertEquals("41", bean.getLockKill().get(0).getValor());
		assertEquals("joao", bean.getLockKill().get(2).getValor());

		bean.setMostrarTabelasInternas(true);
		bean.getTabelasLock();
		// kill2 matches session, table and row; row 1 does not match the sysprocedures lock at row
		// 0, so no details appear.
		bean.kill2Listener(clique("codigo", 43, "tabela", "sysprocedures", "linha", 1));
		assertNull(bean.getLockKill());
		bean.kill2Listener(clique("codigo", 43, "tabela", "sysprocedures", "linha", 0));
		assertEquals("jose", bean.getLockKill().get(2).getValor());

		assertEquals("dba_locks", bean.confirmaKill());
		// The kill becomes onmode -z with the session number, and the SSH server name is saved in
		// the servidor_bd cookie.
		assertTrue(ultimaLinha(LOG).endsWith(" onmode -z 43"));
		assertEquals("localhost", ((Cookie) fc.getExternalContext().getRequestCookieMap().get("servidor_bd")).getValue());
	}

	@Test
	public void adicionaChunkSomenteEmExtChunks() throws Exception {
		String antes = ultimaLinha(LOG);
		// A name with .. is refused: the outcome is still dbspaces, but nothing new reaches the
		// log.
		bean.setNomeChunk("../c.datadbs.03");
		bean.getDbspaceSelecionado();
		bean.setTamanhoChunk(100);
		assertEquals("dbspaces", bean.confirmaChunk());
		assertEquals(antes, ultimaLinha(LOG));

		bean.setNomeChunk("c.datadbs.0'3");
		// A quote in the name passes through unchanged into the onspaces path under /ext/chunks.
		assertEquals("datadbs", bean.getDbspaceSelecionado());
		assertEquals("dbspaces", bean.confirmaChunk());
		assertTrue(ultimaLinha(LOG).endsWith(" onspaces -a datadbs -p /ext/chunks/c.datadbs.0'3 -o 0 -s 100"));
		// Removes any chunk file left by the command.
		new File("/ext/chunks/c.datadbs.0'3").delete();
	}

}
