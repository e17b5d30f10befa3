/*
 * Holds one dbspace record: number, name, chunk count, size and free amount, all set by the
 * constructor. It can also carry a list of Chunk objects.
 */
package br.com.belrelia.sisdiaadmin.modelo;

import java.util.List;

public class DbSpace {

	private int dbsnum;
	private String name;
	/**
	 * nchunks is stored as given and is not derived from the size of the chunks list.
	 */
	private int nchunks;
	private int size;
	private int free;
	/**
	 * Not set by the constructor, so it stays null until setChunks; toString leaves it out.
	 */
	private List<Chunk> chunks;
	
	public DbSpace(int dbsnum, String name, int nchunks, int size, int free) {
		super();
		this.dbsnum = dbsnum;
		this.name = name;
		this.nchunks = nchunks;
		this.size = size;
		this.free = free;
	}
	
	public int getDbsnum() {
		return dbsnum;
	}
	
	public void setDbsnum(int dbsnum) {
		this.dbsnum = dbsnum;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public int getNchunks() {
		return nchunks;
	}
	
	public void setNchunks(int nchunks) {
		this.nchunks = nchunks;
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
		return "Dbspace [dbsnum=" + dbsnum + ", name=" + name + ", nchunks=" 
				+ nchunks + ", size=" + size + ", free=" + free + "]";
	}

	public List<Chunk> getChunks() {
		return chunks;
	}

	public void setChunks(List<Chunk> chunks) {
		this.chunks = chunks;
	}
	
}
