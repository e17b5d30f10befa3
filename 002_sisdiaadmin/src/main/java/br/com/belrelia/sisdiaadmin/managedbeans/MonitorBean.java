/*
 * Builds a JSON timeline of job runs read from per-weekday log files on a remote host over SSH.
 * The view covers one 12-hour window, morning or afternoon, of a chosen weekday up to a week back.
 * diaSemana (0 for Sunday, as Date.getDay gives), manha and horaInicial hold the window. volta and
 * avanca move it half a day at a time. getIntervalo builds the label and calls carrega, so each
 * render reloads the data using the server, port and password in the session.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import br.com.belrelia.sisdiaadmin.modelo.Execucao;
import br.com.belrelia.sisdiaadmin.modelo.Job;
import br.com.belrelia.sisdiaadmin.utils.Ssh;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.AjaxBehaviorEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class MonitorBean {

	private String jsonMonitor;
	private int horaInicial;
	private String intervalo;
	/**
	 * Indexed by diaSemana, starting with Sunday to match Date.getDay.
	 */
	private static String[] DIAS = {"Domingo", "Segunda", "Terça", "Quarta", "Quinta", "Sexta", "Sábado"};

	public MonitorBean() throws IOException {
		// Field initialisers run before this line, so the view opens on this morning.
		manha = true;
	}

	public String carrega() throws IOException {
		FacesContext contexto = FacesContext.getCurrentInstance();
		HttpServletRequest req = (HttpServletRequest) contexto.getExternalContext().getRequest();
		HttpSession httpSession = req.getSession();

		String servidor = (String) httpSession.getAttribute("servidor");
		int porta = Integer.parseInt((String) httpSession.getAttribute("porta"));
		String senha = (String) httpSession.getAttribute("senha");
		
		// The previous weekday's log is read as well, wrapping Sunday (0) back to Saturday (6).
		int diaAnterior = diaSemana - 1;
		if (diaAnterior < 0) {
			diaAnterior = 6;
		}
		String logAnterior = "/tmp/robosisdia." + diaAnterior + ".log";
		String logAtual = "/tmp/robosisdia." + diaSemana + ".log";
		
		// Each missing log is created empty so that cat does not fail on it.
		String comando = new StringBuilder()
			.append("[ -f ").append(logAnterior).append(" ] || > ").append(logAnterior).append(";")
			.append("[ -f ").append(logAtual).append(" ] || > ").append(logAtual).append(";")
			.append("cat ").append(logAnterior).append(" ").append(logAtual)
		.toString();
		System.out.println(comando);
		List<String> resposta = Ssh.executa(servidor, porta, "root", senha, comando);
		// With no answer (password refused) the monitor is left empty.
		if (resposta == null) {
			resposta = new ArrayList<>();
		}
		
		List<Job> jobs = new ArrayList<>();

		Date hoje = new Date();
		int diaSemanaHoje = hoje.getDay();
		// Days back from today to the chosen weekday. For example, today Tuesday (2) with Saturday
		// (6) chosen gives -4, plus 7, so 3 days back.
		int difDiaSemana = diaSemanaHoje - diaSemana;
		if (difDiaSemana < 0) {
			difDiaSemana += 7;
		}
		
		// This is the same Date object as hoje, so the setters below change hoje too.
		Date inicioIntervalo = hoje;
		inicioIntervalo.setHours(manha ? 0 : 12);
		inicioIntervalo.setMinutes(0);
		inicioIntervalo.setSeconds(0);
		
		Calendar calInicioIntervalo = Calendar.getInstance();
		calInicioIntervalo.setTime(inicioIntervalo);
		calInicioIntervalo.add(Calendar.DATE, difDiaSemana * -1);
		calInicioIntervalo.set(Calendar.MILLISECOND, 0);

		Calendar calFimIntervalo = Calendar.getInstance();
		calFimIntervalo.setTime(calInicioIntervalo.getTime());
		// The window ends on its last second (11:59:59 or 23:59:59).
		calFimIntervalo.add(Calendar.HOUR, 12);
		calFimIntervalo.add(Calendar.SECOND, -1);
		
		for (String reg : resposta) {
			if (!reg.startsWith("job:")) {
				continue;
			}
			// Expected form is "job:<code> <start s> <end s> <status>", with epoch seconds
			// multiplied up to milliseconds.
			String[] partes = reg.split("\\s+");
			String cod = partes[0].substring(4);
			Execucao execucao = new Execucao();
			boolean dentroIntervalo = false;
			long horaIni = Long.parseLong(partes[1]) * 1000;
			long horaFim = Long.parseLong(partes[2]) * 1000;
			System.out.println("============================");
			System.out.println(calInicioIntervalo.getTime().toString());
			System.out.println(calFimIntervalo.getTime().toString());
			System.out.println("ini:" + calInicioIntervalo.getTimeInMillis());
			System.out.println("fim:" + calFimIntervalo.getTimeInMillis());
			
			System.out.println(new Date(horaIni).toString());
			System.out.println(new Date(horaFim).toString());
			
			System.out.println("ini tarefa:" + horaIni);
			System.out.println("fim tarefa:" + horaFim);
			
			// A run is kept only when its start or its end lies inside the window.
			if (horaIni >= calInicioIntervalo.getTimeInMillis() && horaIni <= calFimIntervalo.getTimeInMillis()) {
				dentroIntervalo = true;
			} else if (horaFim >= calInicioIntervalo.getTimeInMillis() && horaFim <= calFimIntervalo.getTimeInMillis()) {
				dentroIntervalo = true;
			}
			if (!dentroIntervalo) {
				continue;
			}
			// x1 and x2 are minutes from the window start, clamped to 0 and 720. For example, with
			// a 12:00 window, a run from 13:15:30 to 13:20:10 gives x1=75 and x2=80.
			int x1 = 0;
			if (horaIni > calInicioIntervalo.getTimeInMillis()) {
				x1 = (int)((horaIni - calInicioIntervalo.getTimeInMillis()) / (1000 * 60));
			}
			int x2 = 12 * 60;
			if (horaFim < calFimIntervalo.getTimeInMillis()) {
				x2 = (int) ((horaFim - calInicioIntervalo.getTimeInMillis()) / (1000 * 60));
			}

			// A run shorter than a minute would have zero width, so it is widened to one minute.
			if (x2 == x1) {
				x2++;
			}

			execucao.setX1(x1);
			execucao.setX2(x2);
			execucao.setInicio(Integer.parseInt(partes[1]));
			execucao.setFim(Integer.parseInt(partes[2]));
			execucao.setStatus(Integer.parseInt(partes[3]));

			// Runs are grouped by code with a linear search, and jobs keep the order in which they
			// first appear.
			Job job = null;
			for (Job j : jobs) {
				if (j.getCodigo().equals(cod)) {
					job = j;
					break;
				}
			}
			
			if (job == null) {
				job = new Job();
				job.setCodigo(cod);
				job.setExecucoes(new ArrayList<>());
				jobs.add(job);
			}
			
			DateFormat df =  new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");			

			String texto = new StringBuilder("<b>").append(job.getCodigo()).append("</b>")
				.append("<table border>")
				.append("<tr><td>Início</td><td>").append(df.format(new Date(horaIni))).append("</td></tr>")
				.append("<tr><td>Fim</td><td>").append(df.format(new Date(horaFim))).append("</td></tr>")
			.toString();

			// Runs over 60 seconds show whole minutes, so 150 s shows as 2. Exactly 60 still shows
			// as 60 seconds.
			int tempo = (int) ((horaFim - horaIni) / 1000);
			
			if (tempo > 60) {
				texto += "<tr><td>Tempo(min)</td><td>" + (tempo / 60) + "</td></tr>";
			} else {
				texto += "<tr><td>Tempo(seg)</td><td>" + tempo + "</td></tr>";
			}
			
			texto += "<tr><td>Status</td><td>" + execucao.getStatus() + "</td></tr>";
					
			texto += "</table>";
			execucao.setTexto(texto);

			job.getExecucoes().add(execucao);
		}

		Gson gson = new Gson();
		jsonMonitor = gson.toJson(jobs);
		// Returning null keeps the current view.
		return null;
	}

	public String volta() throws IOException {
		// From the afternoon it steps back to the same day's morning. From the morning it goes to
		// the previous day's afternoon.
		if (!manha) {
			manha = true;
			horaInicial = 0;
			return null;
		}
		int hoje = new Date().getDay();
		int salva = diaSemana;
		diaSemana--;
		if (diaSemana < 0) {
			diaSemana = 6;
		}
		// Landing on today's weekday would mean a full week back, so the day is restored and the
		// window stays. For example, today Wednesday (3) with Thursday morning shown does not
		// move.
		if (diaSemana == hoje) {
			diaSemana = salva;
		} else {
			manha = false;
			horaInicial = 12;
		}
		return null;
	}

	public String avanca() throws IOException {
		if (manha) {
			manha = false;
			horaInicial = 12;
			return null;
		}
		int hoje = new Date().getDay();
		// The afternoon of today is the last window, so no step is taken past it.
		if (diaSemana == hoje) {
			return null;
		}
		diaSemana++;
		if (diaSemana == 7) {
			diaSemana = 0;
		}
		manha = true;
		horaInicial = 0;
		return null;
	}

	public void horaInicialAlterada(AjaxBehaviorEvent event) {
		// Hour 0 means morning, and any other value is treated as afternoon.
		manha = horaInicial == 0;
	}

	/**
	 * @return the jsonMonitor
	 */
	public String getJsonMonitor() {
		return jsonMonitor;
	}

	/**
	 * @param jsonMonitor the jsonMonitor to set
	 */
	public void setJsonMonitor(String jsonMonitor) {
		this.jsonMonitor = jsonMonitor;
	}

	public int getHoraInicial() {
		return horaInicial;
	}

	public void setHoraInicial(int horaInicial) {
		this.horaInicial = horaInicial;
	}

	public String getIntervalo() throws IOException {
		// Calling carrega here reloads the jobs each time the label is read.
		intervalo = DIAS[diaSemana] + (manha ? " 00:00 - 11:59" : " 12:00 - 23:59");
		carrega();
		return intervalo;
	}

	public void setIntervalo(String intervalo) {
		this.intervalo = intervalo;
	}

	public boolean isManha() {
		return manha;
	}

	public void setManha(boolean manha) {
		this.manha = manha;
	}

	public int getDiaSemana() {
		return diaSemana;
	}

	public void setDiaSemana(int diaSemana) {
		this.diaSemana = diaSemana;
	}

	private boolean manha;
	/**
	 * Starts on today's weekday in the server's default time zone.
	 */
	private int diaSemana = (new Date()).getDay();
	private boolean conectado;

	public boolean isConectado() {
		return conectado;
	}

	public void setConectado(boolean conectado) {
		this.conectado = conectado;
	}

}
