/*
 * Mutable bean for one job run, with no logic of its own; the monitor test fills it from JSON
 * through Gson.
 */
package br.com.belrelia.sisdiaadmin.modelo;

public class Execucao {

	/**
	 * The monitor test expects x1 10 and x2 12 for a run from 600 to 750 seconds after midnight.
	 */
	private int x1;
	private int x2;
	private int inicio;
	private int fim;
	private int status;
	private String texto;
	
	public int getX1() {
		return x1;
	}
	
	public void setX1(int x1) {
		this.x1 = x1;
	}
	
	public int getX2() {
		return x2;
	}
	
	public void setX2(int x2) {
		this.x2 = x2;
	}
	
	public int getInicio() {
		return inicio;
	}
	
	public void setInicio(int inicio) {
		this.inicio = inicio;
	}
	
	public int getFim() {
		return fim;
	}
	
	public void setFim(int fim) {
		this.fim = fim;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getTexto() {
		return texto;
	}
	
	public void setTexto(String texto) {
		this.texto = texto;
	}
	
}
