/*
 * The first element inside the SOAP Body gives the operation name, and the text of that element's
 * first child element gives the parameters. An operation with no child element, or a body that
 * cannot be parsed, ends in the catch and gets status 500 with a Client fault.
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Substituto do servico SOAP LinxiCarros (ILinxiCarros, RPC/encoded): responde a qualquer
 * operacao com "operacao:parametros" e devolve uma falha SOAP quando nao consegue ler a requisicao.
 */
public class LinxiCarrosServico {

	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public static HttpServer inicia(int porta) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/", LinxiCarrosServico::atende);
		servidor.start();
		return servidor;
	}

	private static void atende(HttpExchange troca) throws IOException {
		String corpo;
		int status = 200;
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			Document doc = fabrica.newDocumentBuilder().parse(troca.getRequestBody());
			Element operacao = primeiroElemento(doc.getElementsByTagNameNS(SOAP, "Body").item(0));
			Element parametros = primeiroElemento(operacao);
			String nome = operacao.getLocalName();
			corpo = "<ns1:" + nome + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\""
					+ " xmlns:ns1=\"http://tempuri.org/\"><return xsi:type=\"xsd:string\">"
					+ escapa(nome + ":" + parametros.getTextContent()) + "</return></ns1:" + nome + "Response>";
		} catch (Exception e) {
			status = 500;
			corpo = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>Requisicao invalida: "
					+ escapa(String.valueOf(e.getMessage())) + "</faultstring></soapenv:Fault>";
		}
		byte[] resposta = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"" + XSI + "\">"
				+ "<soapenv:Body>" + corpo + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		troca.sendResponseHeaders(status, resposta.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(resposta);
		}
	}

	private static Element primeiroElemento(Node pai) {
		for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escapa(String texto) {
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
