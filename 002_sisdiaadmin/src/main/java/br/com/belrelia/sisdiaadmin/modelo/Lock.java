/*
 * Plain holder for lock data with two parallel groups of session fields: one without a suffix and
 * one ending in Dono. It also holds the lock type, a row number and two timing values. Accessors
 * only read or assign fields, with no checks or conversions.
 */
package br.com.belrelia.sisdiaadmin.modelo;

import java.util.Date;

public class Lock {

	/**
	 * First group: session and process ids, user, date, host, terminal, command, lock mode,
	 * isolation level, and the table, which has no Dono counterpart.
	 */
	private int sessao;
	private int pid;
	private String usuario;
	private Date data;
	private String host;
	private String tty;
	private String comando;
	private String lockMode;
	private String isolationLevel;
	private String tabela;
	
	/**
	 * Second group mirrors the first except for the table. The class itself does not link the two
	 * groups beyond holding them in one object.
	 */
	private int sessaoDono;
	private int pidDono;
	private String usuarioDono;
	private Date dataDono;
	private String hostDono;
	private String ttyDono;
	private String comandoDono;
	private String lockModeDono;
	private String isolationLevelDono;
	
	private String tipo;
	private int linha;
	
	/**
	 * tempo (int) and hora (long) are stored independently of the Date fields; nothing here
	 * converts between them.
	 */
	private int tempo;
	private long hora;
	
	public int getSessao() {
		return sessao;
	}

	public void setSessao(int sessao) {
		this.sessao = sessao;
	}
	
	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
	
	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getTabela() {
		return tabela;
	}

	public void setTabela(String tabela) {
		this.tabela = tabela;
	}

	public int getSessaoDono() {
		return sessaoDono;
	}

	public void setSessaoDono(int sessaoDono) {
		this.sessaoDono = sessaoDono;
	}
	
	public int getPidDono() {
		return pidDono;
	}

	public void setPidDono(int pidDono) {
		this.pidDono = pidDono;
	}
	
	public String getUsuarioDono() {
		return usuarioDono;
	}

	public void setUsuarioDono(String usuarioDono) {
		this.usuarioDono = usuarioDono;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public int getLinha() {
		return linha;
	}

	public void setLinha(int linha) {
		this.linha = linha;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		// The given Date reference is stored as is, so later changes to that object show through
		// getData; setDataDono behaves the same.
		this.data = data;
	}

	public String getTty() {
		return tty;
	}

	public void setTty(String tty) {
		this.tty = tty;
	}

	public String getComando() {
		return comando;
	}

	public void setComando(String comando) {
		this.comando = comando;
	}

	public String getLockMode() {
		return lockMode;
	}

	public void setLockMode(String lockMode) {
		this.lockMode = lockMode;
	}

	public String getIsolationLevel() {
		return isolationLevel;
	}

	public void setIsolationLevel(String isolationLevel) {
		this.isolationLevel = isolationLevel;
	}

	public Date getDataDono() {
		return dataDono;
	}

	public void setDataDono(Date dataDono) {
		this.dataDono = dataDono;
	}

	public String getComandoDono() {
		return comandoDono;
	}

	public void setComandoDono(String comandoDono) {
		this.comandoDono = comandoDono;
	}

	public String getTtyDono() {
		return ttyDono;
	}

	public void setTtyDono(String ttyDono) {
		this.ttyDono = ttyDono;
	}

	public String getLockModeDono() {
		return lockModeDono;
	}

	public void setLockModeDono(String lockModeDono) {
		this.lockModeDono = lockModeDono;
	}

	public String getIsolationLevelDono() {
		return isolationLevelDono;
	}

	public void setIsolationLevelDono(String isolationLevelDono) {
		this.isolationLevelDono = isolationLevelDono;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHostDono() {
		return hostDono;
	}

	public void setHostDono(String hostDono) {
		this.hostDono = hostDono;
	}

	public int getTempo() {
		return tempo;
	}

	public void setTempo(int tempo) {
		this.tempo = tempo;
	}

	public long getHora() {
		return hora;
	}

	public void setHora(long hora) {
		this.hora = hora;
	}

}
