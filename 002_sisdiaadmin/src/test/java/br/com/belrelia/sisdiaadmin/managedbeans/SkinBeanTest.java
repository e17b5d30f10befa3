/*
 * Checks that a theme chosen through SkinBean is kept in a cookie: after a new session in the same
 * browser, a fresh bean reads it back.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import static org.junit.Assert.assertEquals;

import br.com.belrelia.icarros.ContextoTeste;

import java.util.Collections;

import org.junit.Test;

public class SkinBeanTest {

	@Test
	public void temaEscolhidoFicaNoCookieParaANovaSessao() {
		ContextoTeste.novoNavegador();
		ContextoTeste.requisicao(Collections.emptyMap());
		new SkinBean().setSkin("wine");

		ContextoTeste.novaSessao();
		ContextoTeste.requisicao(Collections.emptyMap());
		assertEquals("wine", new SkinBean().getSkin());
	}

}
