package stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.derby.drda.NetworkServerControl;
import org.apache.derby.tools.ij;

import com.sun.net.httpserver.HttpServer;

/**
 * Inicia os substitutos dos servidores externos nesta maquina:
 * - Derby (1527) no lugar do Informix: bancos "sisdia" (tabelas do Sisdia e systables) e "sysmaster";
 * - SSH (2222) no lugar dos servidores de aplicacao e de banco;
 * - servico SOAP LinxiCarros (1515);
 * - servidor de atualizacoes da Linx (8080): arquivos estaticos de uma pasta.
 * Propriedades: senha (do root no SSH), sisdia.sql (script do banco Sisdia), ferramentas (pasta dos
 * substitutos onmode e onspaces), linx (pasta dos arquivos de versao) e derby.system.home.
 */
public class Inicia {

	public static void main(String[] args) throws Exception {
		NetworkServerControl derby = new NetworkServerControl(InetAddress.getByName("127.0.0.1"), 1527);
		derby.start(new PrintWriter(System.out, true));
		criaBanco("sisdia", new FileInputStream(System.getProperty("sisdia.sql")),
				Inicia.class.getResourceAsStream("/sql/systables.sql"));
		criaBanco("sysmaster", Inicia.class.getResourceAsStream("/sql/sysmaster.sql"));

		SshServidor.inicia(2222, System.getProperty("senha"), new File(System.getProperty("ferramentas")),
				new File(System.getProperty("derby.system.home"), "chave_ssh"));
		LinxiCarrosServico.inicia(1515);

		Path linx = new File(System.getProperty("linx")).getCanonicalFile().toPath();
		HttpServer arquivos = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		arquivos.createContext("/", troca -> {
			Path arquivo = linx.resolve(troca.getRequestURI().getPath().substring(1)).normalize();
			if (!arquivo.startsWith(linx) || !Files.isRegularFile(arquivo)) {
				troca.sendResponseHeaders(404, -1);
			} else {
				troca.sendResponseHeaders(200, Files.size(arquivo));
				try (OutputStream saida = troca.getResponseBody()) {
					Files.copy(arquivo, saida);
				}
			}
			troca.close();
		});
		arquivos.start();
		System.out.println("Substitutos iniciados");
	}

	// Cria o banco e executa os scripts somente quando ele ainda nao existe
	private static void criaBanco(String nome, InputStream... scripts) throws Exception {
		Connection bd = DriverManager.getConnection("jdbc:derby:" + nome + ";create=true");
		if (bd.getWarnings() == null) {
			for (InputStream script : scripts) {
				ij.runScript(bd, script, "UTF-8", System.out, "UTF-8");
			}
		}
		bd.close();
	}

}
