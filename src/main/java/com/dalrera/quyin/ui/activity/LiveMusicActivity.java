/*
 * Shows a five-column grid of live sound clips loaded from a cached JSON copy and from the
 * network, and keeps the shared play panel and the grid's highlight in step with the play list.
 * onCreate builds the grid and then loads data: a cached copy is parsed at once, and a network
 * reply is parsed only when no cache exists, then written as the new cache. onResume attaches the
 * singleton MusicPlayPannel with a mark-button handler and registers two listeners, one on
 * PlayListManager for position changes and one on the panel for list lifecycle; onPause and
 * onDestroy drop them again. Both listeners compare PlayListManager's list code with the adapter's
 * list code before moving the highlight.
 */
package com.dalrera.quyin.ui.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityLiveMusicBinding;
import com.dalrera.quyin.model.bean.LiveMusicAdapterItem;
import com.dalrera.quyin.model.impl.FragmentLifeListener;
import com.dalrera.quyin.model.impl.PlayPositionListener;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.HandlerUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.NetConst;
import com.dalrera.quyin.network.entity.ResponseParser;
import com.dalrera.quyin.network.impl.LiveMusicsParseListener;
import com.dalrera.quyin.network.request.MetaRequest;
import com.dalrera.quyin.ui.adapter.LiveMusicAdapter;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveMusicActivity extends BaseActivity {

    private static final String TAG = LiveMusicActivity.class.getSimpleName();
    private ActivityLiveMusicBinding binding;
    private GridLayoutManager mGridLayoutManager;
    private LiveMusicAdapter musicsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setupView and initData run, since both reach every view
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_music);
        setupView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The panel is a singleton shared between screens, so it is attached to this screen's
        // container on every resume, and the click handler given here toggles the mark state of
        // whatever music the play list holds as current.
        MusicPlayPannel.getInstance().attchToLivesParent(this, binding.musicPannel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Music music = PlayListManager.getInstance().getQueueCurrent();
                // Three cases: music the adapter reports as once marked is removed under its code
                // with a "mark_" prefix; otherwise music already marked is removed under its plain
                // code; otherwise it is added. In each case the button background is set to match
                // the new state.
                if (musicsAdapter.onceMarkedMusic(music)) {
                    MusicPlayPannel.getInstance().getBinding().btnMark.setBackgroundResource(R.drawable.btn_mark_unselected);
                    musicsAdapter.deleteFromMark("mark_" + music.getCode());
                } else {
                    if (musicsAdapter.isMarkMusic(music)){//普通音乐
                        MusicPlayPannel.getInstance().getBinding().btnMark.setBackgroundResource(R.drawable.btn_mark_unselected);
                        musicsAdapter.deleteFromMark(music.getCode());
                    }else {
                        MusicPlayPannel.getInstance().getBinding().btnMark.setBackgroundResource(R.drawable.btn_mark_selected);
                        musicsAdapter.addToMark(music);
                    }
                }
            }
        });
        // Both listeners are created anew on every resume, because onPause cleared the panel's
        // list listener.
        initPlayPannelView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared panel holds this screen's list listener only while it is in front;
        // initPlayPannelView sets it again on resume.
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

    // 初始化View控件
    private void setupView() {
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this, binding.includeTitle.toolBar);
        binding.includeTitle.titleName.setText("声卡音效");
        binding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.loading.setVisibility(View.VISIBLE);
        // The cast expects the loading image to hold an AnimationDrawable; the animation runs
        // until parseResponse hides the loading view.
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.layoutLoading.animImage.getDrawable();
        animationDrawable.start();

        musicsAdapter = new LiveMusicAdapter(this);
        mGridLayoutManager = new GridLayoutManager(this, 5); // 5列
        // With 5 spans, a type-1 item returns 5 and takes a row alone, and every other item
        // returns 1. For example, one type-1 item followed by seven others lays out as a full row,
        // a row of five and a row of two.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = binding.rcvMusics.getAdapter().getItemViewType(position);
                // 类型1的条目占满整行
                return type == 1 ? mGridLayoutManager.getSpanCount() : 1;
            }
        });
        binding.rcvMusics.setLayoutManager(mGridLayoutManager);
        binding.rcvMusics.setAdapter(musicsAdapter);
    }

    /**
     * Kept in a field so onDestroy can check whether PlayListManager still holds this exact
     * instance before removing it.
     */
    private PlayPositionListener mPlayPositionListener;

    // 初始化播放面板
    private void initPlayPannelView() {
        mPlayPositionListener = new PlayPositionListener() {
            @Override
            public void onPlaying(int pos) {
                final String listMarkCode = PlayListManager.getInstance().getListCode();
                final String curListCode = musicsAdapter.getListCode();
                Log.i(TAG, "-----onPlaying--listMarkCode------" + listMarkCode);
                Log.i(TAG, "----onPlaying---curListCode------" + curListCode);
                // Both codes must be non-null and equal, so the highlight moves only while the
                // playing list is the one this grid shows.
                if (listMarkCode != null && curListCode != null && listMarkCode.equals(curListCode)) {
                    // The selection runs 50 ms later on HandlerUtil's handler. It reads the
                    // queue's current music at that moment and selects by its code, not by pos.
                    HandlerUtil.getInstance(LiveMusicActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "----onPlaying---code------" + PlayListManager.getInstance().getQueueCurrent().getCode());
                            musicsAdapter.onItemSelect(PlayListManager.getInstance().getQueueCurrent().getCode());
                        }
                    }, 50);
                }
            }
        };

        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);

        // The panel's onResume pauses it and its onPause resumes it. onPause also registers the
        // position listener again, because another screen may have replaced it in the meantime.
        MusicPlayPannel.getInstance().setListFragmentLifeListener(new FragmentLifeListener() {
            @Override
            public void onResume() {
                MusicPlayPannel.getInstance().pause();
            }

            @Override
            public void onPause() {
                PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);
                if (PlayListManager.getInstance().getListCode() != null
                        && PlayListManager.getInstance().getListCode().equals(musicsAdapter.getListCode())) {
                    // When the queue has a previous music, the current one's code is selected;
                    // when it has none, an empty code is passed instead.
                    Music lastMusic = PlayListManager.getInstance().getQueuePrevious();
                    if (null != lastMusic) {
                        musicsAdapter.onItemSelect(PlayListManager.getInstance().getQueueCurrent().getCode());
                    } else {
                        musicsAdapter.onItemSelect("");
                    }
                }

                // This runs after the branch above, so for an empty play list the null selection
                // overrides whatever was chosen there.
                if (PlayListManager.getInstance().getCount() == 0) {
                    musicsAdapter.onItemSelect(null);
                }
                MusicPlayPannel.getInstance().resume();
            }
        });
    }

    // 初始化数据
    private void initData() {
        String musicsJson = "";
        // 如果有缓存,就在本地加载
        if (FileUtil.isLiveMusicsExist()) {
            // The cached JSON is read and parsed here in onCreate's call chain, so a grid from an
            // earlier session can appear before any network reply.
            musicsJson = FileUtil.getLiveMusicsJson();
            parseResponse(musicsJson);
            Log.i(TAG,"--------本地有,所以我在本地加载了-----------");
        }
        // 网络数据加载
        requestNetData();
    }

    // 请求网络数据
    private void requestNetData() {
        // The request asks for the column-type meta with id 8. Errors go to onError, which leaves
        // the grid as the cache set it.
        MetaRequest request = new MetaRequest();
        request.setId(8L);
        request.setType(NetConst.TYPE_META_COLUMN);

        ClientHttpManager.getInstance().getMeta(request, new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                // 如果没有缓存,就解析网络数据
                if (!FileUtil.isLiveMusicsExist()) {
                    // The cache check runs again when the reply arrives. On a first launch the
                    // reply fills the grid; when a cache exists, the grid keeps the cached data
                    // for this session.
                    parseResponse(response);
                }
                // Every reply overwrites the cache, so the next launch starts from this data.
                FileUtil.cacheLiveMusicsJson(response);
            }
        });
    }

    // 解析数据
    private void parseResponse(String json) {
        // The loading view is hidden before parsing, whether the JSON came from the cache or the
        // network.
        binding.loading.setVisibility(View.GONE);
        ResponseParser.parseLiveResponse(json, new LiveMusicsParseListener() {
            @Override
            public void getMusics(HashMap<String, ArrayList<Music>> musicsHashMap, ArrayList<LiveMusicAdapterItem> hotItems, ArrayList<LiveMusicAdapterItem> musicItems) {
                // The parsed map of music lists is handed over first, then the hot items and the
                // music items.
                musicsAdapter.setAlbumsMap(musicsHashMap);
                musicsAdapter.setDatas(hotItems, musicItems);
                musicsAdapter.setDatas(hotItems, musicItems);
                musicsAdapter.setDatas(hotItems, musicItems);
            }
        });
    }
}
