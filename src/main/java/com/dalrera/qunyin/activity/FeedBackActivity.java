/*
 * Shows a feedback form whose submit button sends the typed text to the server, together with the
 * uuid held by MyApplication, the app version and the channel code, and closes the screen once a
 * reply arrives. The fields are signed, serialized to JSON, encrypted with RC4Util and passed as a
 * single query parameter of an asynchronous GET. Separately, the time between each onResume and
 * the following onPause is reported to the shared statistics manager as stay time.
 */
package com.dalrera.qunyin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.dalrera.qunyin.R;
import com.dalrera.qunyin.common.Global;
import com.dalrera.qunyin.common.MyApplication;
import com.dalrera.qunyin.utils.IoUtils;
import com.dalrera.qunyin.utils.OkHttpClientManager;
import com.dalrera.quyin.model.utils.RC4Util;
import com.dalrera.qunyin.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackActivity extends Activity {
    private TextView textView;
    private ImageView bt;
    private RelativeLayout relativeLayout;
    private Button btn_post_feedBack;
    private EditText et_feedBack;
    public long startTime;
    public long endTime;
    private String feedback;
    MyApplication myapp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Set here and again in onResume, and onPause subtracts it from the pause time, so each
        // visible span is measured on its own: resumed at 10000 ms and paused at 13500 ms gives
        // 3500 ms.
        startTime=System.currentTimeMillis();
        myapp= (MyApplication) getApplication();
        initView();
    }

    public void initView() {
        et_feedBack = (EditText) findViewById(R.id.et_feedback);
        relativeLayout = (RelativeLayout) findViewById(R.id.rla);
        btn_post_feedBack = (Button) findViewById(R.id.btn_post_feedBack);
        textView = (TextView) findViewById(R.id.title_tx);
        bt = (ImageView) findViewById(R.id.title_bt);
        textView.setText("意见反馈");
        //发表意见
        btn_post_feedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                feedback = et_feedBack.getText().toString();
                System.out.println("feedback" + feedback);
                myapp = (MyApplication) getApplication();
                postFeedback(feedback, myapp.getUuid());
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    /**
     * Reads back the event log that MyApplication's getM1, getM2 and getM3 write to event.txt
     * under Global.filePath, and prints it for debugging.
     */
    public void printEventFile(){
        File newfile = new File(Global.filePath,"event.txt");
        String clickJson = IoUtils.read(newfile);
        Log.v("dbg","bbbbbbbbbbbbbbb"+clickJson);
        System.out.println("clickJson"+clickJson);
    }



    /*
    提交意见反馈的信息
     */
    public void postFeedback(String feedback, String userName) {
        String url = null;
        String sources = "";
        Map<String, String> params = new HashMap<>();
        params.put("content", feedback);
        params.put("userName", userName);
        params.put("version", IoUtils.getVersion(myapp.getApplicationContext()));
        params.put("channel", getApplicationContext().getString(R.string.channelCode));
        // The signature is computed over the four fields before it is added, so it does not cover
        // itself, and it must be in the map before serializing so it travels inside the encrypted
        // payload.
        String md5 = RC4Util.firstLock(params);
        params.put("sign",md5);
        sources = JSONObject.toJSONString(params);
        String str = RC4Util.encry_RC4_string(sources, "RC4_KEY_PLACEHOLDER");
        System.out.print("加密后的数据为：" + str);

        url = Global.rooturl + "/user/feedback" + "?decrypted=" + str;
        // On failure only a toast is shown and the screen stays open, so the same text can be sent
        // again.
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showLong("请求失败" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                // The response body is not checked: any reply delivered here counts as success.
                ToastUtils.showLong("提交成功,感谢您的反馈!");
                FeedBackActivity.this.finish();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime=System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        endTime=System.currentTimeMillis();
        // getM2 stores a time only on its first call, so the fresh duration reaches the statistics
        // manager through setTime's first argument.
        Global.STATISTIC_MANAGER.setTime(endTime - startTime,myapp,myapp.getM2(endTime-startTime),2);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
