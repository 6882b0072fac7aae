/*
 * Holds three references, Meta, Music and Backer, each filled reflectively; callers must
 * null-check the one they read.
 */
package com.dalrera.quyin.network.bean;

/**
 * 模块的子项：按类型只有其中一项有值
 */
public class FullMeta {

	private Meta meta;
	private Music music;
	private Backer backer;

	public Meta getMeta() {
		return meta;
	}
	public Music getMusic() {
		return music;
	}
	public Backer getBacker() {
		return backer;
	}
}
