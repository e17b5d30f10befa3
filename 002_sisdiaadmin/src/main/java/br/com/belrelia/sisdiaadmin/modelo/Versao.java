/*
 * Mutable holder for a single version code string.
 */
package br.com.belrelia.sisdiaadmin.modelo;

public class Versao {

	private String codigo;
	
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
}
