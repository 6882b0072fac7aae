/*
 * Describes one entry of a settings list: its display name, a code saying which setting it stands
 * for, and a flag for the first item.
 */
package com.dalrera.quyin.model.bean;

public class SettingItem {
    /**
     * Codes 1 to 5 identify the account, version, feedback, about and logout entries; setCode does
     * not restrict values to these.
     */
    public static final int CODE_ACCOUNT = 1;
    public static final int CODE_VERSION = 2;
    public static final int CODE_FEEDBACK = 3;
    public static final int CODE_ABOUT_QUYIN = 4;
    // 退出登录
    public static final int CODE_LOGOUT = 5;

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

    @Override
    public String toString() {
        // Prints the name, the code and the first-item flag inside braces.
        return "UserInfoItem{" +
                "name='" + name + '\'' +
                ", code=" + code +
                ", isFirstOne=" + isFirstOne +
                '}';
    }
}
