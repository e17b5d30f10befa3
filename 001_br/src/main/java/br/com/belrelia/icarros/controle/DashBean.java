package br.com.belrelia.icarros.controle;

import br.com.belrelia.icarros.dao.BancoDados;
import br.com.belrelia.icarros.dao.ImagemDao;
import br.com.belrelia.icarros.modelo.Foto;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.imageio.ImageIO;
import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.primefaces.context.RequestContext;
import org.primefaces.event.CloseEvent;
import org.primefaces.event.DashboardReorderEvent;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.event.ToggleEvent;
import org.primefaces.model.DashboardColumn;
import org.primefaces.model.DashboardModel;
import org.primefaces.model.DefaultDashboardColumn;
import org.primefaces.model.DefaultDashboardModel;
import org.primefaces.model.UploadedFile;

@ManagedBean
@SessionScoped
public class DashBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private DashboardModel model;

	private Foto imagens[] = new Foto[7];
	private Foto selecionada;

	private String labelChassi;
	private String imagemSelecionada;

	private String chassi;
	private String cnpj;
	private String dealer;

	/**
	 * Initializes the application by reading the request parameters, retrieving list of images from database by chassis and creating dashboard columns.
	 * The dashboard has 6 columns with one image each; position 0 of the image array holds an empty image.
	 * It also reads the database context parameter that selects the database to be used.
	 * @throws SQLException 
	 * @throws NamingException 
	 * @throws IOException 
	 */
	public void init() throws NamingException, SQLException, IOException {
		// get request parameters
		Map<String,String> params = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
		if(params.get("logout")!=null){
			FacesContext.getCurrentInstance().getExternalContext().invalidateSession();
			return;
		}
		imagens[0] = new Foto();

		// get database parameter and select it when present.
		String banco = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("BANCO_DADOS");
		if(banco!=null) {
			BancoDados.setBanco(banco);
		}
		// get other request parameters. Use fixed data if not provided.
		if (cnpj == null) {
			cnpj = params.get("cnpj");
			if (cnpj == null)
				cnpj = "12345678000110";
			
			dealer = params.get("dealer");
			if (dealer == null)
				dealer = "98080";

			chassi = params.get("chassi");
			if (chassi == null)
				chassi = "12345678901234567";
		}
		System.out.println(cnpj);
		System.out.println(dealer);
		System.out.println(chassi);

		//If page is not loading for the first time, exit.
		if (labelChassi != null) {
			return;
		}
		//Display chassis number on top of the page
		labelChassi = "Chassi: " + chassi;

		//Add messages to inform user how to use the dashboard
		FacesMessage msg1 = new FacesMessage();
		msg1.setSeverity(FacesMessage.SEVERITY_INFO);
		msg1.setSummary("Dica");
		msg1.setDetail("Arraste as caixas das fotos para reordena-las");
		addMessage(msg1);
		FacesMessage msg2 = new FacesMessage();
		msg2.setSeverity(FacesMessage.SEVERITY_INFO);
		msg2.setSummary("Dica");
		msg2.setDetail("Clique em uma foto para seleciona-la");
		addMessage(msg2);

		//Create the dashboard object that is going to be used by the page to render images.
		model = new DefaultDashboardModel();
		DashboardColumn column1 = new DefaultDashboardColumn();
		DashboardColumn column2 = new DefaultDashboardColumn();
		DashboardColumn column3 = new DefaultDashboardColumn();
		DashboardColumn column4 = new DefaultDashboardColumn();
		DashboardColumn column5 = new DefaultDashboardColumn();
		DashboardColumn column6 = new DefaultDashboardColumn();
		column1.addWidget("imagem1");
		column2.addWidget("imagem2");
		column3.addWidget("imagem3");
		column4.addWidget("imagem4");
		column5.addWidget("imagem5");
		column6.addWidget("imagem6");
		model.addColumn(column1);
		model.addColumn(column2);
		model.addColumn(column3);
		model.addColumn(column4);
		model.addColumn(column5);
		model.addColumn(column6);

		//Retrieve from database list of images and their sequence
		selecionada = null;
		List<Foto> lista = ImagemDao.getImagens(chassi);
		// O painel tem seis posicoes; fotos alem da sexta ficam fora dele
		for (int i = 0; i < lista.size() && i + 1 < imagens.length; i++) {
			imagens[i+1] = lista.get(i);
			if (selecionada == null)
				selecionada = imagens[i+1];
			// Foto sem arquivo cadastrado fica sem tamanho
			if (imagens[i+1].getArquivo() == null)
				continue;

			// Read the image size and scale it down to at most 120 pixels wide.
			try {
				BufferedImage img = ImageIO.read(new File(imagens[i+1].getArquivo()));
				if (img == null)
					throw new IOException("Formato de imagem não suportado: " + imagens[i+1].getArquivo());
				System.out.println(imagens[i+1].getArquivo() + " " + img.getWidth() + "x" + img.getHeight());
				int largura = img.getWidth();
				int altura = img.getHeight();
				if (largura > 120) {
					double fator = (double)largura / 120;
					largura /= fator;
					altura /= fator;
				}
				imagens[i+1].setLargura(largura);
				imagens[i+1].setAltura(altura);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (selecionada == null) {
			selecionada = imagens[0];
		}

	}

	/**
	 * Saves the publish flag of the selected image, together with its position, to the database.
	 * @throws IOException 
	 * @throws SQLException 
	 * @throws NamingException 
	 */
	public void marca() throws NamingException, SQLException, IOException {
		System.out.println("marca:" + selecionada.getArquivo());
		System.out.println("marca:" + selecionada.isAnunciar());

		int i;
		for (i = 1; i < imagens.length; i++) {
			if (imagens[i] == selecionada)
				break;
		}

		char sn = selecionada.isAnunciar() ? 'S' : 'N';

		ImagemDao.anunciar(chassi, selecionada.getIdFoto(), selecionada.getIdIcarros(), i, sn);
		selecionada.setAnunciar(sn == 'S');
		update();
	}
	
	/**
	 * Deletes the selected image through ImagemDao and removes it from the list of images.
	 * @return null
	 * @throws IOException 
	 * @throws SQLException 
	 * @throws NamingException 
	 */
	public String excluir() throws NamingException, SQLException, IOException {
		String componente = null;
		for (int i = 1; i < imagens.length; i++) {
			if (selecionada == imagens[i]) {
				componente = "imagem" + i;
				imagens[i] = null;
				break;
			}
		}
		ImagemDao.delete(chassi, selecionada.getIdFoto());
		selecionada = imagens[0];
		for (int i = 1; i < imagens.length; i++) {
			if (imagens[i] != null) {
				selecionada = imagens[i];
				break;
			}
		}
		RequestContext.getCurrentInstance().update("frmFotos:" + componente);
		update();
		FacesMessage msg = new FacesMessage();
		msg.setSeverity(FacesMessage.SEVERITY_INFO);
		msg.setSummary("Informação");
		msg.setDetail("Foto removida com sucesso");
		addMessage(msg);
		return null;
	}

	/**
	 * Force update of frame components (images, command buttons)
	 */
	private void update() {
		RequestContext.getCurrentInstance().update("frmFotos:dashboard");
		RequestContext.getCurrentInstance().update("frmFotos:msgs");
		RequestContext.getCurrentInstance().update("frmFotos:comandos");
		RequestContext.getCurrentInstance().update("frmFotos:enviar");
		RequestContext.getCurrentInstance().update("frmFotos:excluir");
		RequestContext.getCurrentInstance().update("frmFotos:remover");
		RequestContext.getCurrentInstance().update("frmFotos:selecionada");
		RequestContext.getCurrentInstance().update("frmFotos:labelImagem");
		RequestContext.getCurrentInstance().update("frmFotos:labelImagemId");
	}

	/**
	 * These methods implement an event listener that is called when image is uploaded.
	 * There are 6 listeners, one for each field (imagem1 to imagem6).
	 * After the image is on server, it is saved to database and is displayed as thumb on the screen.
	 * @param e
	 * @throws IOException
	 * @throws NamingException
	 * @throws SQLException
	 */
	public void uploadListener1(FileUploadEvent e) throws IOException, NamingException, SQLException {
		imagens[1] = novaFoto("imagem1", e.getFile());
	}
	public void uploadListener2(FileUploadEvent e) throws IOException, NamingException, SQLException {
		imagens[2] = novaFoto("imagem2", e.getFile());
	}
	public void uploadListener3(FileUploadEvent e) throws IOException, NamingException, SQLException {
		imagens[3] = novaFoto("imagem3", e.getFile());
	}
	public void uploadListener4(FileUploadEvent e) throws IOException, NamingException, SQLException {
		imagens[4] = novaFoto("imagem4", e.getFile());
	}
	public void uploadListener5(FileUploadEvent e) throws IOException, NamingException, SQLException {
		imagens[5] = novaFoto("imagem5", e.getFile());
	}
	public void uploadListener6(FileUploadEvent e) throws IOException, NamingException, SQLException {
		imagens[6] = novaFoto("imagem6", e.getFile());
	}

	/**
	 * Create new image record on database and upload image file to server storage.
	 * The root directory for all images is specified in DIR_IMAGENS context parameter.
	 * Images for a chassis are stored in sub-directory of DIR_IMAGENS called CHASSI/<chassi_number>/<file_name>.
	 * @param componente
	 * @param file
	 * @throws IOException 
	 * @throws NamingException 
	 * @throws SQLException 
	 */
	private Foto novaFoto(String componente, UploadedFile file) throws IOException, NamingException, SQLException {
		System.out.println("upload:" + file.getFileName());
		String dirImagens = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("DIR_IMAGENS");
		String dir = dirImagens + "/CHASSI/" + chassi + "/";
		String arquivo = dir + FilenameUtils.getName(file.getFileName());
		File base = new File(dirImagens + "/CHASSI").getCanonicalFile();
		File destino = new File(arquivo).getCanonicalFile();
		if (!destino.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("Caminho de arquivo inválido: " + arquivo);
		}
		File d = new File(dirImagens);
		if (!d.exists())
			d.mkdir();
		d = new File(dirImagens + "/CHASSI");
		if (!d.exists())
			d.mkdir();
		d = new File(dirImagens + "/CHASSI/" + chassi);
		if (!d.exists())
			d.mkdir();

		//Upload image file to server
		InputStream input = file.getInputstream();
		OutputStream output = new FileOutputStream(new File(arquivo));
		try {
			IOUtils.copy(input, output);
		} finally {
			output.close();
			input.close();
		}

		//Save image to database
		Foto imagem = new Foto();
		String partes [] = arquivo.split("/");
		imagem.setNome(partes[partes.length-1].replace(".jpg", ""));
		imagem.setArquivo(arquivo);
		selecionada = imagem;
		int idFoto = ImagemDao.insert(chassi, arquivo);
		imagem.setIdFoto(idFoto);
		RequestContext.getCurrentInstance().update("frmFotos:" + componente);
		update();
		return imagem;
	}

	/**
	 * User clicks a thumb image, which sets the main picture (called selecionada) from the "posicao" request parameter.
	 */
	public void selecionaImagem() {
		Map<String,String> params = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
		String posicao = params.get("posicao");
		selecionada = imagens[Integer.parseInt(posicao)];
		update();
	}

	/**
	 * When user drags an image to reposition the image sequence.
	 * Then updates database with the new sequence.
	 */
	public void handleReorder(DashboardReorderEvent event) throws NumberFormatException, SQLException, ServiceException, NamingException, IOException {
		System.out.printf("move %d:%s de %d para %d%n", 
				event.getItemIndex(),
				event.getWidgetId(),
				event.getSenderColumnIndex(),
				event.getColumnIndex());

		int iRemover = event.getItemIndex() == 0 ? 1 : 0;
		String wRemover = model.getColumn(event.getColumnIndex()).getWidget(iRemover);

		model.getColumn(event.getColumnIndex()).removeWidget(wRemover);
		model.getColumn(event.getSenderColumnIndex()).addWidget(wRemover);

		RequestContext.getCurrentInstance().update("frmFotos:dashboard");
		alteraSequencia();

		FacesMessage msg = new FacesMessage();
		msg.setSeverity(FacesMessage.SEVERITY_INFO);
		msg.setSummary("Informação");
		msg.setDetail("Fotos ordenadas com sucesso");
		addMessage(msg);
	}

	/**
	 * Updates database with new sequence of images
	 * @throws IOException 
	 * @throws SQLException 
	 * @throws NamingException 
	 */
	private void alteraSequencia() throws NamingException, SQLException, IOException {
		for (int c = 0; c < 6; c++) {
			if (model.getColumn(0).getWidgetCount() == 0)
				continue;

			String widget = model.getColumn(c).getWidget(0);
			int seq = Integer.parseInt(widget.substring(6));
			if ((imagens[seq] == null) || (imagens[seq].getIdFoto() == 0))
				continue;
			ImagemDao.updateSequencia(chassi, imagens[seq].getIdFoto(), c + 1);
		}
	}

	public void handleClose(CloseEvent event) {
		//nothing happens
	}

	public void handleToggle(ToggleEvent event) {
		//nothing happens
	}

	private void addMessage(FacesMessage message) {
		FacesContext.getCurrentInstance().addMessage(null, message);
		RequestContext.getCurrentInstance().update("frmFotos:msgs");
	}

	public DashboardModel getModel() {
		return model;
	}

	public void setModel(DashboardModel model) {
		this.model = model;
	}

	public String getLabelChassi() {
		return labelChassi;
	}

	public void setLabelChassi(String labelChassi) {
		this.labelChassi = labelChassi;
	}

	public String getImagemSelecionada() {
		if (selecionada == null)
			return null;
		imagemSelecionada = selecionada.getArquivo();
		return imagemSelecionada;
	}

	public void setImagemSelecionada(String imagemSelecionada) {
		this.imagemSelecionada = imagemSelecionada;
	}

	public Foto getSelecionada() {
		return selecionada;
	}

	public void setSelecionada(Foto selecionada) {
		this.selecionada = selecionada;
	}

	public String getChassi() {
		return chassi;
	}

	public void setChassi(String chassi) {
		this.chassi = chassi;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getDealer() {
		return dealer;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	public Foto[] getImagens() {
		return imagens;
	}

	public void setImagens(Foto[] imagens) {
		this.imagens = imagens;
	}

}
