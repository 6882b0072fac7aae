/*
 * A plain bean for one row, filled through setters after the default constructor; a row whose
 * setters were never called has a null name and targetClass, 0 for resId and tag, and isLastOne
 * false.
 */
package com.dalrera.quyin.model.bean;

/**
 * Row in the "me" list. A row with tag 1 opens targetClass; resId is its icon.
 */
public class UserCenterItem {
    /**
     * 此项在列表中的名称
     */
    private String name;
    private int resId;
    private int tag;
    /**
     * Stored as a Class object, not an instance, so the row only records which class to open;
     * nothing here creates it.
     */
    private Class<?> targetClass;
    /**
     * 是否是一组中的最后一项
     */
    private boolean isLastOne;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }
}
