/*
 * A plain holder for a pitch value, a tempo value and a file path, each read and written through
 * its own getter and setter.
 */
package com.dalrera.quyin.entity;

public class TempChanger {
	
	private int pitch;
	private int tempo;
	private String tempFile;

	public int getPitch() {
		return pitch;
	}

	public void setPitch(int pitch) {
		this.pitch = pitch;
	}

	public int getTempo() {
		return tempo;
	}

	public void setTempo(int tempo) {
		this.tempo = tempo;
	}

	public String getTempFile() {
		return tempFile;
	}

	public void setTempFile(String tempFile) {
		this.tempFile = tempFile;
	}
}
