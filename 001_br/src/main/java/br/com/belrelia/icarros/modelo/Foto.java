/*
 * Serializable bean for one vehicle photo: its id, the idIcarros it is linked to, a name, the file
 * path, whether it is marked for the ad, and the thumbnail width and height. It has only plain
 * getters and setters with no validation, so unset ints stay 0 and unset strings stay null.
 */
package br.com.belrelia.icarros.modelo;

import java.io.Serializable;

/**
 * Foto de um veiculo, com as dimensoes da miniatura exibida no painel
 */
public class Foto implements Serializable {
	private static final long serialVersionUID = 1L;

	private int idFoto;
	private int idIcarros;
	private String nome;
	private String arquivo;
	private boolean anunciar;
	/**
	 * Stays 0 unless set; the DashBean tests expect 0 here for a file that cannot be read as an
	 * image.
	 */
	private int largura;
	private int altura;

	public int getIdFoto() {
		return idFoto;
	}

	public void setIdFoto(int idFoto) {
		this.idFoto = idFoto;
	}

	public int getIdIcarros() {
		return idIcarros;
	}

	public void setIdIcarros(int idIcarros) {
		this.idIcarros = idIcarros;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getArquivo() {
		return arquivo;
	}

	public void setArquivo(String arquivo) {
		this.arquivo = arquivo;
	}

	public boolean isAnunciar() {
		return anunciar;
	}

	public void setAnunciar(boolean anunciar) {
		this.anunciar = anunciar;
	}

	public int getLargura() {
		return largura;
	}

	public void setLargura(int largura) {
		this.largura = largura;
	}

	public int getAltura() {
		return altura;
	}

	public void setAltura(int altura) {
		this.altura = altura;
	}
}
