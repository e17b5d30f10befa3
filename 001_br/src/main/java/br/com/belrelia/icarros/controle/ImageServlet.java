/*
 * Answers each GET request by passing the request's servlet path, as the file name, and the
 * response to ImageUtils.enviaImagem.
 */
package br.com.belrelia.icarros.controle;

import br.com.belrelia.icarros.controle.utils.ImageUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class ImageServlet
 */
public class ImageServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			String filename = req.getServletPath();
			ImageUtils.enviaImagem(filename, resp);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
