/*
 * Checks that a server chosen through seleciona lives in the session: a later request and a new
 * bean both see it, while a new browser starts with null.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.belrelia.icarros.ContextoTeste;

import java.util.Collections;

import org.junit.Test;

public class InformixBeanTest {

	@Test
	public void escolheOServidorDaSessao() {
		ContextoTeste.novoNavegador();
		ContextoTeste.requisicao(Collections.emptyMap());
		InformixBean bean = new InformixBean();
		assertNull(bean.getServidor());
		bean.setServidor("sisdia@ol_teste");
		bean.seleciona();

		ContextoTeste.requisicao(Collections.emptyMap());
		assertEquals("sisdia@ol_teste", InformixBean.getServidorSessao());
		assertEquals("sisdia@ol_teste", new InformixBean().getServidor());
	}

}
