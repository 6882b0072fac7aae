/*
 * A hold-to-record screen. Pressing the record button starts a recorder writing to a fixed path
 * under the root directory and starts two timers. One timer's ticks update the elapsed-time text;
 * the other's turn the recorder's peak amplitude into a level for the volume view. Releasing or
 * cancelling the touch stops and releases the recorder and stops the timers. It then opens the
 * edit screen if the elapsed-time count is above zero, and shows a too-short toast otherwise.
 * While in front, the screen holds the shared music panel paused and reports begin and end events;
 * onPause also tears down any recording under way.
 */
package com.dalrera.quyin.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityRecordingBinding;
import com.dalrera.quyin.model.config.FileConst;
import com.dalrera.quyin.model.config.ReportConst;
import com.dalrera.quyin.model.impl.FragmentLifeListener;
import com.dalrera.quyin.model.impl.PlayPositionListener;
import com.dalrera.quyin.model.manager.AudioRecorderManager;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.MyActivityTimer;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.ui.listener.OnTimerTaskListener;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

/**
 * 声音制作界面
 */

public class RecordActivity extends BaseActivity {
    private static final String TAG = "Fragment";
    /**
     * Taken in initData and replaced in startRecord whenever it is null. It is set to null after
     * each stop, so a released recorder is not reused.
     */
    private AudioRecorderManager mAudioRecorder;
    private PlayPositionListener mPlayPositionListener;//播放位置监听
    /**
     * Given to the shared panel in onResume and taken back in onPause. It pauses the panel when
     * the list part resumes and resumes the panel when that part pauses.
     */
    private FragmentLifeListener mListLifeListener;


    private MyActivityTimer secTimer, lineTimer;

    private ActivityRecordingBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recording);
        setupView();
        initData();
    }

    //恢复时初始数据
    @Override
    public void onResume() {
        super.onResume();
        MusicPlayPannel.getInstance().attachToParent(RecordActivity.this, binding.musicPannel);
        // The shared panel holds this screen's list listener only while it is in front.
        MusicPlayPannel.getInstance().setListFragmentLifeListener(mListLifeListener);
        MusicPlayPannel.getInstance().pause();
        CachedPlayManager.getInstance().pause();
        TencentReportManager.getInstance(this).trackRecordFragment(ReportConst.STATUS_BEGIN);

        // The time text is reset on each resume, since onPause ended any recording in progress.
        binding.txtVoiceRecordTime.setText("00 : 00 : 00");

    }

    @Override
    public void onPause() {
        super.onPause();
        TencentReportManager.getInstance(this).trackRecordFragment(ReportConst.STATUS_END);
        // Stops both timers so they do not tick while the screen is away, and a recording that
        // is under way; the next press takes a fresh recorder in startRecord.
        closeTimers();
        MusicPlayPannel.getInstance().setListFragmentLifeListener(null);
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
            mAudioRecorder.release();
            mAudioRecorder = null;
        }

    }

    private void setupView() {
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(RecordActivity.this, binding.includeTitle.toolBar);
        binding.includeTitle.titleName.setText("声音制作");
        binding.includeTitle.btnPositive.setText("我的录音");

        binding.includeTitle.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(RecordActivity.this, RecordVoiceListActivity.class);
            }
        });
        binding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });

        binding.btnVoiceRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.btn_voice_record) {

                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // ACTION_DOWN starts recording and ACTION_UP (or a cancelled touch) stops
                        // it, so recording lasts as long as the button is held.
                        stopRecord();
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startRecord();
                    }

                }

                // Returning false passes each event on to the button's own onTouchEvent.
                return false;
            }
        });
        mListLifeListener = new FragmentLifeListener() {
            @Override
            public void onResume() {

                MusicPlayPannel.getInstance().pause();
            }

            @Override
            public void onPause() {
                MusicPlayPannel.getInstance().resume();

            }
        };

        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);

    }

    private void initData() {
        mAudioRecorder = AudioRecorderManager.getInstance(false);
        secTimer = new MyActivityTimer(this, 1000, 1000);
        lineTimer = new MyActivityTimer(this, 0, 200);
        secTimer.setOnTimerTaskListner(new OnTimerTaskListener() {
            @Override
            public void onRun(int times) {
                binding.txtVoiceRecordTime.setText(DateUtil.getSecTimerString(times, true));
            }

            @Override
            public void onStop() {

            }
        });

        lineTimer.setOnTimerTaskListner(new OnTimerTaskListener() {
            @Override
            public void onRun(int times) {

                if (mAudioRecorder != null) {
                    // Amplitude is divided by 100 and converted with 20·log10. For example, a peak
                    // of 10000 gives 100 and so 40 dB, while any peak of 100 or less stays at 0.
                    double max = mAudioRecorder.getMaxAmplitude() / 100.0;
                    double db = 0;// 分贝
                    if (max > 1) {
                        db = 20 * Math.log10(max);
                    }
                    // The level is truncated to an int before it goes to the view.
                    binding.voicLine.setVolume((int) db);
                    Log.i(TAG, "----db-------" + db);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }


    private void startRecord() {
        if (mAudioRecorder == null)
            mAudioRecorder = AudioRecorderManager.getInstance(false);
        // Every recording uses the same output path under the root directory.
        mAudioRecorder.setOutputFile(FileUtil.getRootPath() + FileConst.RECORD_SOURCE_FILE);
        mAudioRecorder.prepare();
        mAudioRecorder.start();//开始录音
        TencentReportManager.getInstance(this).reportEventVoiceRecord(ReportConst.STATUS_BEGIN);

        startTimers();

    }

    private void stopRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
        TencentReportManager.getInstance(this).reportEventVoiceRecord(ReportConst.STATUS_END);
        // The edit screen opens with request code 0 only when the elapsed-time timer's count is
        // above zero. A press too short for that shows a toast instead.
        if (secTimer.getmCount() > 0) {
            IntentUtil.startActivityForResult(this, RecordVoiceEditActivity.class, 0);

        } else {
            ToastUtil.showShort("录音时间太短！");
        }
        // Stops the timers after the count above has been read.
        closeTimers();

    }



    private void startTimers() {
        secTimer.start();
        lineTimer.start();
    }

    /**
     * Called both at the end of a recording and from onPause.
     */
    private void closeTimers() {
        secTimer.stop();
        lineTimer.stop();
    }

}
