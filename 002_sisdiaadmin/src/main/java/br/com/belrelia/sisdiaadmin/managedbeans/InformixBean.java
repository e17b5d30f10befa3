/*
 * Keeps the chosen database@server string in the session attribute servidorInformix: a new bean
 * starts from the session value, the page edits servidor, and seleciona writes it back.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import br.com.belrelia.sisdiaadmin.utils.Log;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Escolha do servidor Informix da sessao, no formato banco@servidor (ex.: sisdia@ol_sisdia).
 */
public class InformixBean {

	/**
	 * Read once at construction, so a current FacesContext is required; null while the session
	 * holds no choice.
	 */
	private String servidor = getServidorSessao();

	public static String getServidorSessao() {
		HttpServletRequest req = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		return (String) req.getSession().getAttribute("servidorInformix");
	}

	public String seleciona() {
		Log.grava("eve", "InformixBean:seleciona:" + servidor);
		HttpServletRequest req = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
		req.getSession().setAttribute("servidorInformix", servidor);
		// A null outcome keeps JSF on the same view.
		return null;
	}

	public String getServidor() {
		return servidor;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}

}
