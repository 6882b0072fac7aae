/*
 * Declares six private fields and no constructor or methods.
 */
package com.dalrera.quyin.model.config;

public
class MusicConst {

    private long id;
    private String audioUrl;            //本地音乐的 path 字段
    private String code;
    private String name;
    private String imageUrl;
    private int type;

}
