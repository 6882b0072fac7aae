/*
 * Toggles playback of one sound in a MusicsAdapter list. A click or a remote code lookup picks an
 * index, every other item is deselected, and the picked item's selected flag decides the action.
 * An item that was already selected is stopped through HomeUtil.playMedia; otherwise it is started
 * and a play event is reported. Both paths first record the item's code and name in the shared
 * PlayConst.playingBean, and then refresh the adapter so the rows redraw.
 */
package com.dalrera.quyin.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalrera.quyin.model.bean.SoundAdapterItem;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.utils.HomeUtil;
import com.dalrera.quyin.ui.adapter.MusicsAdapter;

public class OnSoundClickListener implements View.OnClickListener {
    private String TAG = "OnSoundClickListener";
    /**
     * Index of the clicked item; the two-argument constructor leaves it at 0, so onClick then acts
     * on the first item.
     */
    private int pos;
    private Context mContext;
    private Intent soundIntent;
    private MusicsAdapter mAdapter;
    private SoundAdapterItem sound;
    private String code;

    /**
     * 点击一个listview时调用，通过点击的位置与本地缓存的状态，来判断音效的播放与停止
     * 
     * @param context
     * @param position
     * @param adapter
     */
    public OnSoundClickListener(Context context, int position, MusicsAdapter adapter) {
        mContext = context;
        pos = position;
        mAdapter = adapter;
    }

    public OnSoundClickListener(Context context, MusicsAdapter adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 调用此方法来控制点击事件
        playSound(pos);
    }

    public void playSoundByRemote(String soundCode) {
        Log.i(TAG, "--------playSoundByRemote-----" + soundCode);
        // Calls playSound for every item whose code matches, so soundCode must not be null; if two
        // items match, the second call clears the first item's selection.
        for(int i=0;i<mAdapter.getDatas().size();i++) {
            sound = mAdapter.getDatas().get(i);
            if (soundCode.equals(sound.getCode())) {
                playSound(i);
            }
        }
    }

    private void playSound(int pos) {

        // 音频地址
        String fileName = mAdapter.getDatas().get(pos).getAudioUrl();
        // 图标地址
        String iconName = mAdapter.getDatas().get(pos).getImageUrl();

        String soundName = mAdapter.getDatas().get(pos).getName();

        String code = mAdapter.getDatas().get(pos).getCode();

        // Example: with B selected, clicking C clears B here, finds C unselected and starts it;
        // clicking C again stops it.
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            if (i != pos) {
                mAdapter.getDatas().get(i).setSelected(false);
            }
        }
        if (mAdapter.getDatas().get(pos).isSelected()) {

            mAdapter.getDatas().get(pos).setSelected(false);

            PlayConst.playingBean.setCode(code);
            PlayConst.playingBean.setName(soundName);

            HomeUtil.playMedia(mContext, iconName, fileName, PlayConst.ACTION_STOP,
                    PlayConst.TYPE_FILE_SOUNDS);
        } else {
            mAdapter.getDatas().get(pos).setSelected(true);

            PlayConst.playingBean.setCode(code);
            PlayConst.playingBean.setName(soundName);

            TencentReportManager.getInstance(mContext).reportEventSoundPlay(soundName);
            HomeUtil.playMedia(mContext, iconName, fileName, PlayConst.ACTION_START,
                    PlayConst.TYPE_FILE_SOUNDS);
        }
        mAdapter.notifyDataSetChanged();
    }

}
