/*
 * Mutable bean for one statistics record: code fills it through the setters and reads it back
 * through the getters. Nothing is checked or defaulted, so unset strings read as null and unset
 * ints as 0.
 */
package com.dalrera.qunyin.statistic;

/**
 * One statistics entry (a page's stay time or a sound's clicks), uploaded as JSON.
 */
public class Event {
    private String id;
    private String name;
    private int count;
    private int type;
    private String version;
    /**
     * Boxed Long, so unlike count and type it stays null until setTime is called, and getTime can
     * return null.
     */
    private Long time;
    private String channel;
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
