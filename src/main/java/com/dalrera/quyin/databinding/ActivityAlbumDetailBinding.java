/*
 * Binds the album detail screen layout: the constructor casts each view and three nested layout
 * bindings out of a 19-slot array that mapBindings fills, then marks everything dirty. The nested
 * header, loading and transparent toolbar bindings are observed, so a change in one sets its own
 * dirty bit. executeBindings then clears the bits and runs each nested binding. No variables are
 * bound here, so its only work is passing rebinds down to the nested bindings. Instances come from
 * the static inflate and bind factories, which require this layout's root tag.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.widget.MyNestedScrollView;

public class ActivityAlbumDetailBinding extends ViewDataBinding {
    /**
     * For the views at slots 1, 2 and 3, records which layout each one includes and the slot (4,
     * 5, 6) where that included binding is stored. The count 19 must equal the size passed to
     * mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"header_album_detail"}, new int[]{4}, new int[]{R.layout.header_album_detail});
        sIncludes.setIncludes(2, new String[]{"layout_loading"}, new int[]{5}, new int[]{R.layout.layout_loading});
        sIncludes.setIncludes(3, new String[]{"layout_toolbar_transparent"}, new int[]{6}, new int[]{R.layout.layout_toolbar_transparent});
        // Views that have ids but no binding expressions get fixed slots 7 to 18, and the
        // constructor casts bindings[n] by these same numbers, so the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.scroll_content, 8);
        sViewsWithIds.put(R.id.album_controller, 9);
        sViewsWithIds.put(R.id.music_count, 10);
        sViewsWithIds.put(R.id.play_all, 11);
        sViewsWithIds.put(R.id.add_favorites_view, 12);
        sViewsWithIds.put(R.id.add_to_favorites, 13);
        sViewsWithIds.put(R.id.cancel_favorites_view, 14);
        sViewsWithIds.put(R.id.remove_from_favorites, 15);
        sViewsWithIds.put(R.id.rcv_list, 16);
        sViewsWithIds.put(R.id.music_pannel, 17);
        sViewsWithIds.put(R.id.image_title_bg, 18);
    }

    public final FrameLayout addFavoritesView;
    public final Button addToFavorites;
    public final LinearLayout albumController;
    public final FrameLayout cancelFavoritesView;
    public final ImageView imageTitleBg;
    public final HeaderAlbumDetailBinding include;
    public final RelativeLayout layoutHeadTitle;
    public final LayoutLoadingBinding layoutLoading;
    public final RelativeLayout loading;
    /**
     * Dirty bits: 1 for the title view, 2 for the loading layout, 4 for the header include, and 8
     * for a full invalidation. Zero means nothing is pending.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView1;
    public final TextView musicCount;
    public final RelativeLayout musicPannel;
    public final Button playAll;
    public final RecyclerView rcvList;
    public final Button removeFromFavorites;
    public final LinearLayout scrollContent;
    public final MyNestedScrollView scrollView;
    public final LayoutToolbarTransparentBinding titleView;

    public ActivityAlbumDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the count of observed local fields, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Every bit is set until invalidateAll, at the end of the constructor, replaces the flags
        // with 8.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.addFavoritesView = (FrameLayout) bindings[12];
        this.addToFavorites = (Button) bindings[13];
        this.albumController = (LinearLayout) bindings[9];
        this.cancelFavoritesView = (FrameLayout) bindings[14];
        this.imageTitleBg = (ImageView) bindings[18];
        this.include = (HeaderAlbumDetailBinding) bindings[4];
        // Makes this binding the container of the nested one, so rebind requests from the nested
        // binding go through this binding.
        setContainedBinding(this.include);
        this.layoutHeadTitle = (RelativeLayout) bindings[3];
        // Clears the tag that inflation left on this view, after mapBindings has used it to find
        // the view.
        this.layoutHeadTitle.setTag(null);
        this.layoutLoading = (LayoutLoadingBinding) bindings[5];
        setContainedBinding(this.layoutLoading);
        this.loading = (RelativeLayout) bindings[2];
        this.loading.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.musicCount = (TextView) bindings[10];
        this.musicPannel = (RelativeLayout) bindings[17];
        this.playAll = (Button) bindings[11];
        this.rcvList = (RecyclerView) bindings[16];
        this.removeFromFavorites = (Button) bindings[15];
        this.scrollContent = (LinearLayout) bindings[8];
        this.scrollView = (MyNestedScrollView) bindings[7];
        this.titleView = (LayoutToolbarTransparentBinding) bindings[6];
        setContainedBinding(this.titleView);
        // Associates this binding with the root view, so DataBindingUtil can later look the
        // binding up from the view.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 replaces any per-include bits already set. The nested bindings are invalidated
            // after the lock is released.
            this.mDirtyFlags = 8;
        }
        this.include.invalidateAll();
        this.layoutLoading.invalidateAll();
        this.titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags first, under the same lock that writes them, and then each
            // nested binding, so pending work anywhere in the tree returns true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.include.hasPendingBindings() || this.layoutLoading.hasPendingBindings() || this.titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration order of the nested bindings: 0 is the title view,
        // 1 the loading layout and 2 the header. The result is true only when a dirty bit was set,
        // which tells the data binding runtime to request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitleView((LayoutToolbarTransparentBinding) object, fieldId);
            case 1:
                return onChangeLayoutLoading((LayoutLoadingBinding) object, fieldId);
            case 2:
                return onChangeInclude((HeaderAlbumDetailBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleView(LayoutToolbarTransparentBinding TitleView, int fieldId) {
        // Only fieldId 0, the value of BR._all, marks bit 1. Any other field id leaves the flags
        // alone and returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeLayoutLoading(LayoutLoadingBinding LayoutLoading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeInclude(HeaderAlbumDetailBinding Include, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change arriving after this point
            // sets fresh bits for the next pass. Each nested binding is executed on every pass,
            // whatever bits were set.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.include);
        executeBindingsOn(this.layoutLoading);
        executeBindingsOn(this.titleView);
    }

    public static ActivityAlbumDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAlbumDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and adds it to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_album_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityAlbumDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAlbumDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then checks the tag
        // through bind.
        return bind(inflater.inflate(R.layout.activity_album_detail, null, false), bindingComponent);
    }

    public static ActivityAlbumDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAlbumDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name variant 0 of this layout. Any other tag, null included, throws
        // RuntimeException, and calling equals on the literal stops a null tag from causing
        // NullPointerException.
        if ("layout/activity_album_detail_0".equals(view.getTag())) {
            return new ActivityAlbumDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
