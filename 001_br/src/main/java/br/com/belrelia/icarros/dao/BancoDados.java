package br.com.belrelia.icarros.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.tomcat.dbcp.dbcp.BasicDataSource;

/**
 * Classe utilitaria para execucao de operacoes de banco de dados
 */
public class BancoDados {
	// Armazena o banco de dados configurado no servidor
	private static String banco = "sisdia";
	
	/**
	 * Estabelece conexao com o banco do Erp, conforme parametro armazenado
	 * 
	 * @return Objeto da conexao a ser utilizado
	 * @throws NamingException
	 * @throws SQLException
	 */
	public static Connection conecta() throws NamingException, SQLException {
		return conecta(banco);
	}

	/**
	 * Estabelece conexao com o banco de dados informado
	 * 
	 * @param banco   Nome do banco de dados (recurso jdbc/<banco> do servidor)
	 * @return Objeto da conexao a ser utilizado
	 * @throws NamingException
	 * @throws SQLException
	 */
	public static Connection conecta(String banco) throws NamingException, SQLException {
	   	InitialContext ctx = new InitialContext();
	   	BasicDataSource ds = (BasicDataSource) ctx.lookup("java:comp/env/jdbc/" + banco);
	    Connection bd = ds.getConnection();
	    try {
		    bd.setAutoCommit(false);
		    Statement cmd = bd.createStatement();
		    cmd.execute("set isolation to dirty read");
		    cmd.close();
	    } catch (SQLException e) {
		    bd.close();
		    throw e;
	    }
	    return bd;
	}
	
	/**
	 * Seta o nome do banco de dados a ser utilizado nas consultas
	 * 
	 * @param banco   Nome do banco de dados para conexoes
	 */
	public static void setBanco(String banco) {
		BancoDados.banco = banco;
	}
}
