/*
 * Tests MonitorBean, which reads per-weekday robot logs over SSH using the server, port and
 * password kept in the session. Each test saves today's and yesterday's log files, writes its own
 * runs and restores the originals afterwards. Runs are placed relative to local midnight, so the
 * expected minute positions on the half-day chart do not depend on when the test runs.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.belrelia.icarros.ContextoTeste;
import br.com.belrelia.sisdiaadmin.SshTeste;
import br.com.belrelia.sisdiaadmin.modelo.Execucao;
import br.com.belrelia.sisdiaadmin.modelo.Job;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MonitorBeanTest {

	/**
	 * Weekday with Sunday as 0, which names the log file; yesterday is (hoje + 6) % 7, so 0 gives
	 * 6.
	 */
	private final int hoje = new Date().getDay();
	private final File logHoje = new File("/tmp/robosisdia." + hoje + ".log");
	private final File logOntem = new File("/tmp/robosisdia." + (hoje + 6) % 7 + ".log");
	private byte[] salvaHoje, salvaOntem;
	private long meiaNoite;

	@Before
	public void inicia() throws Exception {
		salvaHoje = logHoje.exists() ? Files.readAllBytes(logHoje.toPath()) : null;
		salvaOntem = logOntem.exists() ? Files.readAllBytes(logOntem.toPath()) : null;
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Local midnight of today in epoch seconds, the base for every run time written below.
		meiaNoite = c.getTimeInMillis() / 1000;
		ContextoTeste.novoNavegador();
		HttpSession sessao = ((HttpServletRequest) ContextoTeste.requisicao(Collections.emptyMap()).getExternalContext().getRequest()).getSession();
		// dados gravados na sessao pela tela do cron ao conectar
		sessao.setAttribute("servidor", "localhost");
		// The port goes in as a string, matching what the cron connection stores.
		sessao.setAttribute("porta", String.valueOf(SshTeste.porta()));
		sessao.setAttribute("senha", SshTeste.SENHA);
	}

	@After
	public void restaura() throws Exception {
		restaura(logHoje, salvaHoje);
		restaura(logOntem, salvaOntem);
	}

	private void restaura(File log, byte[] conteudo) throws Exception {
		// A log that did not exist before the test is removed rather than left behind.
		if (conteudo == null) {
			log.delete();
		} else {
			Files.write(log.toPath(), conteudo);
		}
	}

	// Execucao de um job, com inicio e fim em segundos a partir da meia-noite de hoje
	private String execucao(String job, long inicio, long fim) {
		// Line format is job:CODE start end status, with times in epoch seconds; inicio 600 gives
		// midnight plus 600.
		return "job:" + job + " " + (meiaNoite + inicio) + " " + (meiaNoite + fim) + " 0\n";
	}

	@Test
	public void mostraAsExecucoesDaManhaDeHoje() throws Exception {
		// ONTEM ends the previous afternoon and is not shown; VIRADA runs from one minute before
		// midnight to midnight.
		Files.write(logOntem.toPath(), (execucao("ONTEM", -13 * 3600, -13 * 3600 + 60)
				+ execucao("VIRADA", -60, 0)).getBytes());
		Files.write(logHoje.toPath(), (execucao("FATURA", 600, 750)
				+ execucao("FATURA", 3600, 3630)
				+ execucao("TARDE", 12 * 3600, 12 * 3600 + 30)
				+ execucao("LONGO", 12 * 3600 - 30, 12 * 3600 + 1830)).getBytes());
		MonitorBean bean = new MonitorBean();
		// A new bean shows this morning, 00:00 to 11:59.
		assertTrue(bean.getIntervalo().endsWith(" 00:00 - 11:59"));

		Job[] jobs = new Gson().fromJson(bean.getJsonMonitor(), Job[].class);
		// Three jobs: TARDE starts at noon, outside the morning, and the two FATURA runs share one
		// job.
		assertEquals(3, jobs.length);
		assertEquals("VIRADA", jobs[0].getCodigo());
		Execucao virada = jobs[0].getExecucoes().get(0);
		assertEquals(0, virada.getX1());
		// VIRADA is clipped to start at 0, and ending exactly at midnight still gives x2 1.
		assertEquals(1, virada.getX2());
		assertEquals("FATURA", jobs[1].getCodigo());
		Execucao fatura = jobs[1].getExecucoes().get(0);
		assertEquals(10, fatura.getX1());
		// A run from 600 to 750 seconds gives positions 10 and 12 and a tooltip of 2 minutes; a
		// 30-second run shows seconds instead.
		assertEquals(12, fatura.getX2());
		assertTrue(fatura.getTexto().contains("Tempo(min)</td><td>2<"));
		assertTrue(jobs[1].getExecucoes().get(1).getTexto().contains("Tempo(seg)</td><td>30<"));
		assertEquals("LONGO", jobs[2].getCodigo());
		// LONGO starts at 719.5 minutes and is cut at 720, the end of the morning.
		assertEquals(719, jobs[2].getExecucoes().get(0).getX1());
		assertEquals(720, jobs[2].getExecucoes().get(0).getX2());

		// a escolha da hora inicial 12:00 leva a tarde de hoje
		bean.setHoraInicial(12);
		// horaInicialAlterada reloads for the new start hour; a null event is enough here.
		bean.horaInicialAlterada(null);
		assertTrue(bean.getIntervalo().endsWith(" 12:00 - 23:59"));
		jobs = new Gson().fromJson(bean.getJsonMonitor(), Job[].class);
		assertEquals(2, jobs.length);
		assertEquals("TARDE", jobs[0].getCodigo());
	}

	@Test
	public void senhaRecusadaDeixaOMonitorVazio() throws Exception {
		((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest()).getSession().setAttribute("senha", "errada");
		MonitorBean bean = new MonitorBean();
		bean.carrega();
		// A refused SSH login leaves an empty JSON array, not an error.
		assertEquals("[]", bean.getJsonMonitor());
	}

	@Test
	public void voltaEAvancaMeioDiaAteOsLimites() throws Exception {
		MonitorBean bean = new MonitorBean();
		// Two steps forward end on this afternoon.
		bean.avanca();
		bean.avanca();
		assertEquals(hoje, bean.getDiaSemana());
		assertFalse(bean.isManha());

		for (int i = 0; i < 20; i++) {
			bean.volta();
		}
		// Twenty steps back stop at the morning of the weekday after today, with start hour 0.
		assertEquals((hoje + 1) % 7, bean.getDiaSemana());
		assertTrue(bean.isManha());
		assertEquals(0, bean.getHoraInicial());
	}

}
