/*
 * Builds the user centre page: the avatar, name and signature header, a title popup, and a fixed
 * five-entry menu. After the views are wired, a chain of requests runs. getUserInfo sets the name,
 * downloads the avatar and caches the raw JSON, then preloadFavoritesDatas fetches and caches the
 * favorites. When the user's first created collection belongs to them, its contents are fetched
 * and cached as well. onResume redraws the header from UserInfoManager's cached user and from the
 * saved cropped avatar. onActivityCreated must come before onResume, because it creates
 * mUserCenterAdapter.
 */
package com.dalrera.quyin.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.FragmentUserCenterBinding;
import com.dalrera.quyin.model.bean.UserCenterItem;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.FileConst;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.TitlePopWindowMangaer;
import com.dalrera.quyin.model.manager.UserInfoManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.User;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.request.MetaRequest;
import com.dalrera.quyin.network.response.AllFavoritesResult;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.ui.activity.FavoriteActivity;
import com.dalrera.quyin.ui.activity.PhotoSelectActivity;
import com.dalrera.quyin.ui.activity.RecordVoiceListActivity;
import com.dalrera.quyin.ui.activity.SettingActivity;
import com.dalrera.quyin.ui.activity.UserInfoActivity;
import com.dalrera.quyin.ui.adapter.UserCenterAdapter;

import java.util.ArrayList;

public class UserCenterFragment extends Fragment {
    private static final String TAG = "UserCenterFragment";
    private FragmentUserCenterBinding binding;
    /**
     * Scratch reference reused for each menu entry built in initSettingView. Afterwards it holds
     * the last entry.
     */
    private UserCenterItem item;

    /**
     * Created in initSettingView. onResume depends on it being non-null.
     */
    private UserCenterAdapter mUserCenterAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_center, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupView runs before loadNetDatas because the network callbacks write into views and
        // caches that the page reads.
        setupView();
        loadNetDatas();
    }

    private void setupView() {
        // Pushes the popup anchor layout below the status bar.
        StatusBarUtil.setMarginTop(getActivity(), binding.layoutAddPopwindow);
        refreshHeadImage();

        binding.btnAddPopwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitlePopWindowMangaer.getInstance().showPopWindow(getActivity(), binding.layoutAddPopwindow);
            }
        });

        binding.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen photo is delivered to the hosting activity under REQUEST_CODE_PHOTOS,
                // not to this fragment.
                IntentUtil.startActivityForResult(getActivity(), PhotoSelectActivity.class, ActivityConst.REQUEST_CODE_PHOTOS);
            }
        });

        binding.userDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), UserInfoActivity.class);
            }
        });

        binding.userSlogan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), UserInfoActivity.class);
            }
        });

        initSettingView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name and signature come from UserInfoManager's cached user rather than from the
        // network, so the page shows cached values until the request updates the name.
        mUserCenterAdapter.notifyDataSetChanged();
        binding.userName.setText(UserInfoManager.getInstance().getCachedUserJson().getResult().getNickname());
        binding.userSlogan.setText(UserInfoManager.getInstance().getCachedUserJson().getResult().getSignature());
        refreshHeadImage();
    }

    private void initSettingView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyleView.setLayoutManager(mLayoutManager);
        // Nested scrolling is disabled so the menu scrolls with its parent instead of on its own.
        binding.recyleView.setNestedScrollingEnabled(false);
        binding.recyleView.setHasFixedSize(false);

        mUserCenterAdapter = new UserCenterAdapter(getActivity());
        binding.recyleView.setAdapter(mUserCenterAdapter);
        ArrayList<UserCenterItem> datas = new ArrayList<UserCenterItem>();
        // The loop and switch produce a fixed order: favorites, recordings, floating-window
        // switch, share app, settings. Entries with tag 1 carry a target activity, while the
        // floating-window and share entries have neither. Only the recordings entry is flagged
        // lastOne.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    item = new UserCenterItem();
                    item.setName("我的收藏");
                    item.setTag(1);
                    item.setTargetClass(FavoriteActivity.class);
                    item.setResId(R.drawable.icon_favorite_folder);
                    datas.add(item);
                    break;
                case 1:
                    item = new UserCenterItem();
                    item.setName("我的录音");
                    item.setTag(1);
                    item.setTargetClass(RecordVoiceListActivity.class);
                    item.setLastOne(true);
                    item.setResId(R.drawable.icon_recorder);
                    datas.add(item);
                    break;
                case 2:
                    item = new UserCenterItem();
                    item.setName("悬浮窗开关");
                    item.setResId(R.drawable.icon_floating);
                    datas.add(item);
                    break;
                case 3:
                    item = new UserCenterItem();
                    item.setName("分享APP");
                    item.setResId(R.drawable.icon_share_app);
                    datas.add(item);
                    break;
                case 4:
                    item = new UserCenterItem();
                    item.setName("设置");
                    item.setTag(1);
                    item.setTargetClass(SettingActivity.class);
                    item.setResId(R.drawable.icon_setting);
                    datas.add(item);
                    break;
            }
        }
        mUserCenterAdapter.setDatas(datas);
    }

    public void loadNetDatas() {
        // Uses the UID stored in preferences. Errors are ignored, so the page keeps showing the
        // cached values.
        ClientHttpManager.getInstance().getUserInfo(MyPreferenceManager.getInstance().getUID(), new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "------user----response------" + response);
                MsgResponse<User> userResponser = new MsgResponse<User>();
                // fromJson returns the parsed object. A null result ends the chain here, so the
                // favorites are not preloaded either.
                userResponser = userResponser.fromJson(response, User.class);
                if (userResponser != null && userResponser.getResult() != null) {
                    Log.i(TAG, "------user----------" + userResponser.getResult().toString());
                    // Only the name is refreshed from the response. The signature is set only in
                    // onResume.
                    binding.userName.setText(userResponser.getResult().getNickname());
                    if (userResponser.getResult().getImageUrl() != null) {
                        // The avatar is downloaded only when the profile has an image URL.
                        // Otherwise the saved avatar stays.
                        ClientHttpManager.getInstance().downloadHeadImage(userResponser.getResult().getImageUrl(), new HttpResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {
                                // refreshHeadImage touches views, so it is posted to the UI
                                // thread. A page already left shows the saved avatar when it
                                // comes back.
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshHeadImage();
                                    }
                                });
                            }
                        });
                    }

                    // The raw JSON is cached before the favorites request starts, so favorites are
                    // fetched only after the profile loads.
                    FileUtil.cacheUserInfoJson(response);
                    Log.i(TAG, "------user----JSON------" + FileUtil.isFileExist(FileUtil.getFileDir() + FileConst.USER_LOCAL));
                    preloadFavoritesDatas();
                }
            }
        });
    }

    private void preloadFavoritesDatas() {
        ClientHttpManager.getInstance().getFavorites(MyPreferenceManager.getInstance().getUID(), new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "-----getFavorites---response----------" + response);
                // The raw response is cached before parsing, so it is written even when the parse
                // below yields nothing.
                FileUtil.cacheFavoriteAlbums(getActivity(), response);
                MsgResponse<AllFavoritesResult> msgResponse = new MsgResponse<>();
                msgResponse = msgResponse.fromJson(response, AllFavoritesResult.class);
                if (msgResponse == null || msgResponse.getResult() == null) {
                    return;
                }
                ArrayList<Meta> creates = msgResponse.getResult().getCreate();
                msgResponse.getResult().getKeep();

                // Only the first created collection is checked, and only when its code equals the
                // current UID. For example, with UID "42" and a first collection whose code is
                // "42", its id is requested with type "1".
                if (creates != null && creates.size() > 0 && MyPreferenceManager.getInstance().getUID().equals(creates.get(0).getCode())) {
                    MetaRequest request = new MetaRequest();
                    request.setId(creates.get(0).getId());
                    request.setType("1");
                    ClientHttpManager.getInstance().getMeta(request, new HttpResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i(TAG, "---response------个人收藏----" + response);
                            // The collection's detail response is cached as it is. Nothing on this
                            // page reads it.
                            FileUtil.cacheFavoriteMusics(getActivity(), response);
                        }
                    });
                }
            }
        });
    }

    /**
     * The cropped avatar is loaded by UID. When no bitmap is found, the image view keeps whatever
     * it shows now.
     */
    public void refreshHeadImage() {
        if (FileUtil.getUserClipedHeadBitmap(MyPreferenceManager.getInstance().getUID()) != null) {
            binding.userImage.setImageBitmap(FileUtil.getUserClipedHeadBitmap(MyPreferenceManager.getInstance().getUID()));
        }
    }
}
