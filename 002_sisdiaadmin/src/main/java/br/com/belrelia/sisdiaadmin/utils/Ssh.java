/*
 * Runs a shell command on a remote host over SSH with password login and returns the lines it
 * printed. It opens an interactive shell on a pseudo-terminal, wraps the command between two
 * echoed markers, and keeps only the output lines that fall between them.
 */
package br.com.belrelia.sisdiaadmin.utils;

import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.PasswordAuthenticationClient;
import com.sshtools.j2ssh.connection.ChannelInputStream;
import com.sshtools.j2ssh.connection.ChannelOutputStream;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.j2ssh.transport.IgnoreHostKeyVerification;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Ssh {
		
	/**
	 * Returns null if authentication is not complete, and an empty list if no line falls between
	 * the markers; once connected, the client is disconnected on every exit.
	 */
	public static List<String> executa(String host, int porta, String usuario, String senha, String comando) throws IOException{
		
		List<String> resposta = null;
		
		SshClient ssh= new SshClient();
		ssh.connect(host, porta, new IgnoreHostKeyVerification());
		try {
			PasswordAuthenticationClient auth = new PasswordAuthenticationClient();
			auth.setUsername(usuario);
			auth.setPassword(senha);
		
			int res = ssh.authenticate(auth);
		
			if(res!=AuthenticationProtocolState.COMPLETE){ //	Usuario/senha invalidos
				return resposta;
			}
		
			resposta = new ArrayList<>();
			SessionChannelClient sessaoSsh = ssh.openSessionChannel();    
		
			ChannelOutputStream out = sessaoSsh.getOutputStream();
			ChannelInputStream in = sessaoSsh.getInputStream();
		
			sessaoSsh.requestPseudoTerminal("vt100", 80, 25, 0, 0, null);
			sessaoSsh.startShell();
		
			// Marcadores delimitam a saida do comando no eco do terminal
			comando = "echo '#INICIO#'\n"+comando+"\necho '#FIM#'\n";
			System.out.println(comando);
			out.write(comando.getBytes());
		
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		
			String buf;
			boolean inicio = false;
			while ((buf = reader.readLine()) != null) {
				System.out.println(buf);
				// The terminal also echoes the typed echo '#INICIO#' line, so lines containing
				// echo are skipped and collection starts at the printed marker.
				if(buf.contains("#INICIO#") && !buf.contains("echo")){
					inicio = true;
					continue;
				}
			
				if(!inicio)
					continue;
			
				// Any line containing #FIM# ends collection.
				if(buf.contains("#FIM#"))
					break;
				else
					resposta.add(buf);
			}
			sessaoSsh.close();
		
			return resposta;
		} finally {
			// Encerra a conexao tambem quando a autenticacao ou a leitura falha
			ssh.disconnect();
		}
	}

}
