/*
 * Serves as the process-wide Application: it publishes itself through getInstance, installs a
 * crash handler, resets two preference flags at start, and holds state that screens share, such as
 * the uuid, a clicked position, a received message and the sound list. It also builds three
 * stay-time Event objects lazily, each the first time its getter runs, appends each to darwlist
 * and rewrites the whole list as JSON to event.txt. A single video cache proxy and a lazily
 * created Handler are handed out on demand.
 */
package com.dalrera.qunyin.common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dalrera.qunyin.R;
import com.dalrera.qunyin.bean.NativeSoundBean;
import com.dalrera.qunyin.statistic.Event;
import com.dalrera.qunyin.statistic.StatisticManager;
import com.dalrera.qunyin.utils.IoUtils;
import com.dalrera.qunyin.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static final String APP_ID = "";
    private static MyApplication instance;
    private static Handler ServerHandler = null;
    private ArrayList<NativeSoundBean> soundBeanList = null;
    /**
     * Static, so all three events are shared by every caller in the process rather than belonging
     * to one activity.
     */
    public static Event m1,m2,m3;
    private String remoteUserName;
    private String uuid;
    private Event eva;
    private int clickedPosition;
    private List<Event> darwlist;
    private HttpProxyCacheServer proxy;
    String receivedMsg;
    /**
     * Only the first call builds the event: it sets count to 1, takes the given time and the user
     * name stored in preferences, appends the event to darwlist and writes darwlist to event.txt.
     * Later calls ignore time and return the same object, and synchronized keeps two threads from
     * building it twice.
     */
    public synchronized Event getM2(Long time){
        if (m2==null){
            m2=new Event();
            m2.setCount(1);
            m2.setId(String.valueOf(2));
            m2.setVersion(IoUtils.getVersion(getApplicationContext()));
            m2.setType(Global.EVENT_TYPE_STAYTIME);
            m2.setTime(time);
            m2.setChannel(getApplicationContext().getString(R.string.channelCode));
            m2.setId("PDPiNbYSJJ");
            m2.setUsername((String) SpUtils.get(getApplicationContext(),"usname",""));
            darwlist.add(m2);
            IoUtils.writeTxtToFile(JSON.toJSONString(getDarwlist()),Global.filePath,"event.txt");
        }
        return m2;
    }
    /**
     * Setting null makes the next getM2 build a new event and append it to darwlist again, so the
     * list then holds both.
     */
    public void setM2(Event e){
        MyApplication.m2=e;
    }
    /**
     * Works like getM2, but for m1 with its own id string.
     */
    public synchronized Event getM1(Long time){
        if (m1==null){
            m1=new Event();
            m1.setCount(1);
            m1.setId(String.valueOf(2));
            m1.setVersion(IoUtils.getVersion(getApplicationContext()));
            m1.setType(Global.EVENT_TYPE_STAYTIME);
            m1.setTime(time);
            m1.setChannel(getApplicationContext().getString(R.string.channelCode));
            m1.setId("UDYzVdAtwC");
            m1.setUsername((String) SpUtils.get(getApplicationContext(),"usname",""));
            darwlist.add(m1);
            IoUtils.writeTxtToFile(JSON.toJSONString(getDarwlist()),Global.filePath,"event.txt");
        }
        return m1;
    }
    public void setM1(Event e){
        MyApplication.m1=e;
    }
    public synchronized Event getM3(Long time){
        if (m3==null){
            m3=new Event();
            m3.setCount(1);
            m3.setId(String.valueOf(2));
            m3.setVersion(IoUtils.getVersion(getApplicationContext()));
            m3.setType(Global.EVENT_TYPE_STAYTIME);
            m3.setTime(time);
            m3.setChannel(getApplicationContext().getString(R.string.channelCode));
            m3.setId("PBV4uWZysD");
            m3.setUsername((String) SpUtils.get(getApplicationContext(),"usname",""));
            darwlist.add(m3);
            IoUtils.writeTxtToFile(JSON.toJSONString(getDarwlist()),Global.filePath,"event.txt");
        }
        return m3;
    }
    public void setM3(Event e){
        MyApplication.m3=e;
    }
    public String getRemoteUserName() {
        return remoteUserName;
    }

    public void setRemoteUserName(String remoteUserName) {
        this.remoteUserName = remoteUserName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Event getEva() {
        return eva;
    }

    public void setEva(Event eva) {
        this.eva = eva;
    }

    public int getClickedPosition() {
        return clickedPosition;
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    /**
     * darwlist is created in the constructor, before onCreate, so the getM getters can append to
     * it at any time.
     */
    public MyApplication() {
        if (darwlist == null) {
            darwlist = new ArrayList<Event>();
        }
    }

    public List<Event> getDarwlist() {
        return darwlist;
    }

    public void setDarwlist(List<Event> darwlist) {
        this.darwlist = darwlist;
    }

    public String getReceivedMsg() {
        return receivedMsg;
    }

    public void setReceivedMsg(String receivedMsg) {
        this.receivedMsg = receivedMsg;
    }

    public ArrayList<NativeSoundBean> getSoundBeanList() {
        return soundBeanList;
    }

    public void setSoundBeanList(ArrayList<NativeSoundBean> soundBeanList) {
        this.soundBeanList = soundBeanList;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(getApplicationContext());
        // Runs at every process start, so connstate always begins false and firstOpen true,
        // whatever the previous run stored.
        SpUtils.put(MyApplication.this, "connstate",false);
        SpUtils.put(MyApplication.this, "firstOpen",true);
    }


    public static Handler getServerHandler() {
        if (ServerHandler == null) {
            // new Handler() binds to the looper of the calling thread, so the first caller decides
            // which thread runs work posted to it.
            ServerHandler = new Handler();
        }
        return ServerHandler;
    }

    public Context getcon(){
       return getApplicationContext();
    }
    public static MyApplication getInstance() {
        return instance;
    }

    public static StatisticManager getStatisticManager() {
        return StatisticManager.getInstance();
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        // One proxy per application: the first call creates it through newProxy and later calls
        // return the same instance; the context serves only to reach the application.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
