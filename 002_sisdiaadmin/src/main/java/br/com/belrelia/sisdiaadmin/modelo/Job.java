/*
 * Mutable bean for one scheduled job: a code, a command with its parameters, the five schedule
 * fields as raw crontab text, the stdout and stderr redirection targets, and the list of runs the
 * monitor shows.
 */
package br.com.belrelia.sisdiaadmin.modelo;

import java.util.List;

public class Job {

	private String codigo;
	private String comando;
	private String parametros;
	private String minuto;
	private String hora;
	private String dia;
	private String mes;
	private String diaSemana;
	private String saidaPadrao;
	private String saidaErro;
	/**
	 * Null until set; in the monitor test Gson fills it from JSON.
	 */
	private List<Execucao> execucoes;
	
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	public String getComando() {
		return comando;
	}
	
	public void setComando(String comando) {
		this.comando = comando;
	}
	
	public String getParametros() {
		return parametros;
	}
	
	public void setParametros(String parametros) {
		this.parametros = parametros;
	}
	
	public String getMinuto() {
		return minuto;
	}
	
	public void setMinuto(String minuto) {
		this.minuto = minuto;
	}
	
	public String getHora() {
		return hora;
	}
	
	public void setHora(String hora) {
		this.hora = hora;
	}
	
	public String getDia() {
		return dia;
	}
	
	public void setDia(String dia) {
		this.dia = dia;
	}
	
	public String getMes() {
		return mes;
	}
	
	public void setMes(String mes) {
		this.mes = mes;
	}
	
	public String getDiaSemana() {
		return diaSemana;
	}
	
	public void setDiaSemana(String diaSemana) {
		this.diaSemana = diaSemana;
	}
	
	public String getSaidaPadrao() {
		return saidaPadrao;
	}
	
	public void setSaidaPadrao(String saidaPadrao) {
		this.saidaPadrao = saidaPadrao;
	}
	
	public String getSaidaErro() {
		return saidaErro;
	}
	
	public void setSaidaErro(String saidaErro) {
		this.saidaErro = saidaErro;
	}
	
	public List<Execucao> getExecucoes() {
		return execucoes;
	}
	
	public void setExecucoes(List<Execucao> execucoes) {
		this.execucoes = execucoes;
	}
	
}
