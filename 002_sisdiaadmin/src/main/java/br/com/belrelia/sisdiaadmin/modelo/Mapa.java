/*
 * Immutable key/value pair; the DBA test reads session details through getValor.
 */
package br.com.belrelia.sisdiaadmin.modelo;

public class Mapa {

	private String chave;
	private String valor;
	
	public Mapa(String chave, String valor) {
		super();
		this.chave = chave;
		this.valor = valor;
	}
	
	public String getChave() {
		return chave;
	}
	
	public String getValor() {
		return valor;
	}
	
}
