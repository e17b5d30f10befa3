/*
 * Runs CronBean against this machine's real user crontab over SSH to localhost, so tests change
 * the actual crontab. The class saves the crontab before all tests and restores it after them.
 * Each test first installs a fixed four-line crontab, two robot jobs, a commented copy of one and
 * an unrelated line, then builds a bean pointed at the shared SSH server. Tests check connecting,
 * listing, schedule parsing, writing new and edited jobs, deletion and command validation.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import static br.com.belrelia.sisdiaadmin.SshTeste.SENHA;
import static br.com.belrelia.sisdiaadmin.SshTeste.clique;
import static br.com.belrelia.sisdiaadmin.SshTeste.shell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.verify;

import br.com.belrelia.icarros.ContextoTeste;
import br.com.belrelia.sisdiaadmin.SshTeste;
import br.com.belrelia.sisdiaadmin.modelo.Job;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class CronBeanTest {

	/**
	 * Output and errors go to one file; the listing must split '>/tmp/fatura.log 2>&1' into both
	 * fields and keep 'lote 1 ' with a trailing space as parameters.
	 */
	private static final String FATURA = "0 1 * * * /ext/sisdia//robosisdia.sh FATURA /bin/true lote 1 >/tmp/fatura.log 2>&1";
	/**
	 * Appears twice in the crontab, once commented out; only the live line may count as a job or
	 * be deleted.
	 */
	private static final String BACKUP = "30 2 * * 1-5 /ext/sisdia//robosisdia.sh BACKUP /nao/existe";
	/**
	 * Not a robot line, so it is not listed as a job and must stay untouched.
	 */
	private static final String OUTRO = "5 * * * * /usr/bin/outro";
	private static File salva;

	private FacesContext fc;
	private CronBean bean;

	// A crontab do usuario e guardada e volta ao final
	@BeforeClass
	public static void guardaCrontab() throws Exception {
		salva = File.createTempFile("crontab", ".txt");
		// The echo runs only when crontab -l succeeds, so empty output means no crontab existed
		// and the saved file is dropped.
		if (shell("crontab -l > " + salva + " 2>/dev/null && echo tem").isEmpty()) {
			salva.delete();
		}
	}

	@AfterClass
	public static void restauraCrontab() throws Exception {
		// With no saved file the crontab is removed, leaving the user with none, as before.
		shell(salva.exists() ? "crontab " + salva : "crontab -r");
		salva.delete();
	}

	@Before
	public void inicia() throws Exception {
		File crontab = File.createTempFile("crontab", ".txt");
		// Line order matters: the deletion test compares the remaining crontab byte for byte.
		Files.write(crontab.toPath(), (FATURA + "\n# " + BACKUP + "\n" + BACKUP + "\n" + OUTRO + "\n").getBytes());
		shell("crontab " + crontab);
		crontab.delete();
		ContextoTeste.novoNavegador();
		// The context is kept so mensagem can verify the messages added to it.
		fc = ContextoTeste.requisicao(Collections.emptyMap());
		bean = new CronBean();
		bean.setServidor("localhost");
		bean.setPorta(SshTeste.porta());
		bean.setSenha(SENHA);
	}

	private String mensagem() {
		ArgumentCaptor<FacesMessage> msg = ArgumentCaptor.forClass(FacesMessage.class);
		// Mockito's verify defaults to exactly once, so tests take a fresh request before checking
		// another message.
		verify(fc).addMessage(isNull(), msg.capture());
		return msg.getValue().getSummary();
	}

	@Test
	public void conectaEListaOsJobsDoRobo() throws Exception {
		bean.conecta();

		assertTrue(bean.isConectado());
		assertEquals(2, bean.getJobs().size());
		Job job = bean.getJobs().get(0);
		assertEquals("FATURA", job.getCodigo());
		assertEquals("/bin/true", job.getComando());
		assertEquals("lote 1 ", job.getParametros());
		assertEquals("/tmp/fatura.log", job.getSaidaPadrao());
		assertEquals("/tmp/fatura.log", job.getSaidaErro());
		assertEquals("BACKUP", bean.getJobs().get(1).getCodigo());
		HttpServletRequest req = (HttpServletRequest) fc.getExternalContext().getRequest();
		// Connecting stores the port in the session as a string; MonitorBeanTest sets the session
		// up the same way.
		assertEquals(String.valueOf(SshTeste.porta()), req.getSession().getAttribute("porta"));
	}

	@Test
	public void conexaoSemServidorSemSenhaOuComSenhaErrada() throws Exception {
		bean.setServidor("");
		bean.conecta();
		assertEquals("Servidor não informado!", mensagem());

		// A new request gives a fresh context, so the next mensagem call sees a single message.
		fc = ContextoTeste.requisicao(Collections.emptyMap());
		bean.setServidor("localhost");
		bean.setSenha(null);
		bean.conecta();
		assertEquals("Senha não informada!", mensagem());

		bean.setSenha("errada");
		bean.conecta();
		// A wrong password is checked only for not connecting; no message is asserted.
		assertFalse(bean.isConectado());
	}

	@Test
	public void novoJobGravaAAgendaNaCrontab() throws Exception {
		bean.conecta();
		bean.novo();
		bean.setCodigo("NOVO");
		bean.getJob().setComando("/bin/echo");
		bean.getJob().setParametros("oi");
		bean.getJob().setSaidaPadrao("/tmp/novo.log");
		// Cron fields go in as raw text and must appear unchanged, in minute hour day month order,
		// before the robot script path.
		bean.getJob().setMinuto("0,30-32");
		bean.getJob().setHora("*/2");
		bean.getJob().setDia("1,31");
		bean.getJob().setMes("1-3");
		bean.mantem();
		// confirma returns the index outcome, and the new job makes three jobs.
		assertEquals("index", bean.confirma());

		// With no stderr target the line ends at the stdout redirection, and the weekday becomes
		// *.
		assertTrue(shell("crontab -l").contains("0,30-32 */2 1,31 1-3 * /ext/sisdia//robosisdia.sh NOVO /bin/echo oi >/tmp/novo.log\n"));
		assertEquals(3, bean.getJobs().size());
	}

	@Test
	public void novoJobComMesesEscolhidosGravaSoEssesMeses() throws Exception {
		bean.conecta();
		bean.novo();
		bean.setCodigo("MESES");
		bean.getJob().setComando("/bin/true");
		// Type V with April to November unchecked leaves months 1, 2, 3 and 12, written as 1-3,12.
		bean.setTipoMes("V");
		bean.setMesAbr(false);
		bean.setMesMai(false);
		bean.setMesJun(false);
		bean.setMesJul(false);
		bean.setMesAgo(false);
		bean.setMesSet(false);
		bean.setMesOut(false);
		bean.setMesNov(false);
		bean.confirma();

		assertTrue(shell("crontab -l").contains("* * * 1-3,12 * /ext/sisdia//robosisdia.sh MESES /bin/true"));
	}

	@Test
	public void mantemLeFrequenciaValoresETodos() {
		Job job = new Job();
		job.setMinuto("*/15");
		job.setHora("1-5,7");
		job.setDia("15");
		job.setMes("*");
		job.setDiaSemana("*/1");
		bean.setJob(job);
		bean.mantem();

		assertEquals("F", bean.getTipoMinuto());
		assertEquals(15, bean.getFrequenciaMinuto());
		assertEquals("V", bean.getTipoHora());
		// 1-5,7 sets hours 1 to 5 and 7 only.
		assertTrue(bean.isHora01() && bean.isHora05() && bean.isHora07());
		assertFalse(bean.isHora00() || bean.isHora06() || bean.isHora08());
		assertEquals("V", bean.getTipoDia());
		assertTrue(bean.isDia15());
		assertFalse(bean.isDia14() || bean.isDia16());
		assertEquals("T", bean.getTipoMes());
		assertTrue(bean.isMesJan() && bean.isMesDez());
		assertEquals("T", bean.getTipoDiaSemana());
	}

	@Test
	public void editaJobSubstituiSuaLinha() throws Exception {
		bean.conecta();
		// The listener takes the job code from the clicked button's attributes; edita then loads
		// that job and returns the edit outcome.
		bean.editaListener(clique("codigo", "FATURA"));
		assertEquals("edita", bean.edita());
		assertEquals("V", bean.getTipoMinuto());
		assertTrue(bean.isMinuto00());
		bean.setTipoHora("F");
		bean.setFrequenciaHora(6);
		bean.confirma();

		String crontab = shell("crontab -l");
		// The line is rewritten in place with both redirections explicit; the kept trailing space
		// gives two spaces before '>', and FATURA must occur once.
		assertTrue(crontab.contains("0 */6 * * * /ext/sisdia//robosisdia.sh FATURA /bin/true lote 1  >/tmp/fatura.log 2>/tmp/fatura.log\n"));
		assertEquals(crontab.indexOf("FATURA"), crontab.lastIndexOf("FATURA"));
	}

	@Test
	public void excluiJobDaCrontab() throws Exception {
		bean.conecta();
		bean.excluiListener(clique("codigo", "FATURA"));
		bean.exclui();

		// Only the FATURA line goes; the others keep their order and content.
		assertEquals("# " + BACKUP + "\n" + BACKUP + "\n" + OUTRO + "\n", shell("crontab -l"));
		assertEquals(1, bean.getJobs().size());

		// so a linha do job sai: a comentada com o mesmo codigo fica
		bean.excluiListener(clique("codigo", "BACKUP"));
		bean.exclui();
		assertEquals("# " + BACKUP + "\n" + OUTRO + "\n", shell("crontab -l"));
	}

	@Test
	public void validaSeOComandoEExecutavelNoServidor() throws Exception {
		bean.conecta();
		// A valid command, a missing one, and a wrong password each add one message; the wrong
		// password yields the same failure text as a missing command.
		bean.validaListener(clique("codigo", "FATURA"));
		bean.valida();
		assertEquals("Comando válido: /bin/true", mensagem());

		fc = ContextoTeste.requisicao(Collections.emptyMap());
		bean.validaListener(clique("codigo", "BACKUP"));
		bean.valida();
		assertEquals("Comando inexistente ou sem permissão de execução: /nao/existe", mensagem());

		fc = ContextoTeste.requisicao(Collections.emptyMap());
		bean.setSenha("errada");
		bean.validaListener(clique("codigo", "FATURA"));
		bean.valida();
		assertEquals("Comando inexistente ou sem permissão de execução: /bin/true", mensagem());
	}

}
