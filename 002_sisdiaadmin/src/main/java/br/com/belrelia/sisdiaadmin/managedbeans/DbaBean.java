/*
 * Backs the Informix administration screens: it serves the dbspace list as JSON and the lock and
 * transaction lists, and it runs two kinds of shell script as root over SSH. One script ends a
 * session with onmode -z and the other adds a chunk with onspaces -a. The lists come fresh from
 * InformixDAO on every getter call, for the server stored in the session. The listeners then
 * search the last loaded lists to fill the detail rows (lockAguardando, lockSegurando, lockKill)
 * and sessaoKill, which the confirm actions send. Server and SSH port are saved to cookies on
 * confirm and read back in the constructor.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import br.com.belrelia.sisdiaadmin.dao.InformixDAO;
import br.com.belrelia.sisdiaadmin.modelo.DbSpace;
import br.com.belrelia.sisdiaadmin.modelo.Lock;
import br.com.belrelia.sisdiaadmin.modelo.Mapa;
import br.com.belrelia.sisdiaadmin.modelo.Transacao;
import br.com.belrelia.sisdiaadmin.utils.Log;
import br.com.belrelia.sisdiaadmin.utils.Param;
import br.com.belrelia.sisdiaadmin.utils.Ssh;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.AjaxBehaviorEvent;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class DbaBean {

	private String jsonDbSpaces;
	private Lock lock;
	private List<Lock> locks;
	private List<Transacao> transacoes;
	/**
	 * Snapshot of the previous transaction load, used to carry elapsed time into the next one.
	 */
	private List<Transacao> salvaTransacoes;
	private List<Lock> tabelasLock;
	/**
	 * Snapshot of the previous table-lock load, matched by session and table to carry elapsed time
	 * forward.
	 */
	private List<Lock> salvaTabelasLock;
	private List<Mapa> lockAguardando;
	private List<Mapa> lockSegurando;
	private boolean mostrarTabelasInternas;
	private String servidor;
	private int porta;
	private String senha;
	/**
	 * Session chosen by kill1Listener or kill2Listener; confirmaKill passes it to onmode -z.
	 */
	private int sessaoKill;
	private List<Mapa> lockKill;
	private String nomeChunk;
	private int tamanhoChunk;
	private String dbspaceSelecionado;

	/**
	 * A non-numeric porta_ssh_bd cookie makes parseInt throw, so the bean cannot be built. A
	 * missing cookie gives port 22. The dbspace JSON is filled at once so the page has data before
	 * any getter call.
	 */
	public DbaBean() throws Exception {
		servidor = Param.getCookie("servidor_bd");
		String portaCookie = Param.getCookie("porta_ssh_bd"); 
		porta = portaCookie == null ? 22 : Integer.parseInt(portaCookie);
		getJsonDbSpaces();
	}

	public String acaoConfiguracao() {
		Log.grava("eve", "acaoConfiguracao");
		return "dba_config";
	}
	
	public String acaoDbSpaces() {
		Log.grava("eve", "acaoDbSpaces");
		return "dba_dbspaces";
	}
	
	public String acaoLocks() {
		Log.grava("eve", "acaoLocks");
		return "dba_locks";
	}
	
	public void refresh() {
		Log.grava("eve", "DbaBean:refresh");
		System.out.println("refresh");
	}
	
	public String confirmaKill() throws IOException {
		// Storing server and port lets the next bean instance open with the values just typed.
		Param.setCookie("servidor_bd", servidor);
		Param.setCookie("porta_ssh_bd",  String.valueOf(porta));
		
		FacesContext contexto = FacesContext.getCurrentInstance();
		HttpServletRequest req = (HttpServletRequest) contexto.getExternalContext().getRequest();
		HttpSession httpSession = req.getSession();

		// The Informix server name from the session picks the INFORMIXSERVER value written into
		// the script.
		String servidorInformix = (String) httpSession.getAttribute("servidorInformix");

		// The last script line prints #OK# or #ERRO# from onmode's exit status.
		String comando = new StringBuilder()
			.append("export INFORMIXSERVER=").append(InformixDAO.getInformixserver(servidorInformix)).append("\n")
			.append("export INFORMIXDIR=/opt/informix\n")
			.append("PATH=/opt/informix/bin:$PATH\n")
			.append("onmode -z ").append(sessaoKill).append("\n")
			.append("if [ $? == 0 ]; then echo '#OK#'; else echo '#ERRO#'; fi\n")
		.toString();
		
		// The SSH output is not read here, so the page returns to dba_locks whatever the result.
		Ssh.executa(servidor, porta, "root", senha, comando);
		
		return "dba_locks";
	}

	public String cancelaKill() {
		return "dba_locks";
	}

	public void mostrarAlterado(AjaxBehaviorEvent event) {
		Log.grava("eve", "DbaBean:mostrarAlterado:" + mostrarTabelasInternas);
		System.out.println("DbaBean:mostrarAlterado:" + mostrarTabelasInternas);
	}

	public void infoListener(ActionEvent event) {
		// The attribute must hold an Integer. A missing value fails on unboxing, and any other
		// type fails the cast.
		int codigo = (int) event.getComponent().getAttributes().get("codigo");
		Log.grava("eve", "DbaBean:infoListener:" + codigo);
		// Clearing first means info() returns null, keeping the user on the page, when no lock in
		// the last load has this session.
		lockAguardando = null;
		lockSegurando = null;
		if (locks == null) {
			return;
		}
		// Only the first lock for the session is shown. The waiting side comes from the lock's own
		// fields and the holding side from its *Dono fields.
		for (Lock lock : locks) {
			if (lock.getSessao() != codigo) {
				continue;
			}
			
			lockAguardando = new ArrayList<>();
			lockAguardando.add(new Mapa("Sessão", String.valueOf(lock.getSessao())));
			lockAguardando.add(new Mapa("PID", String.valueOf(lock.getPid())));
			lockAguardando.add(new Mapa("Usuário", lock.getUsuario()));
			lockAguardando.add(new Mapa("Tabela", lock.getTabela()));
			lockAguardando.add(new Mapa("Host", lock.getHost()));
			lockAguardando.add(new Mapa("Terminal", lock.getTty()));
			lockAguardando.add(new Mapa("Comando", lock.getComando()));
			lockAguardando.add(new Mapa("Isolamento", lock.getIsolationLevel()));
			lockAguardando.add(new Mapa("Modo", lock.getLockMode()));
			lockAguardando.add(new Mapa("Conexão", lock.getData().toString()));

			lockSegurando = new ArrayList<>();
			lockSegurando.add(new Mapa("Sessão", String.valueOf(lock.getSessaoDono())));
			lockSegurando.add(new Mapa("PID", String.valueOf(lock.getPidDono())));
			lockSegurando.add(new Mapa("Usuário", lock.getUsuarioDono()));
			lockSegurando.add(new Mapa("Tabela", lock.getTabela()));
			lockSegurando.add(new Mapa("Host", lock.getHostDono()));
			lockSegurando.add(new Mapa("Terminal", lock.getTtyDono()));
			lockSegurando.add(new Mapa("Comando", lock.getComandoDono()));
			lockSegurando.add(new Mapa("Isolamento", lock.getIsolationLevelDono()));
			lockSegurando.add(new Mapa("Modo", lock.getLockModeDono()));
			lockSegurando.add(new Mapa("Conexão", lock.getDataDono().toString()));
			
			break;
		}
	}
	
	public void kill1Listener(ActionEvent event) {
		sessaoKill = (int) event.getComponent().getAttributes().get("codigo");
		Log.grava("eve", "DbaBean:kill1Listener:" + sessaoKill);
		lockKill = null;
		if (locks == null) {
			return;
		}
		for (Lock lock : locks) {
			// Matching is on the holding session, so the kill target is the owner of the lock, not
			// the waiter.
			if (lock.getSessaoDono() == sessaoKill) {
				dadosKill(lock);
				break;
			}
		}
	}

	public void kill2Listener(ActionEvent event) {
		sessaoKill = (int) event.getComponent().getAttributes().get("codigo");
		String tabela = (String) event.getComponent().getAttributes().get("tabela");
		int linha = (int) event.getComponent().getAttributes().get("linha");
		Log.grava("eve", "DbaBean:kill2Listener:" + sessaoKill);
		lockKill = null;
		if (tabelasLock == null) {
			return;
		}
		for (Lock lock : tabelasLock) {
			// Session owner, table and row together pick one entry from the table-lock list last
			// loaded by getTabelasLock.
			if (lock.getSessaoDono() == sessaoKill && lock.getTabela().equals(tabela) && lock.getLinha() == linha) {
				dadosKill(lock);
				break;
			}
		}
	}
	
	/**
	 * Fills the confirmation rows from the holder's data of the given lock, replacing any earlier
	 * lockKill.
	 */
	public void dadosKill(Lock lock) {
		lockKill = new ArrayList<>();
		lockKill.add(new Mapa("Sessão", String.valueOf(lock.getSessaoDono())));
		lockKill.add(new Mapa("PID", String.valueOf(lock.getPidDono())));
		lockKill.add(new Mapa("Usuário", lock.getUsuarioDono()));
		lockKill.add(new Mapa("Tabela", lock.getTabela()));
		lockKill.add(new Mapa("Linha", String.valueOf(lock.getLinha())));
		lockKill.add(new Mapa("Tipo", lock.getTipo()));
		lockKill.add(new Mapa("Host", lock.getHostDono()));
		lockKill.add(new Mapa("Terminal", lock.getTtyDono()));
		lockKill.add(new Mapa("Comando", lock.getComandoDono()));
		lockKill.add(new Mapa("Isolamento", lock.getIsolationLevelDono()));
		lockKill.add(new Mapa("Modo", lock.getLockModeDono()));
		lockKill.add(new Mapa("Conexão", lock.getDataDono().toString()));
	}
	
	public String info() {
		Log.grava("eve", "info");
		if (lockAguardando == null) {
			return null;
		}
		return "dba_lock";
	}
	
	public String kill() throws IOException {
		Log.grava("eve", "kill");
		return "kill";
	}

	/**
	 * Queries the database on each call and overwrites the field. The JSON is null when the
	 * session has no Informix server.
	 */
	public String getJsonDbSpaces() throws Exception {
		String servidorInformix = InformixBean.getServidorSessao();
		if (servidorInformix != null) {
			Gson gson = new Gson();
			List<DbSpace> dbSpaces = InformixDAO.carregaDbSpaces(servidorInformix);
			jsonDbSpaces = gson.toJson(dbSpaces);
		} else {
			jsonDbSpaces = null;
		}
		return jsonDbSpaces;
	}
	
	public String confirmaChunk() throws IOException {
		Param.setCookie("servidor_bd", servidor);
		Param.setCookie("porta_ssh_bd",  String.valueOf(porta));
		System.out.println("adiciona chunk:" + nomeChunk);
		System.out.println("adiciona chunk:" + tamanhoChunk);
		FacesContext contexto = FacesContext.getCurrentInstance();
		HttpServletRequest req = (HttpServletRequest) contexto.getExternalContext().getRequest();
		HttpSession httpSession = req.getSession();

		String servidorInformix = (String) httpSession.getAttribute("servidorInformix");

		// With no chunk name or dbspace nothing runs, and the user goes back to dbspaces.
		// dbspaceSelecionado is set by its setter or derived by its getter.
		if (nomeChunk == null || dbspaceSelecionado == null) {
			return "dbspaces";
		}
		Path baseChunks = Paths.get("/ext/chunks");
		// normalize() folds ".." away, so a name like "../etc/x" becomes /ext/etc/x, fails
		// startsWith, and is refused. An empty name resolves to the base itself and is refused
		// too.
		Path arquivoChunk = baseChunks.resolve(nomeChunk).normalize();
		if (!arquivoChunk.startsWith(baseChunks) || arquivoChunk.equals(baseChunks)) {
			return "dbspaces";
		}
		String caminhoChunk = aspas(arquivoChunk.toString());

		// The script creates or empties the file, gives it mode 660 and informix ownership, and
		// then adds it to the dbspace at offset 0 with the given size.
		String comando = new StringBuilder()
			.append("export INFORMIXSERVER=").append(InformixDAO.getInformixserver(servidorInformix)).append("\n")
			.append("export INFORMIXDIR=/opt/informix\n")
			.append("PATH=/opt/informix/bin:$PATH\n")
			.append("> ").append(caminhoChunk).append("\n")
			.append("chmod 660 ").append(caminhoChunk).append("\n")
			.append("chown informix:informix ").append(caminhoChunk).append("\n")
			.append("onspaces -a ").append(aspas(dbspaceSelecionado)).append(" -p ").append(caminhoChunk).append(" -o 0 -s ").append(tamanhoChunk).append("\n")
		.toString();
		System.out.println(comando);
		// The SSH result is ignored, and the page always returns to dbspaces.
		Ssh.executa(servidor, porta, "root", senha, comando);
		
		return "dbspaces";
	}
	
	/**
	 * Wraps the value in single quotes and turns each inner quote into '\'' (close, escaped quote,
	 * reopen). For example, a'b becomes 'a'\''b'.
	 */
	private static String aspas(String valor) {
		return "'" + valor.replace("'", "'\\''") + "'";
	}

	public String cancelaChunk() {
		return "dbspaces";
	}

	public String adicionaChunk() {
		return "adicionaChunk";
	}

	public void setJsonDbSpaces(String jsonDbSpaces) {
		this.jsonDbSpaces = jsonDbSpaces;
	}

	/**
	 * @return the lock
	 */
	public Lock getLock() {
		return lock;
	}

	/**
	 * @param lock the lock to set
	 */
	public void setLock(Lock lock) {
		this.lock = lock;
	}

	/**
	 * @return the locks
	 */
	public List<Lock> getLocks() throws SQLException, NamingException, ClassNotFoundException {
		String servidorInformix = InformixBean.getServidorSessao();
		if (servidorInformix != null) {
			locks = InformixDAO.carregaLocks(servidorInformix);
		} else {
			locks = null;
		}
		return locks;
	}

	/**
	 * @param locks the locks to set
	 */
	public void setLocks(List<Lock> locks) {
		this.locks = locks;
	}

	/**
	 * @return the tabelasLock
	 */
	public List<Lock> getTabelasLock() throws SQLException, NamingException, ClassNotFoundException {
		String servidorInformix = InformixBean.getServidorSessao();
		if (servidorInformix != null) {
			tabelasLock = InformixDAO.carregaTabelasLock(servidorInformix, mostrarTabelasInternas);
		} else {
			tabelasLock = null;
		}

		// accumulate elapsed time for locks already seen in the previous load
		if (tabelasLock != null && salvaTabelasLock != null) {
			for (Lock lock : tabelasLock) {
				for (Lock salva : salvaTabelasLock) {
					if (lock.getSessao() == salva.getSessao() && lock.getTabela().equals(salva.getTabela())) {
						// hora is taken as milliseconds. For example, saved hora 1,000,000 with
						// tempo 10 and new hora 1,005,500 gives dif 5,500, which adds 5 seconds
						// for a tempo of 15. The fraction is dropped.
						long dif = lock.getHora() - salva.getHora();
						lock.setTempo(salva.getTempo() + (int) (dif / 1000));
						break;
					}
				}
			}
		}
		
		// The old snapshot is emptied and then replaced by a new list holding the same Lock
		// objects just returned. The next call compares against these.
		if (salvaTabelasLock != null) {
			salvaTabelasLock.clear();
		}
		if (tabelasLock != null) {
			salvaTabelasLock = new ArrayList<>();
			for (Lock lock : tabelasLock) {
				salvaTabelasLock.add(lock);
			}
		}
		
		return tabelasLock;
	}

	/**
	 * @param tabelasLock the tabelasLock to set
	 */
	public void setTabelasLock(List<Lock> tabelasLock) {
		this.tabelasLock = tabelasLock;
	}

	/**
	 * @return the lockSegurando
	 */
	public List<Mapa> getLockSegurando() {
		return lockSegurando;
	}

	/**
	 * @param lockSegurando the lockSegurando to set
	 */
	public void setLockSegurando(List<Mapa> lockSegurando) {
		this.lockSegurando = lockSegurando;
	}

	/**
	 * @return the lockAguardando
	 */
	public List<Mapa> getLockAguardando() {
		return lockAguardando;
	}

	/**
	 * @param lockAguardando the lockAguardando to set
	 */
	public void setLockAguardando(List<Mapa> lockAguardando) {
		this.lockAguardando = lockAguardando;
	}

	/**
	 * @return the transacoes
	 */
	public List<Transacao> getTransacoes() throws ClassNotFoundException, SQLException, NamingException {
		// Same accumulation as getTabelasLock, but a transaction is matched by session and tid.
		System.out.println("getTransacoes");
		String servidorInformix = InformixBean.getServidorSessao();
		if (servidorInformix != null) {
			transacoes = InformixDAO.carregaTransacoes(servidorInformix);
		} else {
			transacoes = null;
		}
		// accumulate elapsed time for transactions already seen in the previous load
		if (transacoes != null && salvaTransacoes != null) {
			for (Transacao transacao : transacoes) {
				for (Transacao salva : salvaTransacoes) {
					if (transacao.getSessao() == salva.getSessao() && transacao.getTid() == salva.getTid()) {
						long dif = transacao.getHora() - salva.getHora();
						transacao.setTempo(salva.getTempo() + (int) (dif / 1000));
						break;
					}
				}
			}
		}
		
		if (salvaTransacoes != null) {
			salvaTransacoes.clear();
		}
		if (transacoes != null) {
			salvaTransacoes = new ArrayList<>();
			for (Transacao transacao : transacoes) {
				salvaTransacoes.add(transacao);
			}
		}
		return transacoes;
	}

	/**
	 * @param transacoes the transacoes to set
	 */
	public void setTransacoes(List<Transacao> transacoes) {
		this.transacoes = transacoes;
	}

	public boolean isMostrarTabelasInternas() {
		return mostrarTabelasInternas;
	}

	public void setMostrarTabelasInternas(boolean mostrarTabelasInternas) {
		this.mostrarTabelasInternas = mostrarTabelasInternas;
	}

	public String getServidor() {
		return servidor;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}

	public int getPorta() {
		return porta;
	}

	public void setPorta(int porta) {
		this.porta = porta;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public List<Mapa> getLockKill() {
		return lockKill;
	}

	public void setLockKill(List<Mapa> lockKill) {
		this.lockKill = lockKill;
	}

	public String getNomeChunk() {
		return nomeChunk;
	}

	public void setNomeChunk(String nomeChunk) {
		this.nomeChunk = nomeChunk;
	}

	public int getTamanhoChunk() {
		return tamanhoChunk;
	}

	public void setTamanhoChunk(int tamanhoChunk) {
		this.tamanhoChunk = tamanhoChunk;
	}

	public String getDbspaceSelecionado() {
		// The dbspace is the second dot-separated part of the chunk name, so "chunk.dados.001"
		// gives "dados". A name with no dot has no index 1 and throws.
		if (nomeChunk == null) {
			dbspaceSelecionado = null;
		} else {
			dbspaceSelecionado = nomeChunk.split("\\.")[1];
		}
		return dbspaceSelecionado;
	}

	public void setDbspaceSelecionado(String dbspaceSelecionado) {
		this.dbspaceSelecionado = dbspaceSelecionado;
	}

}
