package br.com.belrelia.icarros;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.derby.tools.ij;
import org.apache.tomcat.dbcp.dbcp.BasicDataSource;
import org.primefaces.context.RequestContext;

/**
 * Contexto dos testes: bancos Derby em memoria publicados em java:comp/env/jdbc/<nome> e uma
 * requisicao JSF (parametros, sessao e cookies) como a do servidor.
 */
public abstract class ContextoTeste extends FacesContext {

	private static final Map<String, BasicDataSource> BANCOS = new HashMap<>();
	private static int sequencia;
	private static Map<String, Object> sessao = new HashMap<>();
	private static Map<String, Object> cookies = new HashMap<>();

	public static class Jndi implements InitialContextFactory {
		public Context getInitialContext(Hashtable<?, ?> ambiente) {
			Context ctx = mock(Context.class);
			try {
				when(ctx.lookup(anyString())).thenAnswer(i -> BANCOS.get(i.<String>getArgument(0).replace("java:comp/env/jdbc/", "")));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return ctx;
		}
	}

	/**
	 * Cria um banco vazio com os scripts (recursos do classpath) e o publica com o nome dado
	 */
	public static Connection banco(String nome, String... scripts) throws Exception {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
		BasicDataSource ds = new BasicDataSource();
		ds.setDriverClassName("org.apache.derby.jdbc.EmbeddedDriver");
		ds.setUrl("jdbc:derby:memory:teste" + (++sequencia) + ";create=true");
		BANCOS.put(nome, ds);
		Connection bd = ds.getConnection();
		for (String script : scripts) {
			ij.runScript(bd, ContextoTeste.class.getResourceAsStream(script), "UTF-8", new ByteArrayOutputStream(), "UTF-8");
		}
		return bd;
	}

	/**
	 * Executa o comando SQL com os valores dados como parametros
	 */
	public static void executa(Connection bd, String sql, Object... valores) throws Exception {
		PreparedStatement cmd = bd.prepareStatement(sql);
		for (int i = 0; i < valores.length; i++) {
			cmd.setObject(i + 1, valores[i]);
		}
		cmd.execute();
	}

	/**
	 * Novo navegador: sem sessao e sem cookies
	 */
	public static void novoNavegador() {
		sessao = new HashMap<>();
		cookies = new HashMap<>();
	}

	/**
	 * Nova sessao no mesmo navegador: os cookies ficam
	 */
	public static void novaSessao() {
		sessao = new HashMap<>();
	}

	/**
	 * Nova requisicao JSF corrente com os parametros dados, na sessao e com os cookies correntes
	 */
	public static FacesContext requisicao(Map<String, String> parametros) {
		FacesContext fc = mock(FacesContext.class);
		ExternalContext ec = mock(ExternalContext.class);
		HttpServletRequest req = mock(HttpServletRequest.class);
		HttpSession http = mock(HttpSession.class);
		final Map<String, Object> atributos = sessao, biscoitos = cookies;
		when(fc.getExternalContext()).thenReturn(ec);
		when(fc.getAttributes()).thenReturn(new HashMap<>());
		when(ec.getRequestParameterMap()).thenReturn(parametros);
		when(ec.getRequest()).thenReturn(req);
		when(ec.getRequestCookieMap()).thenReturn(biscoitos);
		when(ec.getRequestContextPath()).thenReturn("/sisdiaadmin");
		doAnswer(i -> biscoitos.put(i.getArgument(0), new Cookie(i.getArgument(0), i.getArgument(1))))
				.when(ec).addResponseCookie(anyString(), any(), any());
		when(req.getSession()).thenReturn(http);
		when(http.getAttribute(anyString())).thenAnswer(i -> atributos.get(i.<String>getArgument(0)));
		doAnswer(i -> atributos.put(i.getArgument(0), i.getArgument(1))).when(http).setAttribute(anyString(), any());
		setCurrentInstance(fc);
		RequestContext.setCurrentInstance(mock(RequestContext.class), fc);
		return fc;
	}

}
