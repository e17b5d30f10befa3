/*
 * Pairs an object path from md5sum output with a status string, set by VersaoBean.
 */
package br.com.belrelia.sisdiaadmin.modelo;

public class Programa {

	private String objeto;
	private String situacao;
	
	public String getObjeto() {
		return objeto;
	}
	
	public void setObjeto(String objeto) {
		this.objeto = objeto;
	}
	
	public String getSituacao() {
		return situacao;
	}
	
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
	
}
