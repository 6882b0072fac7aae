/*
 * Lets the user hear a recording with its tempo and pitch changed, through five preset buttons or
 * two arc controls, and save the chosen result under a name. Taps go through doClick to
 * changeVoiceAndPlay, which does one of three things: it plays the source file for a zero tempo
 * and pitch, replays an earlier result from the currentTask cache when that pair was already made,
 * or passes the work to processVoice on a single-thread executor. That executor also runs
 * saveChangedVoice, so a save waits for any processing queued before it, and both kinds of work
 * show and dismiss the progress dialog by posting to the UI thread. currentVoice is what a save
 * acts on, and resetTask deletes the made files when the screen is left by saving or by
 * abandoning.
 */
package com.dalrera.quyin.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityVoiceEditBinding;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.model.config.FileConst;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.config.ReportConst;
import com.dalrera.quyin.model.dao.VoiceDao;
import com.dalrera.quyin.model.impl.MusicPlayListener;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.manager.VoiceChangeManager;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.HomeUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.ui.listener.OnPositiveClickListener;
import com.dalrera.quyin.ui.view.widget.ConfirmDialog;
import com.dalrera.quyin.ui.view.widget.FileSaveDialog;
import com.dalrera.quyin.ui.view.widget.SeekArc;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordVoiceEditActivity extends BaseActivity {

    private static final String TAG = "VoiceEditActivity";

    private ActivityVoiceEditBinding binding;

    // 保存文件话框
    private FileSaveDialog fileDialog;
    /**
     * Set to 1 when the edit is abandoned and 2 when a result is saved; the abandon path is the
     * one that hands it to setResult.
     */
    private int resultCode;

    private ExecutorService mExecutorService;/*处理任务的线程池*/

    /**
     * Set on each changeVoiceAndPlay call; it stays true only when the pair is non-zero and not
     * found in currentTask, which is what sends the work to processVoice.
     */
    private boolean needChangeVoice;
    /**
     * Name of the mode tapped last; the processVoice worker compares its own mode against it to
     * decide whether its result still plays, and a save stores it as the voice type.
     */
    private String currentType;
    private ConfirmDialog confirmDialog;
    /**
     * Indexed in the order doClick passes to selectImageButton: original, male, female, fast,
     * slow.
     */
    private ImageButton[] imageBtns = new ImageButton[5];
    /**
     * The voice a save acts on; its image stays null until a mode has played, which doClick checks
     * before it opens the save dialog.
     */
    private ChangedVoice currentVoice;
    /**
     * Every result made in this session, matched by tempo and pitch so each pair is processed
     * once; resetTask deletes their files.
     */
    private ArrayList<ChangedVoice> currentTask;
    private AlertDialog processDialog;
    private DialogInterface.OnKeyListener processListener;

    /**
     * True after a preset button was highlighted; the first arc move after that clears every
     * highlight and resets it.
     */
    private boolean isDefault;
    /**
     * Offsets between arc progress and the value shown and passed on: progress equals value plus
     * base, so progress 0 means tempo -90 on the tempo arc and pitch -20 on the pitch arc.
     */
    private int TEMPO_BASE = 90;
    private int PITCH_BASE = 20;

    /**
     * 活动的生命周期方法开始...
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_edit);

        // setupView runs before initData, so the arc listeners are in place when initData sets the
        // starting arc positions.
        setupView();
        initData();
        refreshBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground, so a result does not keep playing
        // behind another screen.
        HomeUtil.playMedia(this, null, null, PlayConst.ACTION_STOP, null);
    }

    // 活动的生命周期方法结束...


    private void setupView() {
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this, binding.includeTitle.toolBar);
        binding.includeTitle.titleName.setText("编辑录音");
        binding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow asks for confirmation just like the hardware back key, because
                // confirming throws away all made files.
                confirmDialog.show();
            }
        });

        imageBtns[0] = (ImageButton) findViewById(R.id.btn_comon);
        imageBtns[1] = (ImageButton) findViewById(R.id.btn_man);
        imageBtns[2] = (ImageButton) findViewById(R.id.btn_woman);
        imageBtns[3] = (ImageButton) findViewById(R.id.btn_quick);
        imageBtns[4] = (ImageButton) findViewById(R.id.btn_slow);

        // 圆弧改变监听器
        binding.seekArcPitch.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Shows the value, not the raw progress: progress 29 on the pitch arc shows 9.
                binding.txtValuePitch.setText(String.valueOf(progress - PITCH_BASE));
                if (isDefault) {
                    // Index 5 matches no button, so every preset is cleared, since after a manual
                    // arc change the arcs no longer show a preset.
                    selectImageButton(5);
                    isDefault = false;
                }
            }
        });
        binding.seekArcTempo.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Same offset as for pitch: tempo progress 20 shows -70.
                binding.txtValueTempo.setText(String.valueOf(progress - TEMPO_BASE));
                if (isDefault) {
                    selectImageButton(5);
                    isDefault = false;
                }
            }
        });
    }

    private void initData() {

        // Registers a listener that ignores every playback event on the shared CachedPlayManager.
        CachedPlayManager.getInstance().setMusicPlayListener(new MusicPlayListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onSeekTo() {
            }

            @Override
            public void onStop() {
            }
        });
        // Puts both arcs at their base, so both show 0 at start.
        updateSeekArcProgress(0, 0); // 更新SeekArc 进度
        // One worker thread, so processing and saving run one at a time in the order they were
        // submitted.
        mExecutorService = Executors.newSingleThreadExecutor(); // 创建线程池

        // 保存文件对话框 监听器
        fileDialog = new FileSaveDialog(this);
        fileDialog.setOnPositiveClickListener(new OnPositiveClickListener() {
            @Override
            public void onClick() {

                String fileName = fileDialog.getTextString();
                // A blank or all-space name keeps the dialog open with a hint; only a non-blank
                // name saves and closes it.
                if (fileName == null || "".equals(fileName.trim())) {
                    ToastUtil.showShort("请输入名字后再保存");
                } else {
                    saveChangedVoice(fileName);
                    fileDialog.dismiss();
                }
            }
        });
        // 返回对话框
        confirmDialog = new ConfirmDialog(this, "您确定要放弃录音编辑吗？");
        confirmDialog.setOnPositiveClickListener(new OnPositiveClickListener() {
            @Override
            public void onClick() {

                resultCode = 1;
                setResult(resultCode);

                // Deletes the files made in this session before the screen closes.
                resetTask();
                finish();
            }
        });

        // 当前对象、当前任务
        currentVoice = new ChangedVoice();
        currentTask = new ArrayList<>();
        // 对话框 监听器
        processListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes Home and Search while processing is shown; every other key, back
                // included, gets the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        };
        processDialog = new AlertDialog.Builder(this, R.style.processDialog).create();
        processDialog.setOnKeyListener(processListener);
    }

    @Override
    public void onBackPressed() {
        // Back asks first, so a stray press does not discard the made results.
        confirmDialog.show();
    }

    public void doClick(View view) {
        switch (view.getId()) {
            // 原声
            case R.id.btn_comon:
                // Zero tempo and pitch play the source recording unchanged, with no processing.
                changeVoiceAndPlay("原声", "common_unchecked.png", 0, 0, true);
                updateSeekArcProgress(0, 0);
                // The highlight is set after the arcs are moved, so it comes after any arc
                // listener call those moves cause.
                selectImageButton(0);
                break;
            // 男声
            case R.id.btn_man:
                // Presets pass fixed values and the arcs follow them, e.g. male moves the pitch
                // arc to -8 + 20 = 12.
                changeVoiceAndPlay("男声", "man_unchecked.png", 0, -8, true);
                selectImageButton(1);
                break;
            // 女声
            case R.id.btn_woman:
                changeVoiceAndPlay("女声", "woman_unchecked.png", 0, 9, true);
                selectImageButton(2);
                break;
            // 快速
            case R.id.btn_quick:
                // Fast moves the tempo arc to 90 + 90 = 180, and slow moves it to -70 + 90 = 20.
                changeVoiceAndPlay("快速", "quick_unchecked.png", 90, 0, true);
                selectImageButton(3);
                break;
            // 慢速
            case R.id.btn_slow:
                changeVoiceAndPlay("慢速", "slow_unchecked.png", -70, 0, true);
                selectImageButton(4);
                break;
            // 听听效果
            case R.id.btn_voice_change:
                // Takes the values from the arcs as they stand, e.g. tempo progress 120 and pitch
                // progress 20 give tempo 30 and pitch 0; the arcs are not moved and no button is
                // highlighted.
                changeVoiceAndPlay("自定义", "voice_change_unfocused.png",
                        binding.seekArcTempo.getProgress() - TEMPO_BASE,
                        binding.seekArcPitch.getProgress() - PITCH_BASE,
                        false);
                break;
            // 保存变声
            case R.id.btn_voice_save:
                // The image is set only once a result or the source has become current, so this
                // refuses a save before any mode has played.
                if (currentVoice.getImage() == null) {
                    ToastUtil.showShort("请先选择一个模式编辑");
                } else {
                    // 先暂停，后保存
                    if (PlayConst.playingBean.isPlaying()) {
                        HomeUtil.playMedia(this, null, null, PlayConst.ACTION_PAUSE, null);
                    }
                    // Saving continues in the file dialog's positive button, which calls
                    // saveChangedVoice.
                    fileDialog.show();
                }
                break;
            default:
                break;
        }
    }


    private void selectImageButton(int pos) {
        // Highlights only the button at pos and sets isDefault; a pos outside 0 to 4 clears every
        // button and leaves isDefault as it was.
        for (int i = 0; i < 5; i++) {
            if (i == pos) {
                imageBtns[pos].setSelected(true);
                isDefault = true;
            } else {
                imageBtns[i].setSelected(false);
            }
        }
    }

    /**
     * 播放变频后的录音
     * 1、判断是否处理过，是则播放
     * 2、否则新任务
     */
    private void changeVoiceAndPlay(String type, String resUrl, int tempo, int pitch, boolean needUpdateProgress) {

        // Recorded before any work starts, so a later tap can tell a running job that its result
        // is no longer wanted.
        currentType = type;
        Log.i(TAG, "---------changeVoiceAndPlay--------type------" + type);
        if (needUpdateProgress) {
            updateSeekArcProgress(tempo, pitch);
        }
        needChangeVoice = true;

        // A non-zero pair is looked up in currentTask first, so tapping male twice plays the first
        // result again rather than processing twice; a custom pair equal to a preset's reuses that
        // preset's entry, type and image included.
        if (tempo != 0 || pitch != 0) {
            // 没有变过声的，才进行变声
            for (int i = 0; i < currentTask.size(); i++) {
                ChangedVoice temp = currentTask.get(i);
                if (tempo == temp.getTempo() && pitch == temp.getPitch()) {
                    needChangeVoice = false;
                    // The copy is a new object, so later changes to currentVoice leave the cached
                    // entry as it was.
                    currentVoice = new ChangedVoice(temp);
                    HomeUtil.playMedia(this, resUrl, currentVoice.getUrl(), PlayConst.ACTION_START, PlayConst.TYPE_FILE_CHANGES);
                    break;
                }
            }
        } else {
            // Zero tempo and pitch edit currentVoice in place and point it at the source
            // recording, which is never added to currentTask, so resetTask never deletes it.
            currentVoice.setType(currentType);
            currentVoice.setImage(resUrl);
            currentVoice.setTempo(tempo);
            currentVoice.setPitch(pitch);
            currentVoice.setUrl(FileUtil.getRootPath() + FileConst.RECORD_SOURCE_FILE);
            needChangeVoice = false;
            HomeUtil.playMedia(this, resUrl, currentVoice.getUrl(), PlayConst.ACTION_START, PlayConst.TYPE_FILE_CHANGES);
        }
        if (needChangeVoice) {
            processVoice(resUrl, tempo, pitch);
        }
    }

    /**
     * 处理任务
     * 1、变声处理
     * 2、加进任务队列
     */
    private synchronized void processVoice(final String resUrl, final int tempo, final int pitch) {

        // The work runs off the UI thread, so the dialog calls inside go through runOnUiThread.
        // It fills a voice of its own: a mode tapped meanwhile changes currentType and currentVoice
        // on the UI thread.
        final String type = currentType;
        // synchronized covers only the submit; the work itself runs later on the executor thread.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // 先暂停，后执行任务
                if (PlayConst.playingBean.isPlaying()) {
                    // Stops the current result from playing while the new one is made.
                    HomeUtil.playMedia(RecordVoiceEditActivity.this, null, null, PlayConst.ACTION_PAUSE, null);
                }

                // 显示对话框任务
                showProcessDialog();
                Log.i(TAG, "------开始变音------");

                // 执行任务
                ChangedVoice voice = new ChangedVoice();
                voice.setType(type);
                voice.setImage(resUrl);
                voice.setTempo(tempo);
                voice.setPitch(pitch);
                // Blocks the worker until changeVoice returns the path of the made file.
                voice.setUrl(VoiceChangeManager.getInstance().changeVoice(tempo, pitch, 0f));

                // 任务结束，并加进任务集合
                currentTask.add(new ChangedVoice(voice));

                // 关闭对话框任务
                dismissProcessDialog();
                // 播放变声结果, unless another mode was tapped meanwhile: that one stays current.
                if (type.equals(currentType)) {
                    currentVoice = voice;
                    HomeUtil.playMedia(RecordVoiceEditActivity.this, resUrl, currentVoice.getUrl(), PlayConst.ACTION_START, PlayConst.TYPE_FILE_CHANGES);
                }
            }
        });
    }


    /**
     * 更新SeekArc 进度
     *
     * @param tempo
     * @param pitch
     */
    private void updateSeekArcProgress(int tempo, int pitch) {

        // Turns a value into arc progress by adding the base, the reverse of what the listeners
        // and the custom button subtract.
        int tempoValue = tempo + TEMPO_BASE;
        int pitchValue = pitch + PITCH_BASE;

        binding.seekArcTempo.setProgress(tempoValue);
        binding.seekArcPitch.setProgress(pitchValue);
    }

    /**
     * 保存录音任务
     * 1、保存到数据库
     * 2、上报统计
     */
    private void saveChangedVoice(final String nameString) {

        // Queued behind any processing still pending, so currentVoice is read only after that work
        // has finished.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {

                // 显示对话框任务
                showProcessDialog();

                // 执行任务
                String voiceUrl = VoiceChangeManager.getInstance().saveChangedVoice(currentVoice.getUrl(), nameString);

                // 关闭对话框任务
                dismissProcessDialog();

                // The id comes from the current time, and the duration is read from the shared
                // playing bean.
                currentVoice.setId(DateUtil.getNowTime());
                currentVoice.setName(nameString);
                currentVoice.setUrl(voiceUrl);
                currentVoice.setType(currentType);
                currentVoice.setDuration(PlayConst.playingBean.getDuration());
                Log.i(TAG, "-----currentVoice----" + currentVoice.toString());

                // 保存到数据库
                VoiceDao.getInstance(RecordVoiceEditActivity.this).addVoice(currentVoice);
                TencentReportManager.getInstance(RecordVoiceEditActivity.this).reportEventVoiceChangeWhole(ReportConst.STATUS_END);
                TencentReportManager.getInstance(RecordVoiceEditActivity.this).reportEventVoiceChangeSave(currentVoice);

                // 跳转到我的录音列表
                resultCode = 2;
                // Opens the saved list and closes this screen; resetTask then deletes only the
                // files listed in currentTask.
                IntentUtil.startActivity(RecordVoiceEditActivity.this, RecordVoiceListActivity.class);

                resetTask();
                finish();
            }
        });
    }

    /**
     * 判断是否已经处理过
     *
     * @param current
     * @return
     */
    private boolean isChanged(ChangedVoice current) {

        // True when any made result has the same pitch and tempo as current; an empty list gives
        // false.
        boolean result = false;
        for (ChangedVoice temp : currentTask) {
            if (current.getPitch() == temp.getPitch() && current.getTempo() == temp.getTempo()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 关闭界面后，重置任务
     * 1、删除现有合成的文件
     * 2、清空处理任务
     */
    private void resetTask() {

        // Reset at once on the calling thread, so the next processing is reported in
        // showProcessDialog as a new session start.
        VoiceChangeManager.getInstance().setChangCount(0); // 重置变声次数
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Deletion runs on its own thread so closing does not wait for it; only the made
                // files are listed, never the source recording.
                if (currentTask != null) {
                    for (int i = 0; i < currentTask.size(); i++) {
                        FileUtil.deleteFile(currentTask.get(i).getUrl());
                    }
                    currentTask.clear();
                }
            }
        }).start();
    }


    /**
     * 显示对话款
     */
    private void showProcessDialog() {

        // The callers are worker threads, so the dialog work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刚开始变音
                if (VoiceChangeManager.getInstance().getChangCount() == 0) {
                    // 变音统计， 开始变音
                    TencentReportManager.getInstance(RecordVoiceEditActivity.this).reportEventVoiceChangeWhole(ReportConst.STATUS_BEGIN);
                }
                processDialog.show();
                // Content is set after show because an AlertDialog installs its own layout when
                // first shown, which would replace a layout set earlier.
                processDialog.setContentView(R.layout.progress_loading_change_voice);
            }
        });
    }

    /**
     * 关闭对话款
     */
    private void dismissProcessDialog() {

        // Posted after the matching show from the same worker, so on the UI thread it runs after
        // that show.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (processDialog != null) {
                    processDialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the banner so it holds no view of the finished screen.
        closeBanner();
    }

    @Override
    public String getMyTAG() {
        return TAG;
    }


    // -----------------------------广告业务相关--------------------------------
    private ViewGroup bannerContainer;
    private BannerView bannerView;

    //刷新广告条
    private void refreshBanner() {

        // Container and banner are built only on the first call; later calls only reload the ad.
        if (bannerContainer == null) {
            bannerContainer = (ViewGroup) this.findViewById(R.id.ads_bannerContainer);
        }
        if (bannerView == null) {
            bannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
            bannerView.setRefresh(5);
            bannerView.setADListener(new AbstractBannerADListener() {

                @Override
                public void onNoAD(AdError error) {
                    Log.i(
                            "AD_DEMO",
                            String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                                    error.getErrorMsg()));
                }

                @Override
                public void onADReceiv() {
                    Log.i("AD_DEMO", "ONBannerReceive");
                }
            });
            // Clears the container before adding, so it holds only this banner.
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        }
        bannerView.loadAD();
    }

    // 关闭广告条
    private void closeBanner() {
        // Nulling both lets a later refreshBanner build them again.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
