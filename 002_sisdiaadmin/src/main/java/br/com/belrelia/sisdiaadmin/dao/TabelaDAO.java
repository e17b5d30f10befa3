/*
 * Lists the tables of the database named by a banco@servidor string, reading its systables
 * catalog. Each row becomes a Tabela with the trimmed name, column count, index count and row
 * size; the connection is opened per call and closed afterwards.
 */
package br.com.belrelia.sisdiaadmin.dao;

import br.com.belrelia.icarros.dao.BancoDados;
import br.com.belrelia.sisdiaadmin.modelo.Tabela;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

/**
 * Leitura das tabelas do banco Sisdia no catalogo (systables)
 */
public class TabelaDAO {

	public static List<Tabela> carrega(String servidorInformix) throws NamingException, SQLException {
		List<Tabela> tabelas = new ArrayList<Tabela>();
		Connection bd = BancoDados.conecta(servidorInformix);
		// With no where or order by, catalog tables are listed too and the order is whatever the
		// server returns.
		PreparedStatement cmd = bd.prepareStatement("select tabname, ncols, nindexes, rowsize from systables");
		ResultSet cursor = cmd.executeQuery();
		while (cursor.next()) {
			Tabela tabela = new Tabela();
			tabela.setCodigo(cursor.getString("tabname").trim());
			tabela.setColunas(cursor.getInt("ncols"));
			tabela.setIndices(cursor.getInt("nindexes"));
			tabela.setTamRegistro(cursor.getInt("rowsize"));
			tabelas.add(tabela);
		}
		cursor.close();
		bd.close();
		return tabelas;
	}

}
