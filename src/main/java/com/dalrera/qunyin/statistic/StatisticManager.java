/*
 * Counts clicks on sound items in the application's shared event list and rewrites that list to
 * event.txt after each change. setdate runs on a new thread under the application's lock: it adds
 * an Event for an unseen position or raises the count of an existing one, using checkEvent to tell
 * which. setTime records a duration on a given event and rewrites the file the same way. postData
 * signs and RC4-encrypts a JSON payload and posts it asynchronously.
 */
package com.dalrera.qunyin.statistic;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.dalrera.qunyin.R;
import com.dalrera.qunyin.bean.NativeSoundBean;
import com.dalrera.qunyin.common.Global;
import com.dalrera.qunyin.common.MyApplication;
import com.dalrera.qunyin.utils.IoUtils;
import com.dalrera.qunyin.utils.OkHttpClientManager;
import com.dalrera.quyin.model.utils.RC4Util;
import com.dalrera.qunyin.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticManager {


    private static StatisticManager statisticManager;
    ArrayList<NativeSoundBean> BeanList;
    private List<Event> events = new ArrayList<Event>();
    /**
     * Running total of every duration passed to setTime; nothing here resets it.
     */
    long times;
    int i;
    Event eva;
    boolean bool = true;

    private StatisticManager() {

    }

    /**
     * The unsynchronized first test skips the lock once the instance exists; the second test
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static StatisticManager getInstance() {

        if (statisticManager == null) {
            synchronized (StatisticManager.class) {
                if (statisticManager == null) {
                    statisticManager = new StatisticManager();
                }
            }
        }

        return statisticManager;
    }

    /**
     * Codes 1, 2 and 3 run identical steps: add time to the running total, pass it to
     * evas.setTime, raise the count by one and rewrite event.txt; any other code changes nothing.
     * For example, an event at count 4 given code 2 ends at count 5. The field i only carries the
     * old count and is zeroed after.
     */
    public void setTime(Long time, MyApplication app, Event evas, int code) {
        // The event list is shared with setdate's thread, so it is changed and written under the
        // application's lock.
        synchronized (app) {
        switch (code) {
            case 1:
                times += time;
                evas.setTime(time);
                i = evas.getCount();
                evas.setCount(i + 1);
                i = 0;
                IoUtils.writeTxtToFile(
                        JSON.toJSONString(app.getDarwlist()),
                        Global.filePath, "event.txt");
                break;
            case 2:
                times += time;
                evas.setTime(time);
                i = evas.getCount();
                evas.setCount(i + 1);
                i = 0;
                IoUtils.writeTxtToFile(
                        JSON.toJSONString(app.getDarwlist()),
                        Global.filePath, "event.txt");
                break;
            case 3:
                times += time;
                evas.setTime(time);
                i = evas.getCount();
                evas.setCount(i + 1);
                i = 0;
                IoUtils.writeTxtToFile(
                        JSON.toJSONString(app.getDarwlist()),
                        Global.filePath, "event.txt");
                break;
        }
        }
    }


    /**
     * postion indexes soundBeanList for the event's name and, as a string, serves as its id; a
     * position outside the list throws inside the thread.
     */
    public void setdate(final int postion, final int type, final MyApplication app, final ArrayList<NativeSoundBean> soundBeanList) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (app) {
                Log.v("xwh", app.getDarwlist().size() + "ffff");
                // An empty list needs no search: the first event is created with count 1 and
                // written at once.
                if (app.getDarwlist().size() == 0) {
                    Event v1 = new Event();
                    v1.setCount(1);
                    v1.setId(String.valueOf(postion));
                    v1.setVersion(IoUtils.getVersion(app.getApplicationContext()));
                    v1.setType(type);
                    v1.setName(soundBeanList.get(postion).name);
                    // The username comes from the stored "usname" preference, empty if none is
                    // stored.
                    v1.setUsername((String) SpUtils.get(app.getApplicationContext(), "usname", ""));
                    v1.setChannel(app.getApplicationContext().getString(R.string.channelCode));
                    app.getDarwlist().add(v1);
                    app.setClickedPosition(postion);
                    IoUtils.writeTxtToFile(
                            JSON.toJSONString(app.getDarwlist()),
                            Global.filePath, "event.txt");
                } else {
                    // checkEvent has already appended an event when it returns 2, so that case
                    // needs no step here.
                    int i = checkEvent(app, postion, type, soundBeanList);
                    switch (i) {
                        case 1:
                            // Every event whose id matches is incremented, so duplicates made
                            // through result 2 all rise together, and the file is rewritten once
                            // per match.
                            for (Event even : app.getDarwlist()) {
                                if (even.getId().equals(Integer.toString(postion))) {
                                    Log.v("xwh", "hhhhhhhhhh");
                                    int j = even.getCount();
                                    even.setCount(j + 1);
                                    app.setClickedPosition(postion);
                                    IoUtils.writeTxtToFile(
                                            JSON.toJSONString(app.getDarwlist()),
                                            Global.filePath, "event.txt");
                                }
                            }

                            break;
                        case 3:
                            Event v1 = new Event();
                            v1.setCount(1);
                            v1.setId(String.valueOf(postion));
                            v1.setVersion(IoUtils.getVersion(app.getApplicationContext()));
                            v1.setType(type);
                            v1.setName(soundBeanList.get(postion).name);
                            v1.setUsername((String) SpUtils.get(app.getApplicationContext(), "usname", ""));
                            v1.setChannel(app.getApplicationContext().getString(R.string.channelCode));
                            app.getDarwlist().add(v1);
                            Log.v("xwh", "kkkkkk" + JSON.toJSONString(app.getDarwlist()));
                            app.setClickedPosition(postion);
                            IoUtils.writeTxtToFile(
                                    JSON.toJSONString(app.getDarwlist()),
                                    Global.filePath, "event.txt");

                            break;
                    }
                }
                }
            }
        }).start();
    }

    // 返回 1：已有该条目；2：已有但计数小于1，新增一条；3：没有该条目
    public int checkEvent(MyApplication app, int postion, int type, ArrayList<NativeSoundBean> soundBeanList) {
        // Only the first event with a matching id decides: with ids "0" and "3" and position 3 at
        // count 2 the result is 1. Appending to the list during the loop is followed by an
        // immediate return, so iteration never continues over the changed list.
        for (Event even : app.getDarwlist()) {
            if (even.getId().equals(Integer.toString(postion))) {
                if (even.getCount() < 1) {
                    Log.v("xwh", "mmmmmmmm");
                    Event v1 = new Event();
                    v1.setCount(1);
                    v1.setId(String.valueOf(postion));
                    v1.setVersion(IoUtils.getVersion(app.getApplicationContext()));
                    v1.setType(type);
                    v1.setName(soundBeanList.get(postion).name);
                    v1.setUsername((String) SpUtils.get(app.getApplicationContext(), "usname", ""));
                    v1.setChannel(app.getApplicationContext().getString(R.string.channelCode));
                    app.getDarwlist().add(v1);
                    Log.v("xwh", "hhhhh" + JSON.toJSONString(app.getDarwlist()));
                    app.setClickedPosition(postion);
                    return 2;
                } else {
                    return 1;
                }
            }
        }
        return 3;

    }

    /**
     * Builds a map of the JSON, device id, stored username and platform; RC4Util.firstLock derives
     * a sign from those four entries, which is added before the whole map is serialised,
     * RC4-encrypted and sent as the single "decrypted" form field.
     */
    public void postData(String json, final Context context) {
        String androidId = Global.androidId;
        Log.v("xwh", "cvcvvvvccccccv" + json);
        Map<String, String> map = new HashMap<>();
        map.put("param", json);
        map.put("registerId", androidId);
        map.put("userName", (String) SpUtils.get(context, "usname", ""));
        map.put("system", "android");
        String s = RC4Util.firstLock(map);
        map.put("sign", s);
        String jsons = RC4Util.encry_RC4_string(JSONObject.toJSONString(map), "RC4_KEY_PLACEHOLDER");
        String url = "http://stats.example/user/behaviorStatistics";
        Log.v("xwh", "uyiiiiiiiiiiiiiiiiiiiiii");
        Map<String, String> maps = new HashMap<>();
        maps.put("decrypted", jsons);
        /**
         * 异步post请求数据
         *
         */

        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {

            // Failures are ignored, so the stored "date" value stays as it was.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String caption) {
                Log.v("xwh", "pppppppppp" + caption);
                // Only a successful response clears the stored "date" value.
                SpUtils.put(context, "date", "");

            }
        }, maps);

    }

}
