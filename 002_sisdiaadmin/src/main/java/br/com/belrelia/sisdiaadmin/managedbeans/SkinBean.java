/*
 * Keeps the chosen interface skin in a cookie named sisdiaadmin_skin and offers a fixed list of
 * skin names. The constructor reads the cookie, and setSkin writes it before updating the field.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import br.com.belrelia.sisdiaadmin.utils.Param;

import java.util.ArrayList;
import java.util.List;

public class SkinBean {
	
	private String skin;
	private List<String> skins;
	
	public SkinBean() {
		String cookie = Param.getCookie("sisdiaadmin_skin");
		// When Param.getCookie returns null, skin keeps its default of null.
		if (cookie != null) this.skin = cookie;
	}
	
	public String getSkin() {
		return skin;
	}
	
	public void setSkin(String skin) {
		Param.setCookie("sisdiaadmin_skin", skin);
		this.skin = skin;
	}
	
	public List<String> getSkins() {
		// Each call builds a new list with the same seven names in the same order.
		skins = new ArrayList<String>();
		skins.add("blueSky");
		skins.add("wine");
		skins.add("ruby");
		skins.add("japanCherry");
		skins.add("emeraldTown");
		skins.add("deepMarine");
		skins.add("classic");
		return skins;
	}
	
	public void setSkins(List<String> skins) {
		this.skins = skins;
	}
	
}
