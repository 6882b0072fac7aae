/*
 * A hold-to-record screen: pressing the record button starts the shared AudioRecorderManager and
 * two timers, and releasing it stops and releases the recorder. One timer passes its count to
 * DateUtil to show elapsed time, and the other samples the recorder's peak amplitude every 200 ms,
 * turns it into decibels and drives VoiceLineView. On release, if the seconds timer has ticked at
 * least once, RecordVoiceEditActivity is opened for a result. Otherwise a short toast is shown.
 * onPause ends any recording still in progress and stops both timers.
 */
package com.dalrera.quyin.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalrera.quyin.Const.ReportConst;
import com.dalrera.quyin.R;
import com.dalrera.quyin.model.manager.AudioRecorderManager;
import com.dalrera.quyin.entity.MyActivityTimer;
import com.dalrera.quyin.entity.TencentReportManager;
import com.dalrera.quyin.listener.OnTimerTaskListener;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.ui.activity.RecordVoiceEditActivity;
import com.dalrera.quyin.ui.view.widget.VoiceLineView;

public class RecordFragment extends Fragment {
    private static final String TAG = "Fragment";
    /**
     * Set to null after every stop, and startRecord gets a new instance when it finds null.
     */
    private AudioRecorderManager mAudioRecorder;

    private VoiceLineView voiceLineView;
    private ImageButton btnRecord;
    private TextView txtTime;

    private MyActivityTimer secTimer;
    private MyActivityTimer lineTimer;

    private View rootView;
    private ImageButton btnAddPopwindow;
    private MainActivity mConext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_recording, container, false);
        // The host activity must be a MainActivity; this reference is used by the timers and to
        // start the edit screen.
        mConext = (MainActivity) getActivity();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupView();
        // initData comes after setupView because the timer callbacks write to txtTime and
        // voiceLineView.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        TencentReportManager.getInstance(getActivity()).trackRecordFragment(ReportConst.STATUS_BEGIN);
        // Resets the label, since the seconds timer's last count stays shown after a recording
        // ends.
        txtTime.setText("00 : 00 : 00");
    }

    @Override
    public void onPause() {
        super.onPause();

        TencentReportManager.getInstance(getActivity()).trackRecordFragment(ReportConst.STATUS_END);
        // A recording still held down is ended and its recorder released; the next press takes a
        // fresh one.
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
        closeTimers();
    }

    private void setupView() {

        // getView() returns the rootView from onCreateView, so this only works after that has run.
        btnRecord = (ImageButton) getView().findViewById(R.id.btn_voice_record);
        voiceLineView = (VoiceLineView) getView().findViewById(R.id.voicLine);
        txtTime = (TextView) getView().findViewById(R.id.txt_voice_record_time);
        btnAddPopwindow = (ImageButton) getView().findViewById(R.id.btn_record_add_popwindow);
        btnAddPopwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPopWindow(btnAddPopwindow);
            }
        });

        // Press starts recording and release (or a cancelled gesture) stops it. Returning false
        // leaves the event unconsumed, so the button still gets its own touch handling.
        btnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v.getId() == R.id.btn_voice_record) {

                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        stopRecord();
                    }

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startRecord();
                    }
                }
                return false;
            }
        });
    }

    private void initData() {
        // The first press uses this instance, and later presses get a new one after stopRecord
        // sets the field to null.
        mAudioRecorder = AudioRecorderManager.getInstance(false);
        secTimer = new MyActivityTimer(mConext, 1000, 1000);
        lineTimer = new MyActivityTimer(mConext, 0, 200);

        secTimer.setOnTimerTaskListner(new OnTimerTaskListener() {

            @Override
            public void onStop() {

            }

            @Override
            public void onRun(int mCount) {
                txtTime.setText(DateUtil.getSecTimerString(mCount, true));
            }
        });

        lineTimer.setOnTimerTaskListner(new OnTimerTaskListener() {
            @Override
            public void onStop() {

            }

            @Override
            public void onRun(int mCount) {
                // The timer can still fire between the moment stopRecord sets the recorder to null
                // and closeTimers, so the null check skips those ticks.
                if (mAudioRecorder != null) {
                    // Peak amplitude is scaled against 100. For example, 1000 gives ratio 10,
                    // which is 20 dB, and 10000 gives 40 dB. Anything at or below 100 gives 0 dB,
                    // which also keeps log10 away from zero and negative results.
                    double ratio = (double) mAudioRecorder.getMaxAmplitude() / 100;
                    double db = 0;// 分贝
                    if (ratio > 1) {
                        db = 20 * Math.log10(ratio);
                    }
                    voiceLineView.setVolume((int) db);
                    Log.i(TAG, "----db-------" + db);
                }
            }
        });

    }

    private void startRecord() {
        if (mAudioRecorder == null)
            mAudioRecorder = AudioRecorderManager.getInstance(false);

        // Every recording is written to this same path under FileUtil's root.
        mAudioRecorder.setOutputFile(FileUtil.getRootPath() + "/voices/audio/myrecord.wav");
        mAudioRecorder.prepare();
        mAudioRecorder.start();

        TencentReportManager.getInstance(getActivity()).reportEventVoiceRecord(ReportConst.STATUS_BEGIN);
        startTimers();
    }

    private void stopRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
        TencentReportManager.getInstance(getActivity()).reportEventVoiceRecord(ReportConst.STATUS_END);
        // A count of 0 means the seconds timer never ticked before release, so no edit screen is
        // opened.
        if (secTimer.getmCount() > 0)
            IntentUtil.startActivityForResult(mConext, RecordVoiceEditActivity.class, null, 0);
        else
            ToastUtil.showShort("录音时间太短！");
        // Timers stop last, after the count above has been read; whether stop resets the count
        // depends on MyActivityTimer.
        closeTimers();
    }

    private void startTimers() {
        secTimer.start();
        lineTimer.start();
    }

    private void closeTimers() {
        secTimer.stop();
        lineTimer.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Detaches the cached rootView, the same as in MusicsFragment, so that it can be attached to a
     * new parent later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }
}
