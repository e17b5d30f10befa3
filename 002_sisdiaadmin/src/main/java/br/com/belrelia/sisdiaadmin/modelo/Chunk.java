/*
 * Holds one chunk record: its number, file name, size and free amount, all set through the
 * constructor and changeable through setters. DbSpace keeps a list of these objects, and toString
 * prints all four fields.
 */
package br.com.belrelia.sisdiaadmin.modelo;

public class Chunk {

	private int chknum;
	private String fname;
	private int size;
	private int free;
	
	public Chunk(int chknum, String fname, int size, int free) {
		super();
		this.chknum = chknum;
		this.fname = fname;
		this.size = size;
		this.free = free;
	}
	
	public int getChknum() {
		return chknum;
	}
	
	public void setChknum(int chknum) {
		this.chknum = chknum;
	}
	
	public String getFname() {
		return fname;
	}
	
	public void setFname(String fname) {
		this.fname = fname;
	}
	
	public int getSize() {
		return size;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	public int getFree() {
		return free;
	}
	
	public void setFree(int free) {
		this.free = free;
	}
	
	@Override
	public String toString() {
		return "Chunk [chknum=" + chknum + ", fname=" + fname + ", size=" + size + ", free=" + free + "]";
	}
	
}
