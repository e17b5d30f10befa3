package br.com.belrelia.icarros.dao;

import br.com.belrelia.icarros.modelo.Foto;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

/**
 * Classe responsavel pela manipulacao dos dados de imagens no banco de dados
 */
public class ImagemDao {
	/**
	 * Obtem lista de imagens de veiculo
	 * 
	 * @param veiculo   Id do veiculo
	 * @return Lista de imagens
	 * @throws NamingException 
	 * @throws SQLException 
	 * @throws IOException 
	 */
	public static List<Foto> getImagens(String veiculo) throws NamingException, SQLException, IOException {
		List<Foto> imagens = new ArrayList<Foto>();
		Connection bd = BancoDados.conecta();
		try {
			String sql = "select b.id_foto,b.caminhoarquivo,c.id_icarros,c.ordem,c.anunciar " + 
					"from dmfotvei a " +
					"inner join dmfoto b on b.id_foto = a.id_foto " + 
					"left outer join cxfotita c on c.chassis = a.chassis and c.id_foto = a.id_foto " +
					"where a.chassis = ? " + 
					"order by c.ordem";
			PreparedStatement cmd = bd.prepareStatement(sql);
			cmd.setString(1, veiculo);
			ResultSet cursor = cmd.executeQuery();
			while (cursor.next()) {
				String arquivo = cursor.getString("caminhoarquivo");
				int idFoto = cursor.getInt("id_foto");
				if (arquivo != null) {
					arquivo = arquivo.replace("\\\\", "/");
				}
			
				String[] partes = (arquivo == null ? "" : arquivo).split("/");
				int idIcarros = cursor.getInt("id_icarros");
				Foto imagem = new Foto();
				imagem.setIdFoto(idFoto);
				imagem.setNome(partes[partes.length - 1]);
				imagem.setArquivo(arquivo);
				imagem.setIdIcarros(idIcarros);
				String anunciar = cursor.getString("anunciar");
				imagem.setAnunciar(anunciar != null && anunciar.equals("S"));
				imagens.add(imagem);
			}

			cursor.close();
		} finally {
			bd.close();
		}
		return imagens;
	}

	/**
	 * Insere uma nova imagem para o veiculo
	 * (sincronizado: o id da nova imagem e o maior id gravado mais um)
	 * 
	 * @param veiculo   Id do veiculo
	 * @param arquivo   Nome do arquivo a ser armazenado
	 * @return Indice da imagem inserida
	 * @throws NamingException
	 * @throws SQLException
	 * @throws IOException
	 */
	public static synchronized int insert(String veiculo, String arquivo) throws NamingException, SQLException, IOException {
		Connection bd = BancoDados.conecta();
		int seq = 0;
		try {
			String sql = "select max(id_foto) from dmfoto";
			Statement cmd = bd.createStatement();
			ResultSet cursor = cmd.executeQuery(sql);
			if (cursor.next()) {
				seq = cursor.getInt(1);
			}
		
			cursor.close();
			cmd.close();
			sql = "insert into dmfoto(id_foto, caminhoarquivo) values (?, ?)";
			PreparedStatement pcmd = bd.prepareStatement(sql);
			pcmd.setInt(1, seq + 1);
			pcmd.setString(2, arquivo);
			pcmd.execute();
			pcmd.close();
			sql = "insert into dmfotvei(chassis, id_foto) values (?, ?)";
			pcmd = bd.prepareStatement(sql);
			pcmd.setString(1, veiculo);
			pcmd.setInt(2, seq + 1);
			pcmd.execute();
			pcmd.close();

			bd.commit();
		} catch (SQLException e) {
			bd.rollback();
			throw e;
		} finally {
			bd.close();
		}
		return seq + 1;
	}

	/**
	 * Altera a flag que indica que a imagem deve ser disponibilizada no site
	 * 
	 * @param veiculo    Id do veiculo
	 * @param idFoto     Chave da imagem
	 * @param idIcarros  Id do Icarros
	 * @param ordem      Ordem da imagem
	 * @param sn         Se anuncia ou nao a imagem
	 * @throws NamingException
	 * @throws SQLException
	 * @throws IOException
	 */
	public static void anunciar(String veiculo, int idFoto, int idIcarros, int ordem, char sn)
			throws NamingException, SQLException, IOException {

		Connection bd = BancoDados.conecta();
		try {
			PreparedStatement cmd = null;
			String sql = null;
		
			boolean atualizar = true;
			// Verifica se a imagem ja esta cadastrada para anuncio
			if (idIcarros == 0 && sn == 'S') {
				boolean existe = false;
				sql = "select anunciar from cxfotita where chassis=? and id_foto=?";
				cmd = bd.prepareStatement(sql);
				cmd.setString(1, veiculo);
				cmd.setInt(2, idFoto);
				ResultSet cursor = cmd.executeQuery();
				if (cursor.next()) {
					existe = true;
					String anunciar = cursor.getString("anunciar");
					if (anunciar != null && anunciar.equals("N")) {
						atualizar = true;
					}
				}
				cursor.close();
				cmd.close();

				// Se nao existe deve fazer o insert da imagem
				if (!existe) {
					sql = "insert into cxfotita(chassis, id_foto, id_icarros, ordem, anunciar)  " + "values (?, ?, ?, ?, ?)";
					atualizar = false;
				}
			}
		
			// Efetua o update da imagem
			if (atualizar) {
				sql = "update cxfotita set anunciar = ? where chassis=? and id_foto=?";
			}
		
			// Executa o comando
			cmd = bd.prepareStatement(sql);
			if (atualizar) {
				cmd.setString(1, String.valueOf(sn));
				cmd.setString(2, veiculo);
				cmd.setInt(3, idFoto);
			} else {
				cmd.setString(1, veiculo);
				cmd.setInt(2, idFoto);
				cmd.setInt(3, idIcarros);
				cmd.setInt(4, ordem);
				cmd.setString(5, String.valueOf(sn));
			}
			cmd.execute();
			cmd.close();

			bd.commit();
		} catch (SQLException e) {
			bd.rollback();
			throw e;
		} finally {
			bd.close();
		}
	}
	
	/**
	 * Exclui uma imagem do veiculo definido
	 * 
	 * @param veiculo   Id do veiculo
	 * @param id        Id da imagem
	 * @throws NamingException 
	 * @throws SQLException 
	 * @throws IOException 
	 */
	public static void delete(String veiculo, int id) throws NamingException, SQLException, IOException {
		Connection bd = BancoDados.conecta();

		try {
			String sql = "delete from dmfotvei where chassis=? and id_foto=?";
			PreparedStatement cmd = bd.prepareStatement(sql);
			cmd.setString(1, veiculo);
			cmd.setInt(2, id);
			cmd.execute();
			cmd.close();

			sql = "delete from cxfotita where chassis=? and id_foto=?";
			cmd = bd.prepareStatement(sql);
			cmd.setString(1, veiculo);
			cmd.setInt(2, id);
			cmd.execute();
			cmd.close();
		
			bd.commit();
		} catch (SQLException e) {
			bd.rollback();
			throw e;
		} finally {
			bd.close();
		}
	}
	
	/**
	 * Atualiza a ordem de apresentacao da imagem no site
	 * 
	 * @param veiculo   Id do veiculo
	 * @param idFoto    Id da imagem
	 * @param ordem     Ordem da imagem
	 * @throws NamingException
	 * @throws SQLException
	 * @throws IOException
	 */
	public static void updateSequencia(String veiculo, int idFoto, int ordem) 
			throws NamingException, SQLException, IOException {
		Connection bd = BancoDados.conecta();
		
		try {
			String sql = "update cxfotita set ordem = ? where chassis=? and id_foto=?";
		
			PreparedStatement cmd = bd.prepareStatement(sql);
			cmd.setInt(1, ordem);
			cmd.setString(2, veiculo);
			cmd.setInt(3, idFoto);
			cmd.execute();
			cmd.close();

			bd.commit();
		} catch (SQLException e) {
			bd.rollback();
			throw e;
		} finally {
			bd.close();
		}
	}
}
