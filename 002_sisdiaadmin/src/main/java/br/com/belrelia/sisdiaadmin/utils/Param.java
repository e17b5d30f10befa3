/*
 * Reads and writes cookies through the current JSF ExternalContext, so both methods need a current
 * FacesContext.
 */
package br.com.belrelia.sisdiaadmin.utils;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.Cookie;

/**
 * Leitura e gravacao de cookies da requisicao JSF corrente
 */
public class Param {

	// Os cookies valem por um ano
	private static final int VALIDADE = 365 * 24 * 60 * 60;

	public static String getCookie(String nome) {
		ExternalContext ec = FacesContext.getCurrentInstance().getExternalContext();
		Cookie cookie = (Cookie) ec.getRequestCookieMap().get(nome);
		// A missing cookie yields null rather than an exception.
		return cookie == null ? null : cookie.getValue();
	}

	public static void setCookie(String nome, String valor) {
		ExternalContext ec = FacesContext.getCurrentInstance().getExternalContext();
		Map<String, Object> propriedades = new HashMap<>();
		propriedades.put("maxAge", VALIDADE);
		// The context path with a trailing slash scopes the cookie to every page of the
		// application.
		propriedades.put("path", ec.getRequestContextPath() + "/");
		ec.addResponseCookie(nome, valor, propriedades);
	}

}
