/*
 * A plain bean filled through setters; besides name, code and isFirstOne it carries value, the
 * text shown for the field, which stays null until setValue is called.
 */
package com.dalrera.quyin.model.bean;

/**
 * Row in the profile list: the field's name, its code, and the value shown and edited.
 */
public class UserInfoItem {
    /**
     * 此项在列表中的名称
     */
    private String name;
    /**
     * 此项代表的code
     */
    private int code;
    /**
     * 是否是item中的第一项
     */
    private boolean isFirstOne;
    /**
     * 此项的值
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isFirstOne() {
        return isFirstOne;
    }

    public void setFirstOne(boolean firstOne) {
        isFirstOne = firstOne;
    }

    public String getValue() {
        return value;
    }

    /**
     * Replaces the shown value; the item holds only the current one, with no record of earlier
     * text.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
