/*
 * Plain holder for a transaction record: session, transaction and process ids, user, and two
 * timing values. Accessors only read or assign fields.
 */
package br.com.belrelia.sisdiaadmin.modelo;

public class Transacao {

	private int sessao;
	private int tid;
	private int pid;
	private String usuario;
	/**
	 * tempo is an int and hora a long; the class keeps them separate with no conversion, like the
	 * matching pair in Lock.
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

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

}
