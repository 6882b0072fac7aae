/*
 * Counts ticks on a java.util.Timer background thread and hands each new count to a listener on
 * the Activity's UI thread. start always discards any earlier timer and zeroes the count first.
 * pause and resume only flip the isTimeing flag while the timer keeps firing. stop cancels both
 * timer and task and reports onStop.
 */
package com.dalrera.quyin.entity;

import android.app.Activity;
import android.util.Log;

import com.dalrera.quyin.listener.OnTimerTaskListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 放到Activity中使用的计时器，计数回调在UI线程执行，停止时将timer置为空
 */
public class MyActivityTimer {
	// 计时器
	private Timer mTimer;
	// 计时器任务
	private TimerTask mTimerTask;
	// 在某个Activity中
	private Activity mActivity;
	// 延迟时间
	private long mDelay;
	// 每次更新时间
	private long mPeriod;
	// 是否执行计时
	private boolean isTimeing = false;
	// 计数
	private int mCount;
	// 计时器的TAG
	private static final String TAG = "MyActivityTimer";

	/**
	 * 延迟delay毫秒后开始，每隔period毫秒计数一次
	 */
	public MyActivityTimer(Activity activity, long delay, long period) {
		mActivity = activity;
		mDelay = delay;
		mPeriod = period;
	}

	/**
	 * 计时任务的监听器
	 */
	private OnTimerTaskListener mListener;

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setOnTimerTaskListner(OnTimerTaskListener listener) {
		this.mListener = listener;
	}

	/**
	 * 不再需要实现接口时
	 */
	public void removeTimeTaskListner() {
		mListener = null;
	}

	/**
	 * 开启计时，每次开启时先重置计时器和计数
	 */
	public void start() {
		// 重置
		reset();
		// 执行循环
		mTimer = new Timer();
		// 初始化TimerTask
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's own thread, so the count update is posted to the UI thread.
				updateCount();
			}
		};
		// 启动循环
		mTimer.schedule(mTimerTask, mDelay, mPeriod);

	}

	/**
	 * 停止计时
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
			// onStop runs on the caller's thread, even if the timer was never started.
			mListener.onStop();
		}
		isTimeing = false;
	}

	/**
	 * 重置计时器 (可能在stop后调用)
	 */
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
	 * 继续计数
	 */
	public void resume() {
		// Ticks during a pause are skipped, not queued, so counting goes on from the value reached
		// before the pause.
		isTimeing = true;
	}

	/**
	 * 暂停计数
	 */
	public void pause() {
		isTimeing = false;
	}

	/**
	 * 更新当前时间
	 */
	private void updateCount() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The count moves only while timing is on and a listener is attached, and it is
				// only changed on the UI thread.
				if (isTimeing && mListener != null) {
					mCount++;
					mListener.onRun(mCount);
					Log.i(TAG, "--------mCount---" + mCount);
				}
			}
		});
	}

	public int getmCount() {
		return mCount;
	}

	public void setmCount(int mCount) {
		this.mCount = mCount;
	}

}
