/*
 * Shows the saved voices from VoiceDao in a list, deletes one after a long press and a
 * confirmation, and keeps the list's highlight in step with the shared play list.
 * mPlayPositionListener highlights and scrolls to the playing position when the play list's code
 * matches the adapter's. mListLifeListener, handed to the shared music panel while this screen is
 * in front, pauses and resumes the panel and re-syncs the highlight. The "from" extra decides
 * whether a button to go recording appears.
 */
package com.dalrera.quyin.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityVoiceListBinding;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.model.config.ReportConst;
import com.dalrera.quyin.model.dao.VoiceDao;
import com.dalrera.quyin.model.impl.FragmentLifeListener;
import com.dalrera.quyin.model.impl.PlayPositionListener;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.utils.HandlerUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.ui.adapter.ChangedVoicesAdapter;
import com.dalrera.quyin.ui.listener.OnPositiveClickListener;
import com.dalrera.quyin.ui.view.widget.ConfirmDialog;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;

/**
 * 我的录音列表界面（fromFlag 为 1 时显示去录音按钮）
 */

public class RecordVoiceListActivity extends BaseActivity {

    private static final String TAG = "HomeActivity";
    private ActivityVoiceListBinding binding;

    private ChangedVoicesAdapter mAdapter; // 录音适配器
    private ConfirmDialog mConfirmDialog; // 删除文件对话框

    // 从哪个界面跳转录音列表界面
    private int fromFlag;
    private PlayPositionListener mPlayPositionListener;
    private FragmentLifeListener mListLifeListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_list);
        // Read before setupView, which uses it to show or hide that button.
        fromFlag = getIntent().getIntExtra("from", 0);

        // 初始化界面
        setupView();
        // 初始化数据
        refreshData();
    }

    // -------------------------生命周期方法开始-------------------------
    @Override
    public void onResume() {
        super.onResume();

        // This begin report pairs with the end report in onPause.
        TencentReportManager.getInstance(this).trackVoiceListFragment(ReportConst.STATUS_BEGIN);
        // The panel is one shared instance, so it is moved into this screen's container each time
        // the screen comes to the front.
        MusicPlayPannel.getInstance().attachToParent(this, binding.musicPannel);
        // The shared panel holds this screen's list listener only while it is in front, and the
        // play list its position listener until another screen takes it or this one is destroyed.
        MusicPlayPannel.getInstance().setListFragmentLifeListener(mListLifeListener);
        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        TencentReportManager.getInstance(this).trackVoiceListFragment(ReportConst.STATUS_END);
        MusicPlayPannel.getInstance().setListFragmentLifeListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The play list outlives this screen: it lets go of the screen's position listener unless
        // another screen has taken its place.
        if (PlayListManager.getInstance().getListener() == mPlayPositionListener) {
            PlayListManager.getInstance().removePlayPositionListener();
        }
    }
    // -------------------------生命周期方法结束-------------------------

    // 初始化界面
    private void setupView() {
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this, binding.includeTitle.toolBar);
        binding.includeTitle.titleName.setText("我的录音");
        if (fromFlag == 1) {
            binding.includeTitle.btnPositive.setVisibility(View.VISIBLE);
            binding.includeTitle.btnPositive.setText("去录音");
        } else {
            binding.includeTitle.btnPositive.setVisibility(View.GONE);
        }
        binding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.includeTitle.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去录音
                IntentUtil.startActivity(RecordVoiceListActivity.this, RecordActivity.class);
                // Finishing here removes the list, so going back from recording does not return to
                // it.
                finish();
            }
        });
        //删除弹窗
        String dialogContent = "您确定要删除该文件吗？";
        mConfirmDialog = new ConfirmDialog(this, dialogContent);
        mConfirmDialog.setOnPositiveClickListener(new OnPositiveClickListener() {
            @Override
            public void onClick() {
                // -1 means no item has been long-pressed yet; after a delete the whole list is
                // reloaded from the database, not just the removed row.
                if (selectPos > -1) {
                    VoiceDao.getInstance(RecordVoiceListActivity.this).deleteVoice(mAdapter.getItem(selectPos).getId());
                    refreshData();
                }
            }
        });


        // recyclerview 相关信息
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rcvVoiceList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new ChangedVoicesAdapter(this, false);
        binding.rcvVoiceList.setAdapter(mAdapter);
        // A long press remembers the position and opens the delete confirmation.
        mAdapter.setOnItemLongClickListener(new ChangedVoicesAdapter.RecyclerViewOnItemLongClickListener() {
            @Override
            public boolean onItemLongClickListener(View view, int position) {
                selectPos = position;
                if (mConfirmDialog != null) {
                    mConfirmDialog.show();
                }
                return false;
            }
        });

        mPlayPositionListener = new PlayPositionListener() {
            @Override
            public void onPlaying(final int pos) {
                String listMarkCode = PlayListManager.getInstance().getListCode();
                String curListCode = mAdapter.getListCode();
                // Reacts only when the list playing is the one this adapter shows; a null code on
                // either side never matches.
                if (listMarkCode != null && curListCode != null && listMarkCode.equals(curListCode)) {
                    // The highlight and scroll are posted through HandlerUtil to run 50 ms later.
                    HandlerUtil.getInstance(RecordVoiceListActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.onItemSelect(pos);
                            binding.rcvVoiceList.scrollToPosition(pos);
                        }
                    }, 50l);
                }
            }
        };
        mListLifeListener = new FragmentLifeListener() {
            @Override
            public void onResume() {
                MusicPlayPannel.getInstance().pause();
            }

            @Override
            public void onPause() {
                // Takes the position listener back, since another list may have set its own in the
                // meantime.
                PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);
                String listMarkCode = PlayListManager.getInstance().getListCode();
                if (listMarkCode != null && listMarkCode.equals(mAdapter.getListCode())) {
                    // Re-highlights the play list's current position when this list is the one
                    // playing.
                    mAdapter.onItemSelect(PlayListManager.getInstance().getCurrentPos());
                }
                // An empty play list clears any highlight, even one set by the line above.
                if (PlayListManager.getInstance().getCount() == 0) {
                    mAdapter.onItemSelect(-1);
                }

                MusicPlayPannel.getInstance().resume();
            }
        };

        // 设置监听器
        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);
    }

    /**
     * Position of the last long-pressed item: -1 until then, and not reset after a delete.
     */
    private int selectPos = -1;

    private void onItemSelect(int pos) {

    }

    /**
     * 刷新数据
     */
    public void refreshData() {

        // Reloads every saved voice and hands them to the adapter under the code record_voice;
        // runs at start and after each delete.
        mAdapter.setDatas("record_voice", getDatas());
    }

    //获取数据
    private ArrayList<ChangedVoice> getDatas() {

        return VoiceDao.getInstance(this).getVoices();
    }

}
