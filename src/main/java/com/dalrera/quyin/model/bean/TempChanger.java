/*
 * Carries the values for one pitch and tempo change, both plain ints with no range checks,
 * together with a file string; the three default to 0, 0 and null until set.
 */
package com.dalrera.quyin.model.bean;

public class TempChanger {
    // 音调
    private int pitch;
    // 节奏
    private int tempo;
    // 文件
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
