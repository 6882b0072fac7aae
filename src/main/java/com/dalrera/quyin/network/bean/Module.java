/*
 * Pairs a Meta for the module itself with a list of FullMeta children, and offers views that pull
 * one part out of each child into a new list. Each view reads the children field at call time, so
 * a list passed to setChildren shows up on the next call.
 */
package com.dalrera.quyin.network.bean;

import java.util.ArrayList;

public class Module {

	private Meta meta;
	private ArrayList<FullMeta> children;
	public Meta getMeta() {
		return meta;
	}
	public void setMeta(Meta meta) {
		this.meta = meta;
	}
	public ArrayList<FullMeta> getChildren() {
		return children;
	}
	
	/**
	 * Returns a new list, empty rather than null when children is null or empty, with one entry
	 * per child in the same order; the music and backer views below work the same way.
	 */
	public ArrayList<Meta> getMetaChildren(){
		ArrayList<Meta> metaChildren  = new ArrayList<Meta>();
		if (children!=null && children.size()>0) {
			for (FullMeta fullmeta : children) {
				metaChildren.add(fullmeta.getMeta());
			}
		}
		return metaChildren;
	}
	
	public ArrayList<Music> getMusicChildren(){
		ArrayList<Music> music = new ArrayList<Music>();
		if (children!=null && children.size()>0) {
			for (FullMeta fullmeta : children) {
				music.add(fullmeta.getMusic());
			}
		}
		return music;
	}
	
	public ArrayList<Backer> getBackerChildren(){
		ArrayList<Backer> metaChildren  = new ArrayList<Backer>();
		if (children!=null && children.size()>0) {
			for (FullMeta fullmeta : children) {
				metaChildren.add(fullmeta.getBacker());
			}
		}
		return metaChildren;
	}
	
	
	public void setChildren(ArrayList<FullMeta> children) {
		this.children = children;
	}
	
	@Override
	public String toString() {
		return "modules{" +
				"meta=" + meta +
				", children=" + children +
				'}';
	}
	
}
