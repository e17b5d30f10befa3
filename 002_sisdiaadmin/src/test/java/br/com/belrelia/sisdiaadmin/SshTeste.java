/*
 * Shared test helpers: an SSH server on a free port, started lazily and kept for the JVM, a local
 * shell runner, a last-line reader for logs and a factory for JSF button clicks with given
 * attributes.
 */
package br.com.belrelia.sisdiaadmin;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;

import org.apache.commons.io.IOUtils;
import org.apache.sshd.server.SshServer;

import stubs.SshServidor;

/**
 * Servidor SSH substituto dos testes (root com a senha SENHA) e utilidades dos testes
 */
public class SshTeste {

	public static final String SENHA = "segredo";
	private static SshServer servidor;

	public static int porta() throws IOException {
		// Started once per JVM and reused by every test class; port 0 lets the system pick a free
		// port.
		if (servidor == null) {
			File chave = File.createTempFile("chave", ".ser");
			// Only a fresh, unused path is wanted, so the empty temp file is deleted before being
			// passed as the key file.
			chave.delete();
			servidor = SshServidor.inicia(0, SENHA, new File("../stubs/bin"), chave);
		}
		return servidor.getPort();
	}

	// Executa um comando do shell nesta maquina e devolve a saida
	public static String shell(String comando) throws Exception {
		Process p = new ProcessBuilder("/bin/sh", "-c", comando).redirectErrorStream(true).start();
		// All output is read before waitFor so the child cannot block on a full pipe.
		String saida = IOUtils.toString(p.getInputStream(), StandardCharsets.UTF_8);
		p.waitFor();
		return saida;
	}

	public static String ultimaLinha(File arquivo) throws IOException {
		List<String> linhas = arquivo.exists() ? Files.readAllLines(arquivo.toPath()) : null;
		// A missing or empty file gives an empty string, so callers can compare before and after.
		return linhas == null || linhas.isEmpty() ? "" : linhas.get(linhas.size() - 1);
	}

	// Clique num botao com os atributos dados (nome, valor, ...)
	public static ActionEvent clique(Object... atributos) {
		UIComponent botao = mock(UIComponent.class);
		Map<String, Object> mapa = new HashMap<>();
		// Arguments come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < atributos.length; i += 2) {
			mapa.put((String) atributos[i], atributos[i + 1]);
		}
		when(botao.getAttributes()).thenReturn(mapa);
		return new ActionEvent(botao);
	}

}
