/*
 * Compares the installed system with a published version. getVersaoAtual reads the version code
 * through ParametroDAO for the Informix server from InformixBean.getServidorSessao. verifica then
 * uses that code to download the version's .md5 and .dd files from servidorLinx into /sisdia. It
 * checks program checksums by running md5sum and compares the table layout in the .dd file with
 * TabelaDAO.carrega. Only mismatches reach resultadoProgramas and resultadoTabelas. versaoAtual
 * must be filled before verifica, because every URL and file name is built from it.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import br.com.belrelia.sisdiaadmin.dao.ParametroDAO;
import br.com.belrelia.sisdiaadmin.dao.TabelaDAO;
import br.com.belrelia.sisdiaadmin.modelo.Programa;
import br.com.belrelia.sisdiaadmin.modelo.Tabela;
import br.com.belrelia.sisdiaadmin.modelo.Versao;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

public class VersaoBean {

	private String versaoAtual;
	private String servidorLinx = "http://localhost:8080";
	/**
	 * Set to true only at the end of a verifica run that completes.
	 */
	private boolean resultadoVisivel;
	private List<Programa> resultadoProgramas;
	private List<Tabela> resultadoTabelas;
	
	/**
	 * Throws when no version is found for the session's server; otherwise it overwrites
	 * versaoAtual with the stored code.
	 */
	private void carrega() throws Exception {
		String servidorInformix = InformixBean.getServidorSessao();
		Versao versao = ParametroDAO.recuperaVersao(servidorInformix);
		if (versao == null) throw new Exception("Versão do Sisdia não encontrada");
		versaoAtual = versao.getCodigo();
	}
	
	public String verifica() throws MalformedURLException, IOException, ClassNotFoundException, NamingException, SQLException {
		System.out.println("verifica: " + versaoAtual);
		System.out.println("servidorLinx: " + servidorLinx);
		
		String dirSisdia = "/sisdia";
		// Both target paths are checked before any download, so a version code that leaves /sisdia
		// stops the run before network access.
		File arquivoMd5 = arquivoVersao(dirSisdia, ".md5");
		File arquivoDd = arquivoVersao(dirSisdia, ".dd");
		
		// Baixa os arquivos da versão
		BufferedInputStream urlMd5Reader = new BufferedInputStream(
				new URL(servidorLinx + "/" + versaoAtual + ".md5").openStream());
		FileOutputStream md5Writer = 
			new FileOutputStream(arquivoMd5);
		// The 1024-byte buffer is reused for both copies; count holds the bytes read on each pass,
		// and -1 ends the loop.
		byte data[] = new byte[1024];
		int count;
		try {
			while ((count = urlMd5Reader.read(data, 0, 1024)) != -1) {
				md5Writer.write(data, 0, count);
			}
		} finally {
			urlMd5Reader.close();
			md5Writer.close();
		}
		
		BufferedInputStream urlSqlReader = new BufferedInputStream(
				new URL(servidorLinx + "/" + versaoAtual + ".dd").openStream());
		FileOutputStream sqlWriter = 
			new FileOutputStream(arquivoDd);
		try {
			while ((count = urlSqlReader.read(data, 0, 1024)) != -1) {
				sqlWriter.write(data, 0, count);
			}
		} finally {
			urlSqlReader.close();
			sqlWriter.close();
		}
		
		// Verifica os programas
		String[] cmd = { "md5sum", "-c", arquivoMd5.getPath() };
		System.out.println("md5sum -c " + arquivoMd5.getPath());
		// a saida de erro vai para o log do servidor, para nao encher o canal e parar o md5sum
		Process p = new ProcessBuilder(cmd).directory(new File(dirSisdia))
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		BufferedReader md5Reader = 
			new BufferedReader(new InputStreamReader(p.getInputStream()));
		String linha;
		resultadoProgramas = new ArrayList<Programa>();
		// The "A soma coincide" test must come first because that text also contains "coincide".
		// Other lines with "coincide" become desatualizado, and lines with "abertura" become
		// inexistente. The object is the text before the first colon, so "bin/x: ..." yields
		// "bin/x".
		while ((linha = md5Reader.readLine()) != null) {
			System.out.println(linha);
			if (linha.contains("A soma coincide")) continue;
			if (linha.contains("coincide")) {
				Programa resultado = new Programa();
				resultado.setObjeto(linha.split(":")[0]);
				resultado.setSituacao("desatualizado");
				resultadoProgramas.add(resultado);
			} else if (linha.contains("abertura")) {
				Programa resultado = new Programa();
				resultado.setObjeto(linha.split(":")[0]);
				resultado.setSituacao("inexistente");
				resultadoProgramas.add(resultado);
			}
		}
		md5Reader.close();
		
		// Verifica a situação das tabelas
		List<Tabela> tabelasVersao = new ArrayList<Tabela>();
		BufferedReader ddReader = new BufferedReader(
			new FileReader(arquivoDd));
		// A tabname line starts a new table whose code is the second whitespace token ("tabname
		// clientes" gives "clientes"). The ncols and nindexes lines fill in the expected counts.
		// Only a rowsize line adds the table to the list, so a block without rowsize is dropped
		// when the next tabname replaces it.
		Tabela tabela = null;
		try {
			while ((linha = ddReader.readLine()) != null) {
				if (linha.contains("tabname")) {
					String[] partes = linha.split("\\s+");
					System.out.println("linha:" + linha + ":" + partes.length + ":" + partes[0] + ":" + partes[1] + ".");
					tabela = new Tabela();
					tabela.setCodigo(partes[1]);
				} else if (linha.contains("ncols")) {
					String[] partes = linha.split("\\s+");
					// Lines before the first tabname are ignored, and a line with no second token
					// leaves the expected value at 0.
					if (tabela != null && partes.length > 1) 
						tabela.setColunasEsperadas(Integer.parseInt(partes[1]));
				} else if (linha.contains("nindexes")) {
					String[] partes = linha.split("\\s+");
					if (tabela != null && partes.length > 1) 
						tabela.setIndicesEsperados(Integer.parseInt(partes[1]));
				} else if (linha.contains("rowsize")) {
					String[] partes = linha.split("\\s+");
					if (tabela != null) {
						if (partes.length > 1)
							tabela.setTamRegistroEsperado(Integer.parseInt(partes[1]));
						tabelasVersao.add(tabela);
					}
				}
			}
		} finally {
			ddReader.close();
		}
		String servidorInformix = InformixBean.getServidorSessao();
		List<Tabela> tabelasAtuais = TabelaDAO.carrega(servidorInformix);
		for (Tabela tab : tabelasVersao) {
			// indexOf relies on Tabela.equals, which matches by codigo only.
			int t = tabelasAtuais.indexOf(tab);
			if (t < 0) {
				tab.setSituacao("inexistente");
			} else {
				Tabela tabAtual = tabelasAtuais.get(t);
				// If any of the three values differs, the current values are copied next to the
				// expected ones so both can be shown. Tables that match keep situacao null.
				if (tabAtual.getColunas() != tab.getColunasEsperadas()
						|| tabAtual.getIndices() != tab.getIndicesEsperados()
						|| tabAtual.getTamRegistro() != tab.getTamRegistroEsperado()) {
					tab.setSituacao("desatualizada");
					tab.setColunas(tabAtual.getColunas());
					tab.setIndices(tabAtual.getIndices());
					tab.setTamRegistro(tabAtual.getTamRegistro());
				}
			}
		}
		resultadoTabelas = new ArrayList<Tabela>();
		// Only tables marked inexistente or desatualizada are kept.
		for (Tabela tab : tabelasVersao) {
			if (tab.getSituacao() == null) continue;
			resultadoTabelas.add(tab);
		}
		resultadoVisivel = true;
		return null;
	}
	
	/**
	 * Both paths are made canonical, and the file must lie inside the base directory. A version
	 * code such as "../etc/x" resolves to /etc/x.md5, which is outside /sisdia/, and is rejected.
	 */
	private File arquivoVersao(String dir, String extensao) throws IOException {
		File base = new File(dir).getCanonicalFile();
		File arquivo = new File(base, versaoAtual + extensao).getCanonicalFile();
		if (!arquivo.getPath().startsWith(base.getPath() + File.separator))
			throw new IOException("Versão inválida: " + versaoAtual);
		return arquivo;
	}
	
	/**
	 * Queries the database on every call, which replaces any value given through setVersaoAtual.
	 */
	public String getVersaoAtual() throws Exception {
		carrega();
		return versaoAtual;
	}
	
	public void setVersaoAtual(String versaoAtual) {
		this.versaoAtual = versaoAtual;
	}
	
	public String getServidorLinx() {
		return servidorLinx;
	}
	
	public void setServidorLinx(String servidorLinx) {
		this.servidorLinx = servidorLinx;
	}
	
	public boolean isResultadoVisivel() {
		return resultadoVisivel;
	}
	
	public void setResultadoVisivel(boolean resultadoVisivel) {
		this.resultadoVisivel = resultadoVisivel;
	}
	
	public List<Programa> getResultadoProgramas() {
		return resultadoProgramas;
	}
	
	public void setResultadoProgramas(List<Programa> resultadoProgramas) {
		this.resultadoProgramas = resultadoProgramas;
	}
	
	public List<Tabela> getResultadoTabelas() {
		return resultadoTabelas;
	}
	
	public void setResultadoTabelas(List<Tabela> resultadoTabelas) {
		this.resultadoTabelas = resultadoTabelas;
	}

}
