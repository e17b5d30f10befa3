package br.com.belrelia.sisdiaadmin.dao;

import br.com.belrelia.icarros.dao.BancoDados;
import br.com.belrelia.sisdiaadmin.modelo.Versao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Leitura dos parametros do Sisdia
 */
public class ParametroDAO {

	/**
	 * Recupera a versao instalada do Sisdia (parametro "versao")
	 * 
	 * @param servidorInformix   banco@servidor da sessao
	 * @return Versao ou null quando nao cadastrada
	 */
	public static Versao recuperaVersao(String servidorInformix) throws NamingException, SQLException {
		Versao versao = null;
		Connection bd = BancoDados.conecta(servidorInformix);
		PreparedStatement cmd = bd.prepareStatement("select valor from parametro where chave = ?");
		cmd.setString(1, "versao");
		ResultSet cursor = cmd.executeQuery();
		if (cursor.next()) {
			versao = new Versao();
			versao.setCodigo(cursor.getString("valor").trim());
		}
		cursor.close();
		bd.close();
		return versao;
	}

}
