/*
 * Runs a MusicPlayTask repeatedly on a java.util.Timer background thread: once immediately, then
 * every mPeriod milliseconds until pause is called.
 */
package com.dalrera.quyin.model.manager;

import com.dalrera.quyin.model.impl.MusicPlayTask;

import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayTimer {

    private static final String TAG = "CirclePlayViewTimer";
    private Timer mTimer;
    private TimerTask mTimerTask;
    private MusicPlayTask musicPlayTask;
    private long mDelay = 0;
    private long mPeriod;
    private int count = 0;


    public MusicPlayTimer(MusicPlayTask task, long mPeriod) {
        this.musicPlayTask = task;
        this.mPeriod = mPeriod;
    }


    /**
     * Cancels any running schedule first, so repeated start calls never leave two timers ticking.
     * A cancelled Timer cannot be rescheduled, which is why a new one is created.
     */
    public void start() {
        pause();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
               // Runs on the timer's own thread, not the UI thread.
               musicPlayTask.run();
            }
        };
        mTimer.schedule(mTimerTask, mDelay, mPeriod);
    }


    /**
     * Does nothing when no timer is running. Ticking resumes only through start, which runs the
     * task again immediately.
     */
    public void pause() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }



}
