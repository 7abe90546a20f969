/*
 * Mutable holder of one tune's id, author and name, one getter and setter per field. Nothing is
 * validated, so an unset field stays null.
 */
package com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.bean;

/**
 * Plain bean for one "gequ2" entry of the bundled tune list.
 */
public class MusicInfoBean {
	private String music_id;
	private String author_name;
	private String music_name;

	public String getMusic_id() {
		return music_id;
	}

	public void setMusic_id(String music_id) {
		this.music_id = music_id;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}

	public String getMusic_name() {
		return music_name;
	}

	public void setMusic_name(String music_name) {
		this.music_name = music_name;
	}

}
