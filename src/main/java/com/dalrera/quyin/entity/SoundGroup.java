/*
 * Groups SoundItem entries under a type code and type name. MusicDao.initData walks each group's
 * soundItems list to fill the catalogue, so that list must be non-null.
 */
package com.dalrera.quyin.entity;

import com.dalrera.quyin.model.bean.SoundItem;

import java.util.ArrayList;

public class SoundGroup {

	private String typeCode;
	private String typeName;
	private ArrayList<SoundItem> soundItems;
	
	public SoundGroup() {
		super();
	}
	
	public SoundGroup(String typeCode, String typeName, ArrayList<SoundItem> soundItems) {
		super();
		this.typeCode = typeCode;
		this.typeName = typeName;
		this.soundItems = soundItems;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public ArrayList<SoundItem> getSoundItems() {
		return soundItems;
	}

	public void setSoundItems(ArrayList<SoundItem> soundItems) {
		this.soundItems = soundItems;
	}

	@Override
	public String toString() {
		// Includes the list's own text for each SoundItem, so the output grows with the size of
		// the group.
		return "SoundGroup{" +
				"typeCode='" + typeCode + '\'' +
				", typeName='" + typeName + '\'' +
				", soundItems=" + soundItems +
				'}';
	}
}
