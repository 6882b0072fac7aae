/*
 * Shows one album: the launching Intent supplies its id and optionally its image url and name, a
 * network request loads the album's tracks into a RecyclerView adapter, and two buttons add or
 * remove the album from favorites, mirrored in FavoriteDao. A blurred copy of the cover behind the
 * title bar fades in as the page scrolls. The screen shares the singleton MusicPlayPannel and
 * PlayListManager with other screens, registering listeners so the playing track's row is
 * highlighted when the list being played is this album. onCreate starts the request in
 * getIntentData before setupView builds the adapter, so the response callback relies on setupView
 * having finished by then.
 */
package com.dalrera.quyin.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityAlbumDetailBinding;
import com.dalrera.quyin.model.dao.FavoriteDao;
import com.dalrera.quyin.model.impl.FragmentLifeListener;
import com.dalrera.quyin.model.impl.PlayPositionListener;
import com.dalrera.quyin.model.manager.ImageLoader;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.HandlerUtil;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.network.bean.Album;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.NetConst;
import com.dalrera.quyin.network.request.FavoriteAddRequest;
import com.dalrera.quyin.network.request.FavoriteRemoveRequest;
import com.dalrera.quyin.network.request.MetaRequest;
import com.dalrera.quyin.network.response.FavoriteResult;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.ui.adapter.AlbumDetailAdapter;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;
import com.dalrera.quyin.ui.view.widget.MyNestedScrollView;

/**
 * 专辑详情
 */
public class AlbumDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the isRecyclerView flag that start puts on the Intent.
     */
    public static final String PARAM = "isRecyclerView";

    private static final String TAG = "AlbumDetailActivity";
    private ActivityAlbumDetailBinding binding;
    private AlbumDetailAdapter albumAdapter;
    /**
     * Album parsed from the last successful response; null until then, and the play-all button
     * reads it.
     */
    private Album currentAlbum;
    /**
     * Values from the launching Intent; a null url or name means loadData fills the image or name
     * from the response instead.
     */
    private String albumUrl;
    private String albumName;
    /**
     * Parsed from the album_id extra; only a value above 0 triggers loading.
     */
    private long albumID;

    /**
     * Title-bar fade state: the height and distance are fixed once in setTitleBgScrollChange,
     * while the alpha and drawable are recomputed on each scroll.
     */
    private Drawable titleBgDrawable;
    private int imageBgHeight;
    private int slidingDistance;
    private float titleBgAlpha;

    /**
     * Both listeners are created in setupView and handed to the shared singletons, which call back
     * into this screen through them.
     */
    private PlayPositionListener mPlayPositionListener;
    private FragmentLifeListener mListLifeListener;

    /**
     * The binding must exist before getIntentData, which writes the album name and images into
     * bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_album_detail);
        getIntentData();
        setupView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-hosts the single shared panel inside this screen's container each time the screen
        // comes to the front.
        MusicPlayPannel.getInstance().attachToParent(this, binding.musicPannel);
        // The shared panel holds this screen's list listener only while it is in front, and the
        // play list its position listener until another screen takes it or this one is destroyed.
        MusicPlayPannel.getInstance().setListFragmentLifeListener(mListLifeListener);
        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);

        //让列表失去焦点
        binding.rcvList.setFocusable(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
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


    /**
     * Builds the title bar and list first, shows the loading animation until loadData's response
     * hides it, and picks which favorite button to show from the local FavoriteDao record for this
     * album id.
     */
    private void setupView() {
        setupTitlebar();
        setupAlbumList();

        binding.loading.setVisibility(View.VISIBLE);
        ((AnimationDrawable) binding.layoutLoading.animImage.getDrawable()).start();


        boolean isFavorited = FavoriteDao.getInstance(AlbumDetailActivity.this).isAlbumFavorited
                (String.valueOf(albumID));

        // Exactly one of the add and cancel views is visible at a time; both click handlers below
        // keep that rule.
        if (isFavorited) {
            binding.addFavoritesView.setVisibility(View.GONE);
            binding.cancelFavoritesView.setVisibility(View.VISIBLE);
        } else {
            binding.addFavoritesView.setVisibility(View.VISIBLE);
            binding.cancelFavoritesView.setVisibility(View.GONE);
        }


        // Adding sends the album id as the list id; on any parsed response, whether success,
        // already favorited or another status, the album is stored locally and the cancel view
        // shown. onError does nothing, so a failed request changes neither the record nor the
        // views.
        binding.addToFavorites.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                FavoriteAddRequest request = new FavoriteAddRequest();
                request.setType(String.valueOf(1));
                request.setListId(String.valueOf(albumID));
                ClientHttpManager.getInstance().addFavorite(request, new HttpResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        MsgResponse<FavoriteResult> responser = new MsgResponse<FavoriteResult>();
                        // A STATUS_FAIL reply gets the already-favorited toast; any other status
                        // shows no toast but still reaches the local update below.
                        switch (responser.fromJson(response, FavoriteResult.class).getStatus()) {
                            case NetConst.STATUS_FAIL: {
                                ToastUtil.showShort("已收藏");
                                break;
                            }
                            case NetConst.STATUS_SUCCESS: {
                                ToastUtil.showShort("收藏成功");
                                break;
                            }
                        }
                        FavoriteDao.getInstance(AlbumDetailActivity.this).addAlbum(String.valueOf(albumID));
                        binding.addFavoritesView.setVisibility(View.GONE);
                        binding.cancelFavoritesView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // Removing mirrors adding: the same type and list id pair, a toast only on STATUS_SUCCESS,
        // and the local record deleted and the add view restored whatever status comes back.
        binding.removeFromFavorites.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {

                FavoriteRemoveRequest request = new FavoriteRemoveRequest();
                request.setType(String.valueOf(1));
                request.setListId(String.valueOf(albumID));
                ClientHttpManager.getInstance().removeFavorite(request, new HttpResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        MsgResponse<FavoriteResult> responser = new MsgResponse<FavoriteResult>();
                        switch (responser.fromJson(response, FavoriteResult.class).getStatus()) {
                            case NetConst.STATUS_FAIL: {
                                break;
                            }
                            case NetConst.STATUS_SUCCESS: {
                                ToastUtil.showShort("已取消收藏");
                                break;
                            }
                        }
                        FavoriteDao.getInstance(AlbumDetailActivity.this).deleteAlbum(String.valueOf(albumID));
                        binding.addFavoritesView.setVisibility(View.VISIBLE);
                        binding.cancelFavoritesView.setVisibility(View.GONE);
                    }
                });
            }
        });

        // Called by PlayListManager with the playing index. It acts only when the list being
        // played has the same non-null code as this album's adapter; then, 50 ms later on
        // HandlerUtil's handler, it highlights that row and scrolls the list to it.
        mPlayPositionListener = new PlayPositionListener() {
            @Override
            public void onPlaying(final int pos) {

                String listMarkCode = PlayListManager.getInstance().getListCode();
                String curListCode = albumAdapter.getListCode();

                if (listMarkCode != null && curListCode != null && listMarkCode.equals(curListCode)) {
                    HandlerUtil.getInstance(AlbumDetailActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            albumAdapter.onItemSelect(pos);
                            binding.rcvList.scrollToPosition(pos);
                        }
                    }, 50);
                }
            }
        };

        // Registered here, on every resume and again in the panel's onPause below, so this screen
        // receives play positions once more.
        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);


        // Called through the shared panel: onResume pauses the panel, while onPause reclaims the
        // position listener, resyncs the highlighted row and resumes the panel.
        mListLifeListener = new FragmentLifeListener() {
            @Override
            public void onResume() {
                MusicPlayPannel.getInstance().pause();
            }

            @Override
            public void onPause() {
                // Another screen may have taken the single position slot in the meantime, so it is
                // set again before resyncing.
                PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);
                if (PlayListManager.getInstance().getListCode() != null
                        && PlayListManager.getInstance().getListCode().equals(albumAdapter.getListCode())) {
                    albumAdapter.onItemSelect(PlayListManager.getInstance().getCurrentPos());
                }

                // An empty play list clears the highlight with -1; this runs after the code check,
                // so even when the codes match, a count of 0 leaves -1 as the final selection.
                if (PlayListManager.getInstance().getCount() == 0) {
                    albumAdapter.onItemSelect(-1);
                }

                MusicPlayPannel.getInstance().resume();
            }
        };
    }

    /**
     * album_id must be a decimal number, since Long.valueOf throws NumberFormatException on null
     * or other text. start supplies only album_id, so when launched from there the url and name
     * are null and the response provides both.
     */
    private void getIntentData() {
        albumUrl = getIntent().getStringExtra("album_url");
        albumName = getIntent().getStringExtra("album_name");

        albumID = Long.valueOf(getIntent().getStringExtra("album_id"));

        // Loads images right away from the extra url; loadData repeats this with the response's
        // url only when the extra was missing.
        setAlbumImages(albumUrl);

        if (albumName != null) {
            binding.include.txtAlbum.setText(albumName);
        }

        // An id of 0 or below sends no request, so the loading animation shown in setupView stays
        // up.
        if (albumID > 0) {
            loadData(albumID);
        }
    }

    private void loadData(long albumId) {

        // Requests the album's metadata by id with the album meta type; errors are only logged,
        // leaving the loading view visible.
        MetaRequest request = new MetaRequest();
        request.setId(albumId);
        request.setType(NetConst.TYPE_META_ALBUM);
        ClientHttpManager.getInstance().getMeta(request, new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i(TAG, "--onError-request--" + request.toString());
                Log.i(TAG, "--onError-e--" + e.getMessage());
            }

            @Override
            public void onResponse(final String response) {

                Log.i(TAG, "--album---" + response);

                MsgResponse<Album> albumMsgResponse = new MsgResponse<>();
                albumMsgResponse = albumMsgResponse.fromJson(response, Album.class);

                // A reply without a result ends here, again with the loading view still shown.
                currentAlbum = albumMsgResponse.getResult();
                if (currentAlbum == null) {
                    return;
                }

                Log.i(TAG, "--album-string--" + currentAlbum.getAuxiliaries().toString());

                // Extras take precedence: the image, name and description from the response are
                // used only when the matching extra was absent, but the title-bar name always
                // comes from the response.
                if (albumUrl == null) {
                    setAlbumImages(currentAlbum.getImageUrl());

                    Log.i(TAG, "------setTitleBackground---onResponse-------" + currentAlbum.getImageUrl());
                }

                if (albumName == null) {
                    binding.include.txtAlbum.setText(currentAlbum.getName());
                    binding.include.txtDescription.setText(currentAlbum.getDescription());
                }

                binding.titleView.titleName.setText(currentAlbum.getName());

                // The album code goes to the adapter here and to playListOne below;
                // mPlayPositionListener compares the adapter's list code with the play list's
                // code.
                albumAdapter.setDatas(currentAlbum.getCode(), currentAlbum.getName(), currentAlbum.getAuxiliaries());
                binding.loading.setVisibility(View.GONE);

                // The count shown is the size of the auxiliaries list, the same list handed to the
                // adapter.
                binding.musicCount.setText(String.valueOf(currentAlbum.getAuxiliaries().size()));

                // The play-all handler is attached only after data arrives, so taps before then do
                // nothing; it starts this album's list at index 0.
                binding.playAll.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(android.view.View v) {
                        MusicPlayPannel.getInstance().playListOne(currentAlbum.getCode(), currentAlbum.getName(),
                                currentAlbum.getAuxiliaries(), 0);
                    }
                });

            }
        });
    }


    /**
     * Loads the same url three times: the sharp cover, the blurred header background and the
     * blurred title-bar background.
     */
    private void setAlbumImages(String url) {
        ImageLoader.getInstance().loadImage(binding.include.imageAlbum, url);
        ImageLoader.getInstance().loadBlurImage(binding.include.imageAlbumBg, url, null);

        // Once the title image is ready its background is made transparent and its image alpha set
        // to 0, so it starts invisible and the scroll listener fades it in; returning false lets
        // Glide still place the image in the view.
        ImageLoader.getInstance().loadBlurImage(binding.imageTitleBg, url, new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache,
                                           boolean isFirstResource) {

                binding.imageTitleBg.setBackgroundColor(Color.TRANSPARENT);

                // setImageAlpha exists only from API 16, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    binding.imageTitleBg.setImageAlpha(0);
                }
                binding.imageTitleBg.setVisibility(View.VISIBLE);

                return false;
            }
        });
    }

    /**
     * Vertical list with a fixed size; the adapter created here is the one loadData and both
     * listeners rely on.
     */
    private void setupAlbumList() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rcvList.setLayoutManager(mLayoutManager);
        binding.rcvList.setHasFixedSize(true);

        albumAdapter = new AlbumDetailAdapter(this);

        binding.rcvList.setAdapter(albumAdapter);
    }


    /**
     * Wires the back button to the normal back action, then sets up the scroll fade.
     */
    private void setupTitlebar() {
        binding.titleView.btnBack.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });

        setTitleBgScrollChange();
    }

    // 状态栏--设置标题栏背景图片滚动渐变
    @TargetApi(19)
    private void setTitleBgScrollChange() {

        // Sizes the title background to the toolbar height, with StatusBarUtil then adding the
        // status bar height, and starts it fully transparent.
        binding.imageTitleBg.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = binding.imageTitleBg.getLayoutParams();
        params.height = binding.titleView.toolBar.getLayoutParams().height;
        binding.imageTitleBg.setLayoutParams(params);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            binding.imageTitleBg.setImageAlpha(0);
        }

        StatusBarUtil.setWhiteTextTransparentStatusBarUponView(this, binding.titleView.toolBar);
        StatusBarUtil.addStatusBarHeight(this, binding.imageTitleBg);

        // Setting a listener makes the view clickable, so taps on the title background are
        // consumed there instead of reaching views beneath it.
        binding.imageTitleBg.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {

            }
        });

        ViewGroup.LayoutParams imgAlbumBgParams = binding.include.imageAlbumBg.getLayoutParams();
        imageBgHeight = imgAlbumBgParams.height;

        int titleBarAndStatusHeight = (int) (ResourcesUtils.getDimens(R.dimen.nav_bar_height) +
                StatusBarUtil.getStatusBarHeight(this));

        // Scroll distance over which the title fades in: the header image height minus the nav bar
        // and status bar minus the controller bar; for example 600 minus 200 minus 100 gives 300
        // px.
        slidingDistance = imageBgHeight - titleBarAndStatusHeight - binding.albumController
                .getLayoutParams().height;

        binding.scrollView.setOnMyScrollChangeListener(new MyNestedScrollView.ScrollInterface() {

            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {

                // A negative offset is clamped to 0 so the title stays transparent instead of
                // getting a negative alpha.
                if (t < 0) {
                    t = 0;
                }

                // With a distance of 300, t = 150 gives 0.5 and an alpha of 127, while t = 400
                // exceeds the distance and uses 255.
                titleBgAlpha = Math.abs(t) * 1.0f / slidingDistance;

                titleBgDrawable = binding.imageTitleBg.getDrawable();

                if (titleBgDrawable != null) {
                    if (t <= slidingDistance) {
                        // mutate gives this drawable its own state, so the alpha change does not
                        // spread to other drawables sharing that state.
                        titleBgDrawable.mutate().setAlpha((int) (titleBgAlpha * 255));
                        binding.imageTitleBg.setImageDrawable(titleBgDrawable);
                    } else {
                        titleBgDrawable.mutate().setAlpha(255);
                        binding.imageTitleBg.setImageDrawable(titleBgDrawable);
                    }
                }
            }
        });
    }

    /**
     * 启动方法
     */
    public static void start(Activity context, ImageView imageView, boolean isRecyclerView, String albumId) {
        // Opens the screen with a shared-element transition from imageView, matched by the
        // transition_book_img name. Only the flag and album id go on the Intent, so the image and
        // name come from loadData.
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra(PARAM, isRecyclerView);
        // getIntentData reads the album to show from "album_id".
        intent.putExtra("album_id", albumId);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, imageView,
                ResourcesUtils.getString(R.string.transition_book_img));

        ActivityCompat.startActivity(context, intent, options.toBundle());
    }
}
