/*
 * Describes one database table. It holds current column, index and row-size values, the expected
 * values read from a version file, and a status. Equality and hash code depend on codigo alone,
 * which lets lists of tables from different sources be matched by name.
 */
package br.com.belrelia.sisdiaadmin.modelo;

public class Tabela {

	private String codigo;
	private int colunas;
	private int indices;
	private int tamRegistro;
	private String situacao;
	
	/**
	 * Expected values stay 0 when the version file gives none for a table.
	 */
	private int colunasEsperadas;
	private int indicesEsperados;
	private int tamRegistroEsperado;
	
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public int getColunas() {
		return colunas;
	}

	public void setColunas(int colunas) {
		this.colunas = colunas;
	}

	public int getIndices() {
		return indices;
	}

	public void setIndices(int indices) {
		this.indices = indices;
	}

	public int getTamRegistro() {
		return tamRegistro;
	}

	public void setTamRegistro(int tamRegistro) {
		this.tamRegistro = tamRegistro;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public int getColunasEsperadas() {
		return colunasEsperadas;
	}

	public void setColunasEsperadas(int colunasEsperadas) {
		this.colunasEsperadas = colunasEsperadas;
	}

	public int getIndicesEsperados() {
		return indicesEsperados;
	}

	public void setIndicesEsperados(int indicesEsperados) {
		this.indicesEsperados = indicesEsperados;
	}

	public int getTamRegistroEsperado() {
		return tamRegistroEsperado;
	}

	public void setTamRegistroEsperado(int tamRegistroEsperado) {
		this.tamRegistroEsperado = tamRegistroEsperado;
	}
	
	/**
	 * Two tables with the same codigo are equal whatever their counts or status. This is what lets
	 * VersaoBean find the database entry for a table read from the .dd file. hashCode uses the
	 * same field so that hashed collections agree with equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Tabela)) return false;
		return this.codigo.equals(((Tabela) obj).getCodigo());
	}

	@Override
	public int hashCode() {
		return codigo.hashCode();
	}

}
