package stubs;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.cipher.BuiltinCiphers;
import org.apache.sshd.common.cipher.Cipher;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.mac.BuiltinMacs;
import org.apache.sshd.common.mac.Mac;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.common.signature.Signature;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellFactory;

/**
 * Substituto do servidor SSH dos servidores de aplicacao e de banco: aceita somente "root" com a
 * senha dada no inicio e executa cada shell como o usuario corrente desta maquina, com as
 * ferramentas substitutas (onmode, onspaces) primeiro no PATH. Oferece os algoritmos antigos que o
 * cliente j2ssh fala.
 */
public class SshServidor {

	public static SshServer inicia(int porta, String senha, File ferramentas, File arquivoChave) throws IOException {
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(porta);
		sshd.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false,
				Arrays.asList(BuiltinDHFactories.dhg1), ServerBuilder.DH2KEX));
		sshd.setCipherFactories(Arrays.<NamedFactory<Cipher>>asList(BuiltinCiphers.tripledescbc, BuiltinCiphers.blowfishcbc));
		sshd.setMacFactories(Arrays.<NamedFactory<Mac>>asList(BuiltinMacs.hmacsha1, BuiltinMacs.hmacmd5));
		sshd.setSignatureFactories(Arrays.<NamedFactory<Signature>>asList(BuiltinSignatures.rsa));
		SimpleGeneratorHostKeyProvider chave = new SimpleGeneratorHostKeyProvider(arquivoChave.toPath());
		chave.setAlgorithm("RSA");
		chave.setKeySize(2048);
		sshd.setKeyPairProvider(chave);
		sshd.setPasswordAuthenticator((usuario, s, sessao) -> "root".equals(usuario) && senha.equals(s));
		// stderr junto do stdout: o j2ssh desconecta com muita saida de erro separada
		sshd.setShellFactory(new ProcessShellFactory("/bin/sh", "/bin/sh", "-c",
				"PATH='" + ferramentas.getAbsolutePath() + "':$PATH; export PATH; exec /bin/sh 2>&1"));
		sshd.start();
		return sshd;
	}

}
