/*
 * Exercises DashBean against a fresh in-memory Derby database built from /sql/sisdia.sql and a
 * mocked JSF request from ContextoTeste. Each test seeds rows and real JPEG files, builds a
 * request carrying the parameters the bean reads, calls init and then the action under test, and
 * checks the bean's image positions and the table rows left behind. Positions in getImagens follow
 * the ordem column and start at 1.
 */
package br.com.belrelia.icarros.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import br.com.belrelia.icarros.ContextoTeste;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.behavior.Behavior;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.primefaces.event.DashboardReorderEvent;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.UploadedFile;

public class DashBeanTest {

	/**
	 * A fresh directory per test, removed afterwards; it is both where the photo files are written
	 * and the DIR_IMAGENS root the bean reads.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private Connection bd;
	private DashBean bean;

	@Before
	public void inicia() throws Exception {
		// ContextoTeste keeps session and cookies in static fields, so they are reset first or the
		// previous test's session would leak in.
		ContextoTeste.novoNavegador();
		// Each call to banco creates a new numbered in-memory database and republishes it under
		// this name, so every test starts with only the script's schema.
		bd = ContextoTeste.banco("sisdia@ol_sisdia", "/sql/sisdia.sql");
		bean = new DashBean();
	}

	private FacesContext requisicao(String... parametros) {
		Map<String, String> mapa = new HashMap<>();
		// Arguments are name/value pairs, e.g. ("chassi", "CH1") gives {chassi=CH1}; an odd count
		// fails on parametros[i + 1].
		for (int i = 0; i < parametros.length; i += 2) {
			mapa.put(parametros[i], parametros[i + 1]);
		}
		// The new mocked context becomes the current instance, so tests that call requisicao twice
		// switch the request the bean sees between calls.
		FacesContext fc = ContextoTeste.requisicao(mapa);
		ExternalContext ec = fc.getExternalContext();
		// BANCO_DADOS must equal the name given to banco so the JNDI lookup finds this test's
		// database.
		when(ec.getInitParameter("BANCO_DADOS")).thenReturn("sisdia@ol_sisdia");
		when(ec.getInitParameter("DIR_IMAGENS")).thenReturn(pasta.getRoot().getPath());
		return fc;
	}

	// Foto gravada no disco e cadastrada para o chassi, com a ordem de anuncio quando dada
	private String foto(int id, int largura, int altura, Integer ordem) throws Exception {
		// Writes a black JPEG of the given size, registers it in dmfoto and links it to chassi CH1
		// in dmfotvei; the cxfotita row, with 0 and 'S' in its other columns, is added only when
		// ordem is given, so null leaves the photo without one.
		File arquivo = pasta.newFile("foto" + id + ".jpg");
		ImageIO.write(new BufferedImage(largura, altura, BufferedImage.TYPE_INT_RGB), "jpg", arquivo);
		ContextoTeste.executa(bd, "insert into dmfoto values (?, ?)", id, arquivo.getPath());
		ContextoTeste.executa(bd, "insert into dmfotvei values ('CH1', ?)", id);
		if (ordem != null) {
			ContextoTeste.executa(bd, "insert into cxfotita values ('CH1', ?, 0, ?, 'S')", id, ordem);
		}
		return arquivo.getPath();
	}

	private String consulta(String sql) throws Exception {
		// Flattens the result: columns trimmed and joined by ",", each row ended by ";", e.g. rows
		// (1,2) and (2,1) give "1,2;2,1;"; no rows give "".
		ResultSet cursor = bd.createStatement().executeQuery(sql);
		StringBuilder linhas = new StringBuilder();
		while (cursor.next()) {
			for (int c = 1; c <= cursor.getMetaData().getColumnCount(); c++) {
				linhas.append(cursor.getString(c).trim()).append(c < cursor.getMetaData().getColumnCount() ? "," : ";");
			}
		}
		return linhas.toString();
	}

	@Test
	public void abrePainelComAsFotosNaOrdemEMiniaturasDe120() throws Exception {
		// The expected sizes trace as: 300x200 scaled to width 120 keeps the ratio, 200 * 120 /
		// 300 = 80; 100x80 is already under 120 and stays unchanged. Ordem 1 puts the small photo
		// at position 1 and makes it the initial selection.
		String grande = foto(1, 300, 200, 2);
		String pequena = foto(2, 100, 80, 1);
		FacesContext fc = requisicao("cnpj", "1", "dealer", "2", "chassi", "CH1");
		bean.init();

		assertEquals("Chassi: CH1", bean.getLabelChassi());
		verify(fc, times(2)).addMessage(any(), any());
		assertEquals(pequena, bean.getImagens()[1].getArquivo());
		assertEquals(100, bean.getImagens()[1].getLargura());
		assertEquals(grande, bean.getImagens()[2].getArquivo());
		assertEquals(120, bean.getImagens()[2].getLargura());
		assertEquals(80, bean.getImagens()[2].getAltura());
		assertSame(bean.getImagens()[1], bean.getSelecionada());

		// A second init with only the logout parameter must invalidate the session.
		fc = requisicao("logout", "1");
		bean.init();
		verify(fc.getExternalContext()).invalidateSession();
	}

	@Test
	public void abrePainelComFotoForaDoFormatoSemArquivoEAlemDaSexta() throws Exception {
		// Photos 1 to 4 are normal; 5 is text saved as .jpg, 6 has a null file, and 7 lies beyond
		// position six, so init must tolerate all three.
		for (int id = 1; id <= 4; id++) {
			foto(id, 10, 10, id);
		}
		File texto = pasta.newFile("texto.jpg");
		Files.write(texto.toPath(), "texto".getBytes("UTF-8"));
		ContextoTeste.executa(bd, "insert into dmfoto values (5, ?), (6, null)", texto.getPath());
		ContextoTeste.executa(bd, "insert into dmfotvei values ('CH1', 5), ('CH1', 6)");
		ContextoTeste.executa(bd, "insert into cxfotita values ('CH1', 5, 0, 5, 'S'), ('CH1', 6, 0, 6, 'S')");
		foto(7, 10, 10, 7);
		requisicao("chassi", "CH1");
		bean.init();

		// An unreadable image keeps its path but gets width 0, and a row with no file still fills
		// its position with a null arquivo.
		assertEquals(texto.getPath(), bean.getImagens()[5].getArquivo());
		assertEquals(0, bean.getImagens()[5].getLargura());
		assertEquals(6, bean.getImagens()[6].getIdFoto());
		assertNull(bean.getImagens()[6].getArquivo());
	}

	@Test
	public void enviaFotoParaAPosicaoEGravaNoBanco() throws Exception {
		requisicao("chassi", "CH1");
		bean.init();
		// uploadListener3 targets position 3; the file lands under DIR_IMAGENS/CHASSI/CH1, gets id
		// 1 as the first dmfoto row, and becomes the selection.
		bean.uploadListener3(new FileUploadEvent(mock(UIComponent.class), arquivo("nova.jpg")));

		File gravado = new File(pasta.getRoot(), "CHASSI/CH1/nova.jpg");
		assertEquals("conteudo", new String(Files.readAllBytes(gravado.toPath()), "UTF-8"));
		assertEquals("1," + gravado.getPath() + ";", consulta("select * from dmfoto"));
		assertEquals("CH1,1;", consulta("select * from dmfotvei"));
		assertEquals(1, bean.getImagens()[3].getIdFoto());
		assertSame(bean.getImagens()[3], bean.getSelecionada());
	}

	@Test
	public void recusaFotoForaDaPastaDoChassi() throws Exception {
		// "../../fora" would resolve beside the temporary root; the upload must fail with an
		// IOException before anything reaches the disk or dmfoto.
		requisicao("chassi", "../../fora");
		bean.init();
		try {
			bean.uploadListener1(new FileUploadEvent(mock(UIComponent.class), arquivo("nova.jpg")));
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage().startsWith("Caminho de arquivo inválido"));
		}
		assertEquals("", consulta("select * from dmfoto"));
		assertFalse(new File(pasta.getRoot().getParentFile(), "fora").exists());
	}

	@Test
	public void envioRecusadoPeloBancoNaoDeixaFotoPendente() throws Exception {
		// A 21-character chassi the database refuses; reading with "with ur" also sees uncommitted
		// rows, so an empty result proves no half-written photo remains.
		requisicao("chassi", "CHASSI-COM-21-LETRAS1");
		bean.init();
		try {
			bean.uploadListener1(new FileUploadEvent(mock(UIComponent.class), arquivo("nova.jpg")));
			fail();
		} catch (SQLException e) {
			assertEquals("", consulta("select * from dmfoto with ur"));
		}
	}

	/**
	 * Mocked upload whose content "conteudo" is what the first upload test reads back from disk.
	 */
	private UploadedFile arquivo(String nome) throws IOException {
		UploadedFile arquivo = mock(UploadedFile.class);
		when(arquivo.getFileName()).thenReturn(nome);
		when(arquivo.getInputstream()).thenReturn(new ByteArrayInputStream("conteudo".getBytes("UTF-8")));
		return arquivo;
	}

	@Test
	public void selecionaFotoPelaPosicao() throws Exception {
		foto(1, 10, 10, 1);
		String segunda = foto(2, 10, 10, 2);
		requisicao("chassi", "CH1");
		bean.init();
		// The second request carries only posicao, which selects by position without reloading.
		requisicao("posicao", "2");
		bean.selecionaImagem();

		assertSame(bean.getImagens()[2], bean.getSelecionada());
		assertEquals(segunda, bean.getImagemSelecionada());
	}

	@Test
	public void marcaInsereEDesmarcaAtualizaOAnuncio() throws Exception {
		// Without ordem neither photo has a cxfotita row, so the first marca must insert one with
		// ordem 2 and 'S', and the second must update that same row to 'N' rather than add
		// another.
		foto(1, 10, 10, null);
		foto(2, 10, 10, null);
		requisicao("chassi", "CH1");
		bean.init();
		bean.setSelecionada(bean.getImagens()[2]);
		bean.getSelecionada().setAnunciar(true);
		bean.marca();
		int id = bean.getSelecionada().getIdFoto();
		assertEquals("CH1," + id + ",0,2,S;", consulta("select * from cxfotita"));

		bean.getSelecionada().setAnunciar(false);
		bean.marca();
		assertEquals("CH1," + id + ",0,2,N;", consulta("select * from cxfotita"));
	}

	@Test
	public void excluiFotoSelecionadaESelecionaAProxima() throws Exception {
		foto(1, 10, 10, 1);
		foto(2, 10, 10, 2);
		FacesContext fc = requisicao("chassi", "CH1");
		bean.init();
		// With no explicit choice the selection is position 1, so deleting empties that slot,
		// moves the selection to position 2 and drops photo 1's rows; three messages in total are
		// expected.
		bean.excluir();

		assertNull(bean.getImagens()[1]);
		assertSame(bean.getImagens()[2], bean.getSelecionada());
		assertEquals("CH1,2;", consulta("select * from dmfotvei"));
		assertEquals("CH1,2,0,2,S;", consulta("select * from cxfotita"));
		verify(fc, times(3)).addMessage(any(), any());
	}

	@Test
	public void reordenaAsFotosArrastadas() throws Exception {
		foto(1, 10, 10, 1);
		foto(2, 10, 10, 2);
		requisicao("chassi", "CH1");
		bean.init();
		// o painel leva a foto 2 para a coluna 0, antes da foto 1
		bean.getModel().transferWidget(bean.getModel().getColumn(1), bean.getModel().getColumn(0), "imagem2", 0);
		// Event arguments are the widget id, item index 0, target column 0 and sender column 1;
		// the bean must swap the ordem values to 1 for photo 2 and 2 for photo 1.
		bean.handleReorder(new DashboardReorderEvent(mock(UIComponent.class), mock(Behavior.class), "imagem2", 0, 0, 1));

		assertEquals(Collections.singletonList("imagem2"), bean.getModel().getColumn(0).getWidgets());
		assertEquals(Collections.singletonList("imagem1"), bean.getModel().getColumn(1).getWidgets());
		assertEquals("1,2;2,1;", consulta("select id_foto, ordem from cxfotita order by id_foto"));
	}

}
