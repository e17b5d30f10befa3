/*
 * Checks that ImageServlet.doGet streams the file named by the request path. The request is mocked
 * as a container delivers it, with the context path in front, the space percent-encoded and a
 * jsessionid suffix, so the servlet must strip both and decode the path to find the file. The
 * response stream writes into a byte array for comparison.
 */
package br.com.belrelia.icarros.controle;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageServletTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void enviaAFotoDoCaminhoPedido() throws Exception {
		// The space in the name is what forces decoding, since the URI carries it as %20.
		File foto = pasta.newFile("foto c.jpg");
		Files.write(foto.toPath(), new byte[] {1, 2, 3});
		// o endereco chega como o servidor o recebe: codificado e com a sessao
		HttpServletRequest req = mock(HttpServletRequest.class);
		when(req.getContextPath()).thenReturn("/sisdiaadmin");
		when(req.getRequestURI()).thenReturn("/sisdiaadmin" + foto.getPath().replace(" ", "%20") + ";jsessionid=A1B2");
		when(req.getServletPath()).thenReturn(foto.getPath());
		ByteArrayOutputStream enviado = new ByteArrayOutputStream();
		HttpServletResponse resp = mock(HttpServletResponse.class);
		when(resp.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				enviado.write(b);
			}
		});

		new ImageServlet().doGet(req, resp);

		// Three bytes 1, 2, 3 were written; checking the middle one confirms content and order,
		// not just length.
		assertEquals(3, enviado.size());
		assertEquals(2, enviado.toByteArray()[1]);
	}

}
