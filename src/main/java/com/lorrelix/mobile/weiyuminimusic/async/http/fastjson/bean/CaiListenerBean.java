/*
 * Holds the server's reply to a colour-ring request as two strings, set and read through
 * accessors. Nothing is checked, so a field never set stays null.
 */
package com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.bean;

/**
 * Plain bean for the colour-ring server's reply: status, and results that carries the failure code.
 */
public class CaiListenerBean {
	private String status;
	private String results;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}

}
