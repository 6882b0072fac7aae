/*
 * Wraps one Column object as its content, with an accessor pair and a toString that prints it.
 */
package com.dalrera.quyin.network.bean;

public class Epg {

	/** content **/
	private Column content;

	public Column getContent() {
		return content;
	}

	public void setContent(Column content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "Epg{" +
				"content=" + content +
				'}';
	}
}
