/*
 * Starts the local stub service on port 0, so the system picks a free port, points the proxy at it
 * and stops it after all tests. The service replies with the operation name, a colon and the
 * argument, so each assertion proves routing and that quotes, angle brackets and & survive.
 */
package org.tempuri;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.LinxiCarrosServico;

public class ILinxiCarrosProxyTest {

	private static HttpServer servico;
	private static ILinxiCarrosProxy proxy;

	@BeforeClass
	public static void inicia() throws Exception {
		servico = LinxiCarrosServico.inicia(0);
		proxy = new ILinxiCarrosProxy("http://localhost:" + servico.getAddress().getPort() + "/soap/ILinxiCarros");
	}

	@AfterClass
	public static void para() {
		servico.stop(0);
	}

	@Test
	public void chamaAsOperacoesNoEnderecoDado() throws Exception {
		assertEquals("obtemMarcas:tipo=carro", proxy.obtemMarcas("tipo=carro"));
		assertEquals("enviaAnuncio:<anuncio chassi=\"CH1\"/>", proxy.enviaAnuncio("<anuncio chassi=\"CH1\"/>"));
		assertEquals("analiseTransacao:id=7 & valor=10", proxy.analiseTransacao("id=7 & valor=10"));
	}

}
