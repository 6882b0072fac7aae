/*
 * Defines pairs of codes and display names for local sound lists, with one set for in-app lists
 * and one for the floating window. Each CODE_ string is paired with the NAME_ constant on the next
 * line. In-app codes start with app_ and floating-window codes start with floating_, so the same
 * kind of list exists under two distinct codes.
 */
package com.dalrera.quyin.model.config;

public class LocalAlbumConst {
    public static final String CODE_APP_RECORDS = "app_records";
    public static final String NAME_APP_RECORDS = "app内录音列表";

    public static final String CODE_APP_LOCA_LOAD = "app_local_load";
    public static final String NAME_APP_LOCA_LOAD = "App内本地趣音加载列表";

    public static final String CODE_APP_SELECTED_LOCAL = "app_local_selected";
    public static final String NAME_APP_SELECTED_LOCAL = "App内本地趣音列表";

    public static final String CODE_APP_LIVES_MARK = "app_lives_mark";
    public static final String NAME_APP_LIVES_MARK = "APP内声卡常用标记音效";

    public static final String CODE_APP_LIVES_OTHERS = "app_lives_others";
    public static final String NAME_APP_LIVES_OTHERS = "APP内声卡其他音效";
    //----------------悬浮窗本地Album 名称--------------------//
    public static final String CODE_FLOATING_SELECTED_LOCAL = "floating_local_selected";
    public static final String NAME_FLOATING_SELECTED_LOCAL = "悬浮窗本地趣音列表";

    public static final String CODE_FLOATING_LIVES_MARK = "floating_lives_mark";
    public static final String NAME_FLOATING_LIVES_MARK = "悬浮窗声卡常用标记音效";

    public static final String CODE_FLOATING_LIVES_OTHERS = "floating_lives_others";
    public static final String NAME_FLOATING_LIVES_OTHERS = "悬浮窗声卡其他音效";

    public static final String CODE_FLOATING_RECORDS = "floating_records";
    public static final String NAME_FLOATING_RECORDS = "悬浮窗录音列表";

    /**
     * The value of this code is floating_musics, not floating_favorites.
     */
    public static final String CODE_FLOATING_FAVORITES = "floating_musics";
    public static final String NAME_FLOATING_FAVORITES = "悬浮窗音乐列表";


}
