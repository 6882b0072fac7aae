/*
 * Shows a grid of ten sound categories and plays a bundled clip when a cell is tapped; when the
 * stored "Open" flag is "s", it sends the tapped position to another phone instead, so the clip
 * plays there. initData combines each category's name, image and raw-resource arrays into one flat
 * soundBeanList of title rows and sound rows. Positions in that list are the shared vocabulary for
 * local taps, outgoing messages and incoming ones. Incoming indexes arrive through the TcpObserver
 * callbacks, which post to myHandler, or through the static SocketServer.ServerHandler set in
 * StartServer. Both paths pass through parseSoundIndex before a SoundPool load and a delayed play,
 * and the preferences "Open", "date", "ip" and "connstate" carry connection and statistics state
 * across screens and launches.
 */
package com.dalrera.qunyin.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrera.qunyin.R;
import com.dalrera.qunyin.adpter.NativeSoundAdapter;
import com.dalrera.qunyin.base.BaseActivity;
import com.dalrera.qunyin.bean.Darw;
import com.dalrera.qunyin.bean.NativeSoundBean;
import com.dalrera.qunyin.bean.NativeSoundClasses;
import com.dalrera.qunyin.bean.Uuid;
import com.dalrera.qunyin.common.Global;
import com.dalrera.qunyin.common.MyApplication;
import com.dalrera.qunyin.statistic.ServiceSocket;
import com.dalrera.qunyin.statistic.SocketClient;
import com.dalrera.qunyin.statistic.SocketServer;
import com.dalrera.qunyin.tcp.TcpClientManger;
import com.dalrera.qunyin.tcp.TcpObserver;
import com.dalrera.qunyin.tcp.TcpServerManager;
import com.dalrera.qunyin.utils.IoUtils;
import com.dalrera.quyin.model.utils.NetWorkUtils;
import com.dalrera.qunyin.utils.SpUtils;
import com.dalrera.qunyin.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener, TcpObserver {

    /**
     * Application object cast in onCreate; ServerHandler reads incoming text from it, and it is
     * passed to every statistics call.
     */
    MyApplication myapp;
    private PopupWindow popupWindow;
    private RecyclerView rcv_sound;
    private NativeSoundAdapter soundAdapter;
    private ArrayList<NativeSoundBean> soundBeanList;
    /**
     * Taken from the singleton getter when the activity is constructed; used only in
     * onConnClientSuccess to connect back to a client.
     */
    private TcpClientManger tcpClientManger = TcpClientManger.getTcpClientManger();

    private String version;
    private TcpServerManager tcpServerManager;
    /**
     * Destination for outgoing positions and the switch for dialling back in onConnClientSuccess;
     * stays null when the activity was opened without an "ip" extra.
     */
    private String ip;
    Uuid uuid;
    /**
     * In each category, the name, mipmap and raw arrays are parallel: entry k of each describes
     * the same sound. initData loops over the name array's length, so a shorter image or sound
     * array would throw ArrayIndexOutOfBoundsException.
     */
    String[] funnySoundsName = {"短笑", "哈哈大笑", "憨笑", "贱贱的笑", "奸诈笑声", "卡通笑声", "群众笑声", "小孩笑声", "邪恶的僵尸", "星爷笑声", "阴森的笑"};
    String[] strangeSoundsName = {"宝剑出鞘", "电话占线", "放屁声", "尴尬冷场", "哈喽", "警车鸣笛", "精神病院", "机枪扫射", "呕吐", "枪声", "我勒个擦", "盐汽水", "药别停", "一百块", "下次再见"};
    String[] ambienceSoundsName = {"众人鄙视", "鼓掌欢呼", "红包来啦", "欢乐尖叫", "激烈掌声", "金币掉落", "礼堂掌声", "烟花", "Yoho", "掌声", "主持登场"};
    String[] movieSoundsName = {"贱人矫情", "街头叫卖", "妓院老鸨", "葵花点穴", "大话西游", "怡红院"};
    String[] rhythmSoundsName = {"DJ开场", "动感音效", "活力动感", "劲爆开场", "夜店电音", "夜店开场"};
    String[] recreationSoundsName = {"Always love", "非诚勿扰", "搞笑日漫", "江南style", "万万没想到", "新闻联播", "丫蛋", "贼拉拉的爱你"};
    String[] cartoonSoundsName = {"麦兜", "皮卡丘", "汤姆猫", "小黄人1", "小黄人2", "小黄人3", "蜡笔小新"};
    String[] gameSoundsName = {"大富翁", "DNF", "GodLike", "HolyShit", "欢乐斗地主", "叫地主", "LOL唤潮者", "超级玛丽", "球球大战", "第一滴血", "植物僵尸2", "植物僵尸1"};
    String[] ambiguousSoundsName = {"I love you", "美女呻吟", "么么哒", "亲嘴", "女优叫声"};
    String[] terreurSoundsName = {"不要踩头", "鬼火声", "僵尸音", "恐怖惊叫声", "女鬼叫声", "幽灵出现"};

    /**
     * Image ids in the same order as the matching name array, e.g. funnyImgsId[1] is the picture
     * for "哈哈大笑".
     */
    int[] funnyImgsId = {R.mipmap.duanxiao, R.mipmap.haha, R.mipmap.hanxiao, R.mipmap.jianxiao, R.mipmap.jianzhaxiao, R.mipmap.katongxiao, R.mipmap.qunzhong, R.mipmap.xiaohai, R.mipmap.xieejiangshi, R.mipmap.xingyexiao, R.mipmap.yinsenxiao};
    int[] strangeImgsId = {R.mipmap.baojian, R.mipmap.dianhua, R.mipmap.fangpi, R.mipmap.ganga, R.mipmap.halou, R.mipmap.jingche, R.mipmap.jingshenbingyuan, R.mipmap.jiqiang, R.mipmap.outu, R.mipmap.qiangsheng, R.mipmap.wolegeca, R.mipmap.yanqishui, R.mipmap.yaobieting, R.mipmap.yibaikuai, R.mipmap.zaijian};
    int[] ambienceImgsId = {R.mipmap.bishi, R.mipmap.guzhnaghuanhu, R.mipmap.hongbao, R.mipmap.jianjiao, R.mipmap.jiliezhangzheng, R.mipmap.jinbi, R.mipmap.litangzhangsheng, R.mipmap.yanhua, R.mipmap.yoho, R.mipmap.zhangsheng, R.mipmap.zhuchi};
    int[] rhythmImgsId = {R.mipmap.dj, R.mipmap.donggan, R.mipmap.huolidonggan, R.mipmap.jingbaokaichang, R.mipmap.yediandianyin, R.mipmap.yediankaichang};
    int[] movieImgsId = {R.mipmap.jianrenjiaoqing, R.mipmap.jietoujiaomai, R.mipmap.jiyuanlaobao, R.mipmap.kuihuadianxue, R.mipmap.dahuaxiyou, R.mipmap.yihongyuan};
    int[] recreationImgsId = {R.mipmap.alwayslove, R.mipmap.feichengwurao, R.mipmap.gaoxiaoriman, R.mipmap.jiangnanstyle, R.mipmap.wanwanmeixiangdao, R.mipmap.xinwenlianbo, R.mipmap.yadan, R.mipmap.zeilalaaini};
    int[] cartoonImgsId = {R.mipmap.maidou, R.mipmap.pikaqiu, R.mipmap.tomcat, R.mipmap.xiaohuangren1, R.mipmap.xiaohuangren2, R.mipmap.xiaohuangren3, R.mipmap.xiaoxin};
    int[] gameImgsId = {R.mipmap.dafuweng, R.mipmap.dnf, R.mipmap.godlike, R.mipmap.holyshit, R.mipmap.huanledoudizhu, R.mipmap.jiaodizhu, R.mipmap.lol, R.mipmap.malichaoren, R.mipmap.qiuqiudazhan, R.mipmap.yixue, R.mipmap.zhiwujiangshi2, R.mipmap.zhuwujiangshi1};
    int[] ambiguousImgsId = {R.mipmap.iloveyou, R.mipmap.meinvshenyin, R.mipmap.memeda, R.mipmap.qinzui, R.mipmap.nvyoujiaochuan};
    int[] terreurImgsId = {R.mipmap.buyaocaitou, R.mipmap.guihuo, R.mipmap.jiangshi, R.mipmap.kongbujingjiao, R.mipmap.nvguijiaosheng, R.mipmap.youlingchuxian};
    /**
     * Raw audio ids in the same order as the names; these are what end up in
     * NativeSoundBean.soundId and are passed to loadId.
     */
    int[] funnySoundId = {R.raw.duanxiao, R.raw.haha, R.raw.hanxiao, R.raw.jianxiao, R.raw.jianzhaxiao, R.raw.katongxiao, R.raw.qunzhong, R.raw.xiaohai, R.raw.xieejiangshi, R.raw.xingyexiao, R.raw.yinsenxiao};
    int[] strangeSoundId = {R.raw.baojian, R.raw.dianhua, R.raw.fangpi, R.raw.ganga, R.raw.halou, R.raw.jingche, R.raw.jingshenbingyuan, R.raw.jiqiang, R.raw.outu, R.raw.qiangsheng, R.raw.wolegeca, R.raw.yanqishui, R.raw.yaobieting, R.raw.yibaikuai, R.raw.zaijian};
    int[] ambienceSoundId = {R.raw.bishi, R.raw.guzhnaghuanhu, R.raw.hongbao, R.raw.jianjiao, R.raw.jiliezhangzheng, R.raw.jinbi, R.raw.litangzhangsheng, R.raw.yanhua, R.raw.yoho, R.raw.zhangsheng, R.raw.zhuchi};
    int[] rhythmSoundId = {R.raw.dj, R.raw.donggan, R.raw.huolidonggan, R.raw.jingbaokaichang, R.raw.yediandianyin, R.raw.yediankaichang};
    int[] movieSoundId = {R.raw.jianrenjiaoqing, R.raw.jietoujiaomai, R.raw.jiyuanlaobao, R.raw.kuihuadianxue, R.raw.dahuaxiyou, R.raw.yihongyuan};
    int[] recreationSoundId = {R.raw.alwayslove, R.raw.feichengwurao, R.raw.gaoxiaoriman, R.raw.jiangnanstyle, R.raw.wanwanmeixiangdao, R.raw.xinwenlianbo, R.raw.yadan, R.raw.zeilalaaini};
    int[] cartoonSoundId = {R.raw.maidou, R.raw.pikaqiu, R.raw.tomcat, R.raw.xiaohuangren1, R.raw.xiaohuangren2, R.raw.xiaohuangren3, R.raw.xiaoxin};
    int[] gameSoundId = {R.raw.dafuweng, R.raw.dnf, R.raw.godlike, R.raw.holyshit, R.raw.huanledoudizhu, R.raw.jiaodizhu, R.raw.lol, R.raw.malichaoren, R.raw.qiuqiudazhan, R.raw.yixue, R.raw.zhiwujiangshi2, R.raw.zhiwujiangshi1};
    int[] ambiguousSoundId = {R.raw.iloveyou, R.raw.meinvshenyin, R.raw.memeda, R.raw.qinzui, R.raw.nvyoujiaochuan};
    int[] terreurSoundId = {R.raw.buyaocaitou, R.raw.guihuo, R.raw.jiangshi, R.raw.kongbujingjiao, R.raw.nvguijiaosheng, R.raw.youlingchuxian};

    private Darw darw;
    /**
     * Created in onCreate with a limit of one stream, so at most one clip sounds at a time.
     */
    private SoundPool soundPool;

    //    创建handler
    private Handler handler = new Handler();

    /**
     * Returns a SoundPool sample id, not a stream id, loading the resource again on every call
     * with priority 1. Loading is asynchronous, which is why every caller waits before calling
     * play.
     */
    public int loadId(int res) {
        return soundPool.load(this, res, 1);
    }

    private int port = 8808;
    /**
     * 0 until the first back press, then 1; any back press while it is 1 quits.
     */
    private int numOfBackPress = 0;          //为了实现退出功能
    private SocketClient client;
    private SocketServer server;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the TCP callbacks hand work over as messages: 1 = connected to server, 2 = client connected,
     * 3 = received text in obj.
     */
    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.showShort("与服务器连接成功");
                    break;
                case 2:
                    ToastUtils.showShort("与客户端连接成功");
                    break;
                case 3:
                    // onServerReceivedMsg puts the raw received text in obj, so this cast always
                    // sees a String or null.
                    String receiveMsg = (String) msg.obj;
                    // The message is an adapter position sent by the other phone (see sendMessage
                    // below), so both phones must build soundBeanList in the same order or the
                    // wrong sound plays.
                    int i = parseSoundIndex(receiveMsg);
                    // Null, non-numeric or out-of-range text is dropped without feedback.
                    if (i < 0) {
                        break;
                    }
                    final int soundId = soundBeanList.get(i).soundId;
                    final int loadId = loadId(soundId);
                    // The 500 ms wait gives the asynchronous load time to finish; playing straight
                    // after load can find the sample not yet ready and produce no sound.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            soundPool.play(loadId, 1, 1, 0, 0, 1);

                        }
                    }, 500);

                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("xwhhhhhh",NetWorkUtils.getLocalIpAddress(this));
        // Max streams 1 and STREAM_MUSIC, so clips follow the media volume.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        handler = new Handler();
        version = "1.0";
        myapp = (MyApplication) getApplication();
        Intent intent = getIntent();
        // A caller that passes "ip" makes this phone the sender: the address is kept in the field
        // and persisted.
        ip = intent.getStringExtra("ip");
        String hehe = intent.getStringExtra("hehe");
        // The mere presence of "hehe" marks the connection state true without storing any address.
        if (hehe != null) {
            SpUtils.put(this, "connstate", true);
        }
        if (ip != null) {
            SpUtils.put(this, "connstate", true);
            SpUtils.put(this, "ip", ip);
        }
// 每次打开主界面都开启一个服务
        StartServer();
        // Runs after the service is started, so statistics left from the previous session are
        // posted on every launch that finds "date" set.
        FirstGetDate();

    }

    /**
     * Forwards the string unchanged to the shared statistics manager, with this activity as
     * context.
     */
    public void postStatistics(String s) {
        Global.STATISTIC_MANAGER.postData(s, MainActivity.this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void FirstGetDate() {
        // "date" is written as "m" in onKeyDown and onDestroy, so this branch fires on the launch
        // after a previous session ended that way.
        if (SpUtils.contains(this, "date") && !SpUtils.get(this, "date", "").equals("")){
            File file = new File(Global.filePath, "event.txt");
            if (file.exists()) {
                String s = IoUtils.read(file);
                Log.v("xwh", "smmmmmmmmmmmmm" + s);
                // The whole file content is posted as one string.
                postStatistics(s);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("趣音");
        // The left toolbar icon is hidden and the right one opens the popup menu set up below.
        iv_toolbar_left.setVisibility(View.GONE);
        iv_toolbar_right.setVisibility(View.VISIBLE);
        rcv_sound = (RecyclerView) findViewById(R.id.rcv_sound);
        // The adapter gets the application context rather than the activity.
        soundAdapter = new NativeSoundAdapter(MyApplication.getInstance());
        soundAdapter.setOnItemClickLitener(new NativeSoundAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                Log.v("xwh","zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");
                // The click is recorded in statistics before deciding where the sound plays, so
                // remote and local taps are both counted.
                Global.STATISTIC_MANAGER.setdate(position, Global.EVENT_TYPE_CLICK, myapp, soundBeanList);
                Log.v("xwhbbbbbbbbbbb",(String) SpUtils.get(MainActivity.this, "Open",""));
                // Sender mode: "Open" equal to "s" means the connection screen marked this phone
                // as connected.
                if (SpUtils.contains(MainActivity.this, "Open") && SpUtils.get(MainActivity.this,"Open","").equals("s")) {
                    // A new SocketClient per tap sends the position as decimal text; e.g. tapping
                    // "宝剑出鞘", which sits at position 13, sends "13".
                    client = new SocketClient();
                    client.sendMessage(ip, "" + position);
                } else {
                    Log.v("xwh","ffffffffffff");
                    final int soundId = soundBeanList.get(position).soundId;
                    final int loadId = loadId(soundId);
                    // Same 500 ms wait as the remote paths, so the asynchronous load can complete.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            soundPool.play(loadId, 1, 1, 0, 0, 1);
                        }
                    }, 500);
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getInstance(), 4);
        // Title rows span all 4 columns, so each category heading sits on its own line and sound
        // cells fill 4 per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = rcv_sound.getAdapter().getItemViewType(position);
                return (type == NativeSoundBean.TYPE_Title) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        rcv_sound.setLayoutManager(gridLayoutManager);
        rcv_sound.setAdapter(soundAdapter);

        // Must run after soundAdapter is created, because initData ends by handing the list to it.
        initData();
        iv_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

    }

    /**
     * Builds the list in a fixed category order: each category adds a title row, then its sounds.
     * So position 0 is "笑声", positions 1–11 are the laughs, 12 is "搞怪" and 13–27 its sounds,
     * giving 97 rows (10 titles + 87 sounds) in all.
     */
    private void initData() {
        String type1 = "笑声";
        ArrayList<NativeSoundClasses.NativeSound> list1 = new ArrayList<>();
        for (int i = 0; i < funnySoundsName.length; i++) {
            list1.add(new NativeSoundClasses.NativeSound(funnySoundsName[i], funnyImgsId[i], funnySoundId[i]));
        }
        String type2 = "搞怪";
        ArrayList<NativeSoundClasses.NativeSound> list2 = new ArrayList<>();
        for (int j = 0; j < strangeSoundsName.length; j++) {
            list2.add(new NativeSoundClasses.NativeSound(strangeSoundsName[j], strangeImgsId[j], strangeSoundId[j]));
        }
        String type3 = "气氛";
        ArrayList<NativeSoundClasses.NativeSound> list3 = new ArrayList<>();
        for (int k = 0; k < ambienceSoundsName.length; k++) {
            list3.add(new NativeSoundClasses.NativeSound(ambienceSoundsName[k], ambienceImgsId[k], ambienceSoundId[k]));
        }
        String type4 = "节奏";
        ArrayList<NativeSoundClasses.NativeSound> list4 = new ArrayList<>();
        for (int l = 0; l < rhythmSoundsName.length; l++) {
            list4.add(new NativeSoundClasses.NativeSound(rhythmSoundsName[l], rhythmImgsId[l], rhythmSoundId[l]));
        }
        String type5 = "影视";
        ArrayList<NativeSoundClasses.NativeSound> list5 = new ArrayList<>();
        for (int m = 0; m < movieSoundsName.length; m++) {
            list5.add(new NativeSoundClasses.NativeSound(movieSoundsName[m], movieImgsId[m], movieSoundId[m]));
        }
        String type6 = "娱乐";
        ArrayList<NativeSoundClasses.NativeSound> list6 = new ArrayList<>();
        for (int n = 0; n < recreationSoundsName.length; n++) {
            list6.add(new NativeSoundClasses.NativeSound(recreationSoundsName[n], recreationImgsId[n], recreationSoundId[n]));
        }
        String type7 = "卡通";
        ArrayList<NativeSoundClasses.NativeSound> list7 = new ArrayList<>();
        for (int j = 0; j < cartoonSoundsName.length; j++) {
            list7.add(new NativeSoundClasses.NativeSound(cartoonSoundsName[j], cartoonImgsId[j], cartoonSoundId[j]));
        }
        String type8 = "游戏";
        ArrayList<NativeSoundClasses.NativeSound> list8 = new ArrayList<>();
        for (int j = 0; j < gameSoundsName.length; j++) {
            list8.add(new NativeSoundClasses.NativeSound(gameSoundsName[j], gameImgsId[j], gameSoundId[j]));
        }
        String type9 = "暧昧";
        ArrayList<NativeSoundClasses.NativeSound> list9 = new ArrayList<>();
        for (int j = 0; j < ambiguousSoundsName.length; j++) {
            list9.add(new NativeSoundClasses.NativeSound(ambiguousSoundsName[j], ambiguousImgsId[j], ambiguousSoundId[j]));
        }
        String type10 = "恐怖";
        ArrayList<NativeSoundClasses.NativeSound> list10 = new ArrayList<>();
        for (int j = 0; j < terreurSoundsName.length; j++) {
            list10.add(new NativeSoundClasses.NativeSound(terreurSoundsName[j], terreurImgsId[j], terreurSoundId[j]));
        }

        // The order of these adds fixes every position that is sent between phones.
        ArrayList<NativeSoundClasses> nativeSoundClassesList = new ArrayList<>();
        nativeSoundClassesList.add(new NativeSoundClasses(list1, type1));
        nativeSoundClassesList.add(new NativeSoundClasses(list2, type2));
        nativeSoundClassesList.add(new NativeSoundClasses(list3, type3));
        nativeSoundClassesList.add(new NativeSoundClasses(list4, type4));
        nativeSoundClassesList.add(new NativeSoundClasses(list5, type5));
        nativeSoundClassesList.add(new NativeSoundClasses(list6, type6));
        nativeSoundClassesList.add(new NativeSoundClasses(list7, type7));
        nativeSoundClassesList.add(new NativeSoundClasses(list8, type8));
        nativeSoundClassesList.add(new NativeSoundClasses(list9, type9));
        nativeSoundClassesList.add(new NativeSoundClasses(list10, type10));
        soundBeanList = new ArrayList<>();
        // Running id across all categories: sound rows get 1 through 87 in list order, while title
        // rows always carry -1.
        long i = 0;
        for (NativeSoundClasses soundClasses : nativeSoundClassesList) {
            // 分类标题项，类型 1 占满一整行
            soundBeanList.add(new NativeSoundBean(-1, NativeSoundBean.TYPE_Title, soundClasses.type, "", -1, -1));
            ArrayList<NativeSoundClasses.NativeSound> soundArrayList = soundClasses.list;
            for (NativeSoundClasses.NativeSound sound : soundArrayList) {
                i++;
                soundBeanList.add(new NativeSoundBean(i, NativeSoundBean.TYPE_SOUND, "", sound.name, sound.imgId, sound.soundId));
            }
        }
        // The adapter receives the same list object that click handling and incoming messages
        // index into.
        soundAdapter.addData(soundBeanList);
    }

    private void showPopupWindow() {
        // Inflated with no parent, so the popup's size comes only from the WRAP_CONTENT values set
        // next.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pup_appbar, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_conn_phone);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_pup_feedback);
        // The first menu item toggles: it offers to disconnect when in sender mode, otherwise to
        // connect.
        if (SpUtils.contains(this,"Open") && SpUtils.get(this,"Open","").equals("s")) {
            tv1.setText("断开手机连接");
        } else {
            tv1.setText("连接直播手机");
        }
        tv1.setOnClickListener(MainActivity.this);
        tv2.setOnClickListener(MainActivity.this);
        // Anchored under the right toolbar icon, 5 px lower.
        popupWindow.showAsDropDown(iv_toolbar_right, 0, 5);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First press only warns and arms the counter; the counter is never cleared here.
            if (numOfBackPress == 0) {
                ToastUtils.showShort("再点一次退出应用");
                numOfBackPress = 1;
            } else {
                Intent intent = new Intent(MainActivity.this, ServiceSocket.class);
                stopService(intent);
                // Setting "date" makes FirstGetDate post the event file on the next launch.
                SpUtils.put(this,"date","m");
                finish();
            }
        }
        // Returns false for every key, including back, without calling the superclass.
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_conn_phone:
                if (SpUtils.contains(MainActivity.this,"Open")&&SpUtils.get(MainActivity.this, "Open","").equals("s")) {
                    // Overwriting with " " rather than removing the key still fails the
                    // equals("s") checks, so the phone falls back to local playback.
                    SpUtils.put(this, "Open"," ");
                    popupWindow.dismiss();
                } else {
                    startAty(ConnPhoneActivity.class);
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_pup_feedback:
                startAty(FeedBackActivity.class);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onConnServerSuccess() {
        // obtainMessage takes a pooled Message already targeted at myHandler; only what is set
        // because case 1 needs no payload.
        Message message_1 = myHandler.obtainMessage();
        message_1.what = 1;
        myHandler.sendMessage(message_1);
    }

    @Override
    public void onConnClientSuccess(String clientIp) {
        Message message_2 = myHandler.obtainMessage();
        message_2.what = 2;
        myHandler.sendMessage(message_2);
// 当服务器连接设备成功的时候，将该设备所连接的ip值传递到这里
        if (ip == null) {
            // Dials back only when no ip extra was given; a phone opened with an ip does not
            // connect to the client here.
            tcpClientManger.connServer(clientIp);

        }
    }


    @Override
    public void onServerReceivedMsg(String receiveMsg) {
        // The text is forwarded unparsed; validation happens in parseSoundIndex when case 3 runs
        // on the handler's thread.
        Message message_3 = myHandler.obtainMessage();
        message_3.what = 3;
        message_3.obj = receiveMsg;
        myHandler.sendMessage(message_3);
    }


    //    启动后台服务
    public void StartServer() {
        // startService on an already running service does not create a second instance, so
        // repeating this on each onCreate is harmless.
        Intent intent = new Intent(this, ServiceSocket.class);
        startService(intent);
/*
  收到来自服务器的通知时，并且接受到自己需要的通知时，开始播放音乐
   */
       SocketServer.ServerHandler = new Handler() {
           @Override
           public void handleMessage(Message msg) {
               if (msg.what == 1){
                   Log.v("xwhhhhhhhhhhhhh","jjjjjjjjjjj");
                   String receivedMsg = myapp.getReceivedMsg();
                   PalyMusic(receivedMsg);
                   Log.v("xwhhhhhhhhhhhhh",receivedMsg);

               }
               super.handleMessage(msg);
           }
       };
        Log.v("xwh", "bbbbbbbbbbbb");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the span endTime - startTime, with getM1 of that span and type 1, each time the
        // activity leaves the foreground.
        Global.STATISTIC_MANAGER.setTime(endTime - startTime, myapp, myapp.getM1(endTime - startTime), 1);
    }

    @Override
    protected void onDestroy() {
        // Teardown stops the socket service, resets "Open" so the next launch starts in local
        // mode, and sets "date" so pending statistics are posted then.
        ToastUtils.show("走了Destroy哈哈哈", Toast.LENGTH_LONG);
        Intent intent = new Intent(this, ServiceSocket.class);
        stopService(intent);
        SpUtils.put(this, "Open"," ");
        SpUtils.put(this, "date", "m");
        super.onDestroy();
    }

    /**
     * Logs the "msg" extra of any broadcast it receives; nothing else happens.
     */
    public class mBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("msg");
            Log.v("xwhkkkkkkkkkkkkk", message);
        }
    }

    /**
     * Turns received text into a list position, or -1 when the text is null, soundBeanList is not
     * built yet, the text is not a decimal integer, or it falls outside 0..size-1. E.g. " 13\n"
     * trims to 13 and is returned, while "97" gives -1 because the list holds 97 rows.
     */
    private int parseSoundIndex(String s) {
        if (s == null || soundBeanList == null) {
            return -1;
        }
        int index;
        try {
            index = Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        if (index < 0 || index >= soundBeanList.size()) {
            return -1;
        }
        return index;
    }

    /**
     * Playback entry for the ServerHandler path; it follows the same parse, load and 500 ms
     * delayed play steps as case 3 of myHandler.
     */
    public void PalyMusic(String receivedMsg) {
        int index = parseSoundIndex(receivedMsg);
        if (index < 0) {
            return;
        }
        final int soundId = soundBeanList.get(index).soundId;
        final int loadId = loadId(soundId);
        // The wait lets the asynchronous load finish before play is called with its sample id.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                soundPool.play(loadId, 1, 1, 0, 0, 1);

            }
        }, 500);
    }

}
