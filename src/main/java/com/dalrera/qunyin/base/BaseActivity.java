/*
 * Gives subclasses a common portrait screen: a toolbar with a title and a left icon that closes
 * the screen, plus a frame into which the subclass's own layout, named by getLayoutId, is
 * inflated. It records resume and pause times, and on destroy it drops the activity from
 * MyActivityManager's stack.
 */
package com.dalrera.qunyin.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrera.qunyin.R;
import com.dalrera.qunyin.common.MyActivityManager;
import com.dalrera.qunyin.common.MyApplication;
import com.dalrera.qunyin.statistic.NotifyService;

public abstract class BaseActivity extends AppCompatActivity {
    private TextView toolbar_title;
    public ImageView iv_toolbar_left, iv_toolbar_right;
    private Toolbar appbar_base;
    public long startTime;
    public long endTime;
    public MyApplication myapps;
    private Intent serviceIntent;

    /**
     * The layout that initView inflates into the base frame; subclasses must return a valid layout
     * resource.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initToolbar and initView both look up views from activity_base, so they must run after
        // setContentView.
        initToolbar();
        initView();
    }

    private void initToolbar() {
        appbar_base = (Toolbar) findViewById(R.id.appbar_base);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        iv_toolbar_right = (ImageView) findViewById(R.id.iv_toolbar_right);

        iv_toolbar_left = (ImageView) findViewById(R.id.iv_toolbar_left);
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        // NotifyService is stopped only when serviceIntent is set; a new Intent naming the same
        // class is enough to stop it.
        if (serviceIntent!=null) {
            stopService(new Intent(this, NotifyService.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        endTime = System.currentTimeMillis();
    }

    protected void StatisticTime() {
        myapps = (MyApplication) getApplicationContext();
    }

    public void initView() {
        FrameLayout fl_base = (FrameLayout) findViewById(R.id.fl_base);
        // Inflated with no parent, so the root's layout parameters from its XML are not applied
        // before it is added to fl_base.
        View sonView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        fl_base.addView(sonView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps MyActivityManager.exit from calling finish on an activity that is already
        // destroyed.
        MyActivityManager.removeActivity(this);
    }

    public void startAty(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void startAtyForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A null title clears the text instead of leaving the previous title in place.
     */
    public void setTitle(String title) {
        if (title != null) {
            toolbar_title.setText(title);
        } else {
            toolbar_title.setText("");
        }
    }
}
