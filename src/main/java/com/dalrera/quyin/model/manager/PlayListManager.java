/*
 * Holds the play queue in a shared singleton: a Music list, a cursor into it and a loop mode.
 * markPlayingMusic and refreshDatas replace the list. getQueueCurrent, getQueueNext and
 * getQueuePrevious then read or move the cursor according to loopMode, and the current and next
 * reads report the chosen track to TencentReportManager. loopSetting keeps the user's chosen mode,
 * while loopMode can be switched to single play for a while and restored from loopSetting. The
 * list is kept by reference, so removeItem and clearQueue also change the caller's ArrayList.
 */
package com.dalrera.quyin.model.manager;

import com.dalrera.quyin.model.impl.PlayPositionListener;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.network.bean.Music;

import java.util.ArrayList;

public class PlayListManager {
    private static final String TAG= "PlayListManager";
    private static PlayListManager instance;
    /**
     * Receives the cursor index when markPlayingPositon is called.
     */
    private PlayPositionListener listener;//播放进度更新 回调，播放列表模块的游标高亮显示接收这个回调

    public PlayPositionListener getListener() {
        return listener;
    }

    public void setPlayPositionListener(PlayPositionListener listener) {
        this.listener = listener;
    }
    public void removePlayPositionListener(){
        this.listener=null;
    }


    public static PlayListManager getInstance(){
        if(instance==null){
            instance = new PlayListManager();
        }
        return instance;
    }



    private ArrayList<Music> playList = new ArrayList<Music>();
    private int currentPos = 0;
    private int duration;
    /**
     * loopMode steers navigation, while loopSetting is what getLoopMode returns and what
     * switchToSettingMode restores.
     */
    private String loopMode=MODEL_LOOP_LIST;
    private String loopSetting = MODEL_LOOP_LIST;//保存播放模式信息，单曲循环模式和完整循环列表模式

    public static final String MODEL_SINGLE      = "single";
    public static final String MODEL_LOOP_LIST   = "loop_list";
    public static final String MODEL_LOOP_SINGLE = "loop_single";


    private String listCode;
    private String listName;

    private PlayListManager() { }

    //标记一个新的列表 开始播放，此方法会刷新列表的内容

    /**
     * @param listName 保留为了进行腾讯 精细化统计上报，统计将播放的歌单
     * @param listCode 保留为了进行腾讯 精细化统计上报，统计将播放的歌单
     * @param musics 播放列表，精细化统计上报
     * @param currentPos 当前游标位置
     */
    public void markPlayingMusic(String listCode,String listName, ArrayList<Music> musics,int currentPos){
        //对播放列表统计页面做统计上报，标记正在播放么个页面
        TencentReportManager.getInstance(QuyinApplication.getInstance()).reportAlbumMusicPlay(listCode,listName,musics.get(currentPos).getCode(),musics.get(currentPos).getName());
        // A null code or name keeps the previous list's value. The report above has already used
        // the arguments as passed, and musics.get(currentPos) there needs a valid index.
        if(listCode!=null){
            this.listCode=listCode;
        }
        if(listName!=null){
            this.listName=listName;
        }
        // The caller's list is stored without copying, so later changes by either side are shared.
        playList= musics;
        this.currentPos=currentPos;
    }

    /**
     * @param listCode 保留为了统计将播放的歌单，做上报
     * @param list 刷新列表，主要是播放和 列表里面的图标显示统一(包括了播放的逻辑)
     */
    public void refreshDatas(String listCode, ArrayList<Music> list){
        // Unlike markPlayingMusic, a null listCode overwrites the stored one here, and listName is
        // left unchanged.
        this.listCode=listCode;
        playList = list;

        //对引起的bug的保护,怀疑 刷新后的列表比之前的列表短导致崩溃
        if(currentPos>=playList.size()){
            // Clamps the cursor to the new end. For example, cursor 7 with a new list of 5 becomes
            // 4. An empty list gives -1, and getQueueCurrent then fails inside its try block and
            // returns null.
            currentPos=playList.size()-1;
        }
    }

    public String getListCode(){
        return listCode;
    }

    public String getListName(){
        return listName;
    }

    public int getCount(){
        return playList != null ? playList.size() : 0;
    }

    public Music getQueueCurrent(){
        // Any exception from the report or from get is caught, and the method then returns null.
        try{
            // Every successful read also sends a play report for the current track.
            if (playList != null && playList.size() > currentPos){
                //在这个位置做一次上报，标记正在播放么个页面
                TencentReportManager.getInstance(QuyinApplication.getInstance()).reportAlbumMusicPlay(listCode,listName,playList.get(currentPos).getCode(),playList.get(currentPos).getName());

                return playList.get(currentPos);
            }
        } catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }
    public void markPlayingPositon(){
        if(listener!=null){
            listener.onPlaying(currentPos);
        }
    }

    public Music getQueueNext(){
        Music music;
        // Single-track loop returns the same track without moving the cursor. MODEL_SINGLE falls
        // through to null, so nothing follows the current track.
        if (MODEL_LOOP_SINGLE.equals(loopMode) && playList != null && playList.size() > 0){
            //在这个位置做一次上报，标记正在播放么个页面
            TencentReportManager.getInstance(QuyinApplication.getInstance()).reportAlbumMusicPlay(listCode,listName,playList.get(currentPos).getCode(),playList.get(currentPos).getName());

            music = playList.get(currentPos);
        }else if (MODEL_LOOP_LIST.equals(loopMode) && playList != null && playList.size() > 0){
            //如果已到列表末尾，则置0,重新播放；否则游标后移

            if (playList.size() <= currentPos + 1){
                currentPos = 0;
                //在这个位置做一次上报，标记正在播放么个页面
                TencentReportManager.getInstance(QuyinApplication.getInstance()).reportAlbumMusicPlay(listCode,listName,playList.get(currentPos).getCode(),playList.get(currentPos).getName());
                music = playList.get(0);
            }else{
                currentPos++;
                //在这个位置做一次上报，标记正在播放么个页面
                TencentReportManager.getInstance(QuyinApplication.getInstance()).reportAlbumMusicPlay(listCode,listName,playList.get(currentPos).getCode(),playList.get(currentPos).getName());
                music = playList.get(currentPos);
            }
        }else{
            music = null;
        }

        return music;
    }

    public Music getQueuePrevious(){
        Music music = null;
        if (playList != null && playList.size() != 0){
            // Both single modes replay the current track here, whereas getQueueNext returns null
            // for MODEL_SINGLE; this method sends no report.
            if (MODEL_LOOP_SINGLE.equals(loopMode) || MODEL_SINGLE.equals(loopMode)){
                music = playList.get(currentPos); // 循环
            }else if (MODEL_LOOP_LIST.equals(loopMode) && playList != null && playList.size() > 0){
                // Wraps to the end. For example, with cursor 0 and size 3 the cursor becomes 2.
                if (currentPos <= 0){
                    currentPos = playList.size() - 1;
                    music = playList.get(currentPos);
                }else{
                    currentPos -- ;
                    music = playList.get(currentPos);
                }
            }
        }
        return music;
    }



    public void removeItem(int position){
        if (playList != null && playList.size() > 0 ){
            // Removes at most the one element at position, and nothing when position is out of
            // range.
            for (int i = 0; i < playList.size(); i++){
                if (i == position){
                    playList.remove(i);

                }
            }
            /**
             * 移除需要做边界判断 置 当前游标的逻辑
             */
            if(position==playList.size() && position==currentPos){
                currentPos=0;
            }else if(position<currentPos){
                currentPos--;
            }
        }
    }

    public void clearQueue(){
        // Only the list is emptied; currentPos keeps its old value.
        if (playList != null){
            playList.clear();
        }
    }

    public ArrayList<Music> getMusicList(){
        return playList;
    }

    public int getCurrentPos(){
        return currentPos;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 获取该音频时长的字符串展示
     */
    public String getDurationString() {
        // Converts the duration from ms to whole seconds and shows at least 1. For example, 500
        // becomes 1 and 125000 becomes 125.
        return DateUtil.getSecTimerString(duration/1000 == 0 ? 1 : duration/1000, false) ;
    }



    public String getLoopMode(){
        return loopSetting;
    }

    public void setLoopMode(String mode){
        // Sets both the active mode and the remembered setting.
        this.loopMode = mode;
        this.loopSetting = this.loopMode;
    }

    public void switchToSingleMode(){
        // Changes only the active mode; getLoopMode still reports loopSetting.
        loopMode = MODEL_SINGLE;
    }

    public void switchToSettingMode(){
        loopMode = loopSetting;
    }

}
