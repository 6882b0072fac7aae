/*
 * Toggles playback of one sound in a MusicsAdapter list, triggered either by a view click at a
 * fixed position or by a remote sound code matched against every item. playSound keeps at most one
 * item selected, writes the code and name into the shared PlayingConst.playingBean, asks
 * HomeUtil.playMedia to start or stop the file, then refreshes the adapter.
 */
package com.dalrera.quyin.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalrera.quyin.Const.PlayingConst;
import com.dalrera.quyin.adpter.MusicsAdapter;
import com.dalrera.quyin.model.bean.SoundAdapterItem;
import com.dalrera.quyin.entity.TencentReportManager;
import com.dalrera.quyin.model.utils.HomeUtil;

public class OnSoundClickListener implements View.OnClickListener {
    private String TAG = "OnSoundClickListener";
    private Context mContext;
    private MusicsAdapter mAdapter;
    private SoundAdapterItem sound;
    private Intent soundIntent;
    private String code;
    private int pos;

    /**
     * pos is fixed at construction, so this instance always toggles that one row; the two-argument
     * constructor leaves pos at 0, and there the index comes from playSoundByRemote instead.
     */
    public OnSoundClickListener(Context context, int pos, MusicsAdapter mAdapter) {
        this.mContext = context;
        this.pos = pos;
        this.mAdapter = mAdapter;
    }

    public OnSoundClickListener(Context mContext, MusicsAdapter mAdapter) {
        this.mContext = mContext;
        this.mAdapter = mAdapter;
    }

    @Override
    public void onClick(View v) {
        playSound(pos);
    }

    /**
     * Calls playSound for every item whose code equals soundCode, so with duplicate codes each
     * match toggles in turn and the later one deselects the earlier; a null soundCode throws
     * NullPointerException.
     */
    public void playSoundByRemote(String soundCode) {
        Log.i(TAG, "--------playSoundByRemote-----" + soundCode);
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            sound = mAdapter.getDatas().get(i);
            if(soundCode.equals(sound.getCode())) playSound(i);
        }
    }

    private void playSound(int position) {
        String fileName = mAdapter.getDatas().get(position).getAudioUrl();
        String iconName = mAdapter.getDatas().get(position).getImageUrl();
        String soundName = mAdapter.getDatas().get(position).getName();
        String code = mAdapter.getDatas().get(position).getCode();

        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            if (i != position) {
                mAdapter.getDatas().get(i).setSelected(false);
            }
        }
        // Selected means currently playing: a second toggle clears it and sends ACTION_STOP,
        // otherwise it becomes selected, a play event is reported and ACTION_START is sent.
        // Example: row 2 toggled twice starts, then stops.
        if (mAdapter.getDatas().get(position).isSelected()) {
            mAdapter.getDatas().get(position).setSelected(false);
            PlayingConst.playingBean.setCode(code);
            PlayingConst.playingBean.setName(soundName);
            HomeUtil.playMedia(mContext, iconName, fileName, PlayingConst.ACTION_STOP, PlayingConst.TYPE_FILE_SOUNDS);
        } else {
            mAdapter.getDatas().get(position).setSelected(true);
            PlayingConst.playingBean.setCode(code);
            PlayingConst.playingBean.setName(soundName);
            TencentReportManager.getInstance(mContext).reportEventSoundPlay(soundName);
            HomeUtil.playMedia(mContext, iconName, fileName, PlayingConst.ACTION_START, PlayingConst.TYPE_FILE_SOUNDS);

        }
        // Redraws rows so both cleared and newly set selections show.
        mAdapter.notifyDataSetChanged();
    }
}
