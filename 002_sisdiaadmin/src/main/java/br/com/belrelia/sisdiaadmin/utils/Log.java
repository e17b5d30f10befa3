/*
 * Writes one log line to standard output as cpd, the tag and the message, joined by colons.
 */
package br.com.belrelia.sisdiaadmin.utils;

public class Log {
	
	public static void grava(String tag, String msg){
		System.out.println("cpd:"+tag+":"+msg);
	}

}
