/*
 * Turns JSON response bodies from the music service into beans, then either returns them or hands
 * them to a listener supplied by the caller. Each parser deserializes through a response wrapper's
 * fromJson. If a needed piece is missing it returns quietly; otherwise it passes the extracted
 * data on, synchronously, before the method returns. The live parser also reads the locally stored
 * live list through LocalMusicDao and puts it in its own list beside the network sections.
 */
package com.dalrera.quyin.network.entity;

import android.util.Log;

import com.dalrera.quyin.model.bean.LiveMusicAdapterItem;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.network.bean.Album;
import com.dalrera.quyin.network.bean.Backer;
import com.dalrera.quyin.network.bean.Column;
import com.dalrera.quyin.network.bean.Epg;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.network.bean.RecCategory;
import com.dalrera.quyin.network.impl.BackerParseListener;
import com.dalrera.quyin.network.impl.EpgParseListener;
import com.dalrera.quyin.network.impl.LiveMusicsParseListener;
import com.dalrera.quyin.network.impl.MusicParseListener;
import com.dalrera.quyin.network.response.AllFavoritesResult;
import com.dalrera.quyin.network.response.BackerResponse;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.network.response.MusicResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class ResponseParser {

    private static final String TAG = "ResponseParseManager";


    /**
     * Only the first Music of the result list is delivered. An empty or missing list means the
     * listener is never called.
     */
    public static void parseMusicResponse(String response, MusicParseListener mListener) {
        MusicResponse childResponser = new MusicResponse();
        // fromJson returns a new object, so the result is reassigned; the empty instance only
        // serves to reach that method.
        childResponser = childResponser.fromJson(response);
        Log.i(TAG, "-----ResponseParser--------" + String.valueOf(childResponser));
        if (childResponser != null) {
            ArrayList<Music> backMusics = childResponser.getResult();
            if (backMusics != null && backMusics.size() > 0) {
                mListener.getMusic(backMusics.get(0));
            }
        }
    }

    /**
     * Same flow as parseMusicResponse, for Backer.
     */
    public static void parseBackerResponse(String response, BackerParseListener mListener) {
        BackerResponse childResponser = new BackerResponse();
        childResponser = childResponser.fromJson(response);
        Log.i(TAG, "-----ResponseParser--------" + String.valueOf(childResponser));
        if (childResponser != null) {
            ArrayList<Backer> backers = childResponser.getResult();
            if (backers != null && backers.size() > 0) {
                mListener.getBacker(backers.get(0));
            }
        }
    }

    /**
     * Splits the home EPG into two callbacks. getRecommends fires for each module whose meta code
     * is home_recommends. One final getRecCategories carries every column module whose first child
     * is an album. Once the module list is non-empty, getRecCategories is always called, possibly
     * with an empty list.
     */
    public static void parseEpgResponse(String response, EpgParseListener mListener) {
        if (response == null) {
            return;
        }
        Log.i(TAG, "-epg-response---" + response);
        MsgResponse<Epg> epgResponser = new MsgResponse<Epg>();
        epgResponser = epgResponser.fromJson(response, Epg.class);
        if (epgResponser == null || epgResponser.getResult() == null) {
            return;
        }
        Log.i(TAG, "-epgResponser-response---" + epgResponser.getResult());
        // column
        Column content = epgResponser.getResult().getContent();
        if (content == null || content.getModules() == null || content.getModules().size() == 0) {
            return;
        }
        // modules
        //推荐栏目列表
        ArrayList<RecCategory> allCategory = new ArrayList<RecCategory>();
        for (com.dalrera.quyin.network.bean.Module module : content.getModules()) {
            String metaCode = module.getMeta().getCode();//获取推荐栏目内容
            int metaType = module.getMeta().getType();
            ArrayList<Meta> children = module.getMetaChildren();
            Meta meta = module.getMeta();
            // Appending an empty string turns a null code into "null", so a module without a code
            // never matches. This check is independent of the next one, so one module can feed
            // both callbacks.
            if ("home_recommends".equals(metaCode + "")) {
                //首页推荐的
                mListener.getRecommends(children);
            }
            // Only the first child's type decides, e.g. children [album, category] qualify but
            // [category, album] are skipped.
            if (NetConst.TYPE_META_COLUMN.equals(String.valueOf(metaType))
                    && children != null && children.size() > 0
                    && NetConst.TYPE_META_ALBUM.equals(String.valueOf(children.get(0).getType()))) {
                RecCategory itemRecCategory = new RecCategory();
                //自身信息
                itemRecCategory.setSelfInfo(meta);
                //放入album&category
                ArrayList<Meta> recAlbums = new ArrayList<Meta>();
                // Albums keep their order. Each category child replaces the previous one, so the
                // last one wins. Other types are dropped.
                for (Meta child : module.getMetaChildren()) {
                    if (NetConst.TYPE_META_ALBUM.equals(String.valueOf(child.getType()))) {
                        //专辑
                        recAlbums.add(child);
                    } else if (NetConst.TYPE_META_CATEGORY.equals(String.valueOf(child.getType()))) {
                        //分类
                        itemRecCategory.setCategory(child);
                    }
                }
                itemRecCategory.setAlbums(recAlbums);
                //分类加入全局分类list
                allCategory.add(itemRecCategory);
            }
        }
        mListener.getRecCategories(allCategory);
    }

    /**
     * Builds two flat adapter lists: each section is a header item followed by one item per Music
     * with its index. It also builds a map from section code to that section's Music list. Locally
     * marked musics go to markDatas only when the DAO returns at least one entry; network modules
     * go to netDatas in server order.
     */
    public static void parseLiveResponse(String response, LiveMusicsParseListener listener) {
        MsgResponse<Column> epgResponser = new MsgResponse<Column>();
        epgResponser = epgResponser.fromJson(response, Column.class);
        if (epgResponser == null || epgResponser.getResult() == null || epgResponser.getResult().getModules() == null) {
            return;
        }
        ArrayList<com.dalrera.quyin.network.bean.Module> modules = epgResponser.getResult().getModules();
        //列表信息
        ArrayList<LiveMusicAdapterItem> netDatas = new ArrayList<>();
        ArrayList<LiveMusicAdapterItem> markDatas = new ArrayList<>();
        //所有专辑
        HashMap<String, ArrayList<Music>> albumsMap = new HashMap<>();

        //常用标记列表
        ArrayList<Music> localLiveMusics = LocalMusicDao.getInstance(QuyinApplication.getInstance()).getLocalLiveMusics();
        if (localLiveMusics.size() > 0) {
            //如果常用列表有内容，加入节点，并加入专辑列表
            Meta markMeta = new Meta();
            markMeta.setCode("local_live_mark");
            markMeta.setType(Integer.valueOf(NetConst.TYPE_META_ALBUM));
            markMeta.setName("常用标记");
            //加入标题
            markDatas.add(new LiveMusicAdapterItem(markMeta));
            //加入专辑列表
            albumsMap.put(markMeta.getCode(), localLiveMusics);
            //加入详情
            for (int i = 0; i < localLiveMusics.size(); i++) {
                Music music = localLiveMusics.get(i);
                Log.i(TAG, "-----parseLiveResponse--music---" + music.getImageUrl());
                // The index restarts at 0 for each section, e.g. three marked musics give items 0,
                // 1, 2 after the header.
                markDatas.add(new LiveMusicAdapterItem(i, markMeta, music));
            }
        }
        for (com.dalrera.quyin.network.bean.Module module : modules) {
            //加入标题
            netDatas.add(new LiveMusicAdapterItem(module.getMeta()));
            //加入专辑列表
            albumsMap.put(module.getMeta().getCode(), module.getMusicChildren());
            //加入详情
            for (int i = 0; i < module.getMusicChildren().size(); i++) {
                Music music = module.getMusicChildren().get(i);
                netDatas.add(new LiveMusicAdapterItem(i, module.getMeta(), music));
            }
        }
        listener.getMusics(albumsMap, netDatas, markDatas);
    }

    /**
     * Returns null when the input is null or fromJson yields null, so the caller must handle null.
     */
    public static AllFavoritesResult parseFavoriteResonpse(String response){
        if(response == null){
            return null;
        }
        MsgResponse<AllFavoritesResult> msgResponse = new MsgResponse<AllFavoritesResult>();
        msgResponse = msgResponse.fromJson(response, AllFavoritesResult.class);
        return msgResponse == null ? null : msgResponse.getResult();
    }

    public static Album parseMusicsFavorite(String response){
        if(response == null){
            return null;
        }
        MsgResponse<Album> albumMsgResponse = new MsgResponse<Album>();
        albumMsgResponse = albumMsgResponse.fromJson(response, Album.class);
        return albumMsgResponse == null ? null : albumMsgResponse.getResult();
    }
}
