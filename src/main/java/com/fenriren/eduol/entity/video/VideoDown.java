/*
 * Serializable entry for a video download or cache list, carrying display name, play time, path,
 * size figures and two flags. Each entry can hold further VideoDown entries in an
 * insertion-ordered map keyed by Integer, so one type serves both as a group and as its items. The
 * constructor gives the map, both flags, the path and the size label non-null starting values.
 */
package com.fenriren.eduol.entity.video;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class VideoDown implements Serializable{
	
	private static final long serialVersionUID = -2041029301882267360L;
	
	/**
	 * Fields are package-private, so code in this package can read and write them without the
	 * accessors; the int fields default to 0.
	 */
	int vid;
	String vname;
	int playtime;
	String path;
	int cacheSize;
	String chptname;
	String filecacheSize;
	
	/*
	 * 每节的
	 */
	LinkedHashMap<Integer,VideoDown> vmap;
	/**
	 * 文件是否存在
	 */
	Boolean cacheState;
	/**
	 * 是否被选中
	 */
	Boolean iscachedown;
	
	public VideoDown() {
		super();
		// LinkedHashMap iterates in insertion order, so child entries come back in the order they
		// were put; the initial capacity of 0 only sizes the table, which grows as entries are
		// added.
		vmap = new LinkedHashMap<Integer, VideoDown>(0);
		// The Boolean wrappers start as false, so their getters return null only after a setter is
		// passed null.
		cacheState = false;
		iscachedown = false;
		path ="";
		// Size is kept as a display string with its unit, separate from the numeric cacheSize.
		filecacheSize ="0 MB";
		
	}
	
	public String getFilecacheSize() {
		return filecacheSize;
	}
	public void setFilecacheSize(String filecacheSize) {
		this.filecacheSize = filecacheSize;
	}
	public String getChptname() {
		return chptname;
	}
	public void setChptname(String chptname) {
		this.chptname = chptname;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public Boolean getIscachedown() {
		return iscachedown;
	}
	public void setIscachedown(Boolean iscachedown) {
		this.iscachedown = iscachedown;
	}
	public Boolean getCacheState() {
		return cacheState;
	}

	public void setCacheState(Boolean cacheState) {
		this.cacheState = cacheState;
	}

	public LinkedHashMap<Integer, VideoDown> getVmap() {
		return vmap;
	}
	public void setVmap(LinkedHashMap<Integer, VideoDown> vmap) {
		this.vmap = vmap;
	}
	public int getVid() {
		return vid;
	}
	public void setVid(int vid) {
		this.vid = vid;
	}
	public String getVname() {
		return vname;
	}
	public void setVname(String vname) {
		this.vname = vname;
	}
	public int getPlaytime() {
		return playtime;
	}
	public void setPlaytime(int playtime) {
		this.playtime = playtime;
	}
	public int getCacheSize() {
		return cacheSize;
	}
	public void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;
	}
	
}
