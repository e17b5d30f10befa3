/*
 * Tests VersaoBean's comparison of installed programs and tables against a version's published
 * lists. Each test makes a unique folder under /sisdia, serves the list files from an in-memory
 * map over a local HTTP server, and fills systables in the sisdia test database. The version code
 * comes from the versao row of parametro. Afterwards the folder and any .md5 and .dd files for the
 * version are removed.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.belrelia.icarros.ContextoTeste;
import br.com.belrelia.sisdiaadmin.modelo.Programa;
import br.com.belrelia.sisdiaadmin.modelo.Tabela;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class VersaoBeanTest {

	/**
	 * The nanoTime suffix keeps each run's folder and files apart.
	 */
	private final String versao = "teste" + System.nanoTime();
	private final File programas = new File("/sisdia/" + versao);
	private final Map<String, String> arquivos = new HashMap<>();
	private HttpServer linx;
	private Connection bd;

	@Before
	public void inicia() throws Exception {
		programas.mkdirs();
		// Port 0 picks a free port on the loopback address.
		linx = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		linx.createContext("/", troca -> {
			// Answers each path with the map entry stored under it, as UTF-8 bytes.
			byte[] conteudo = arquivos.get(troca.getRequestURI().getPath()).getBytes("UTF-8");
			troca.sendResponseHeaders(200, conteudo.length);
			try (OutputStream saida = troca.getResponseBody()) {
				saida.write(conteudo);
			}
		});
		linx.start();
		bd = ContextoTeste.banco("sisdia@ol_sisdia", "/sql/sisdia.sql", "/sql/systables.sql");
		// Installed figures; the list later expects pedidos with 8 columns and row size 200, plus
		// notas, which is not installed.
		bd.createStatement().execute("insert into systables values ('clientes', 5, 2, 120), ('pedidos', 9, 3, 210)");
		ContextoTeste.novoNavegador();
		HttpServletRequest req = (HttpServletRequest) ContextoTeste.requisicao(Collections.emptyMap()).getExternalContext().getRequest();
		req.getSession().setAttribute("servidorInformix", "sisdia@ol_sisdia");
	}

	@After
	public void limpa() throws IOException {
		linx.stop(0);
		FileUtils.deleteDirectory(programas);
		new File("/sisdia/" + versao + ".md5").delete();
		new File("/sisdia/" + versao + ".dd").delete();
	}

	private VersaoBean bean(String codigo) throws Exception {
		// Sets the current version in parametro; the bean must read it at construction.
		ContextoTeste.executa(bd, "update parametro set valor = ? where chave = 'versao'", codigo);
		VersaoBean bean = new VersaoBean();
		assertEquals(codigo, bean.getVersaoAtual());
		// Points the bean at the local HTTP server's port.
		bean.setServidorLinx("http://localhost:" + linx.getAddress().getPort());
		return bean;
	}

	@Test
	public void listaProgramasETabelasQueDiferemDaVersao() throws Exception {
		Files.write(new File(programas, "igual.4gl").toPath(), "a".getBytes());
		Files.write(new File(programas, "alterado.4gl").toPath(), "b".getBytes());
		String pasta = versao + "/";
		// Lines follow md5sum output: hash, two spaces, then the path relative to /sisdia.
		arquivos.put("/" + versao + ".md5", "0cc175b9c0f1b6a831c399e269772661  " + pasta + "igual.4gl\n"
				+ "4a8a08f09d37b73795649038408b5f33  " + pasta + "alterado.4gl\n"
				+ "8277e0910d750195b448797616e091ad  " + pasta + "faltando.4gl\n");
		// Each table takes four name-value lines: tabname, ncols, nindexes and rowsize.
		arquivos.put("/" + versao + ".dd", "tabname clientes\nncols 5\nnindexes 2\nrowsize 120\n"
				+ "tabname pedidos\nncols 8\nnindexes 3\nrowsize 200\n"
				+ "tabname notas\nncols 4\nnindexes 1\nrowsize 80\n");
		VersaoBean bean = bean(versao);
		bean.verifica();

		// Only mismatches are reported, so igual.4gl and clientes are expected to be absent.
		assertTrue(bean.isResultadoVisivel());
		List<Programa> resultado = bean.getResultadoProgramas();
		assertEquals(2, resultado.size());
		assertEquals(pasta + "alterado.4gl", resultado.get(0).getObjeto());
		assertEquals("desatualizado", resultado.get(0).getSituacao());
		assertEquals(pasta + "faltando.4gl", resultado.get(1).getObjeto());
		// A listed file missing from the folder is inexistente; one whose hash differs is
		// desatualizado.
		assertEquals("inexistente", resultado.get(1).getSituacao());
		List<Tabela> tabelas = bean.getResultadoTabelas();
		assertEquals(2, tabelas.size());
		assertEquals("pedidos", tabelas.get(0).getCodigo());
		assertEquals("desatualizada", tabelas.get(0).getSituacao());
		assertEquals(9, tabelas.get(0).getColunas());
		assertEquals(8, tabelas.get(0).getColunasEsperadas());
		assertEquals(210, tabelas.get(0).getTamRegistro());
		assertEquals("notas", tabelas.get(1).getCodigo());
		assertEquals("inexistente", tabelas.get(1).getSituacao());
	}

	@Test
	public void recusaVersaoForaDaPastaDoSisdia() throws Exception {
		// verifica rejects a version containing .. with an IOException naming it.
		VersaoBean bean = bean("../tmp/" + versao);
		try {
			bean.verifica();
			fail();
		} catch (IOException e) {
			assertEquals("Versão inválida: ../tmp/" + versao, e.getMessage());
		}
	}

}
