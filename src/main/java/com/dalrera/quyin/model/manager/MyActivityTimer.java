/*
 * Counts timer ticks for an activity and reports each count to an OnTimerTaskListener on the UI
 * thread. A java.util.Timer fires after mDelay and then every mPeriod milliseconds, and each tick
 * is posted to the activity's UI thread. There the count rises only while isTimeing is true and a
 * listener is set. pause and resume just flip that flag and the timer keeps firing; start resets
 * the count, and stop cancels the timer and notifies the listener.
 */
package com.dalrera.quyin.model.manager;

import android.app.Activity;
import android.util.Log;

import com.dalrera.quyin.ui.listener.OnTimerTaskListener;

import java.util.Timer;
import java.util.TimerTask;

public class MyActivityTimer {

    private static final String TAG = "MyActivityTimer";
    private Timer mTimer;
    private TimerTask mTimerTask;
    private OnTimerTaskListener mListener;
    private Activity mActivity;
    private long mDelay;
    private long mPeriod;
    /**
     * Ticks reported since the last start; only ticks seen while timing with a listener set are
     * counted.
     */
    private int mCount;//计数作用
    /**
     * Gate for counting: a tick arriving while this is false is dropped, not deferred.
     */
    private boolean isTimeing = false;


    public MyActivityTimer(Activity activity, long delayTime, long cycleTime) {
        this.mActivity = activity;
        this.mDelay = delayTime;
        this.mPeriod = cycleTime;
    }

    public void setOnTimerTaskListner(OnTimerTaskListener listener) {
        this.mListener = listener;
    }

    /**
     * Afterwards ticks are dropped and stop no longer calls onStop.
     */
    public void removeTimeTaskListner() {
        this.mListener = null;
    }


    /**
     * 开始计时器
     */
    public void start() {
        // Cancels any earlier schedule and zeroes the count, so the first onRun after start
        // receives 1.
        reset();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                updateCount();
            }
        };
        mTimer.schedule(mTimerTask, mDelay, mPeriod);
    }


    /**
     * 停止计时器
     */
    public void stop() {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mListener != null) {
            // onStop is called on every stop, even when no timer was running.
            mListener.onStop();
        }
        isTimeing = false;
    }


    private void reset() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        isTimeing = true;
        mCount = 0;
    }

    /**
     * Only re-enables counting, so the timer must already have been started. Ticks that fell
     * during the pause are lost, and the count continues from where it stopped.
     */
    public void resume() {
        this.isTimeing = true;
    }

    public void pause() {
        this.isTimeing = false;
    }

    /**
     * Called on the timer thread; it hands the work to the UI thread so the listener can touch
     * views. With delay 0 and period 1000, the counts 1, 2, 3 arrive at about 0, 1 and 2 seconds.
     */
    private void updateCount() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isTimeing) {
                    if (mListener != null) {
                        mCount++;
                        mListener.onRun(mCount);
                        Log.i(TAG, "--------mCount---" + mCount);
                    }
                }
            }
        });
    }

    public int getmCount() {
        return mCount;
    }

    /**
     * Later ticks continue from this value: after setmCount(10) the next reported count is 11,
     * unless start resets it to 0.
     */
    public void setmCount(int mCount) {
        this.mCount = mCount;
    }
}
