package br.com.belrelia.icarros.controle.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.http.HttpServletResponse;

/**
 * Classe de utilidades na manipulacao de imagens
 */
public class ImageUtils {
	/**
	 * Envia uma imagem armazenada em disco para o cliente
	 * 
	 * @param arquivo   Nome do arquivo a enviar
	 * @param resp      Objeto Response
	 * @throws IOException
	 */
	public static void enviaImagem(String arquivo, HttpServletResponse resp) throws IOException {
		File file = new File(arquivo);
		resp.setHeader("Content-Type", "image/*");
		resp.setHeader("Content-Disposition", "inline; filename=\"" + arquivo + "\"");
		Files.copy(file.toPath(), resp.getOutputStream());
	}
}
