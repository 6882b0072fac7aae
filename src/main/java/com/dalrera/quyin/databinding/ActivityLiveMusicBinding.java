/*
 * Exposes the live music layout as typed fields: a root LinearLayout, a RelativeLayout wrapping an
 * included loading layout, a RecyclerView, a panel and an included gray toolbar. The constructor
 * fills six slots from the view tree, registers both included bindings as children and leaves the
 * object fully dirty. Each include reports changes into its own bit of one shared mask.
 * executeBindings clears that mask and rebinds the toolbar first, then the loading layout. The
 * inflate factories create R.layout.activity_live_music, and bind takes only a view tagged for it.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;

public class ActivityLiveMusicBinding extends ViewDataBinding {
    /**
     * Two includes keyed by parent slot: the RelativeLayout in slot 1 holds layout_loading, bound
     * into slot 3, and the root in slot 0 holds layout_toolbar_gray, bound into slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * rcv_musics and music_pannel are found by id and go to slots 4 and 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LayoutToolbarGrayBinding includeTitle;
    public final LayoutLoadingBinding layoutLoading;
    public final LinearLayout layoutMainBottom;
    public final RelativeLayout loading;
    public final RelativeLayout musicPannel;
    /**
     * 0x1 is a toolbar change, 0x2 a loading-layout change and 0x4 a full rebind; the change
     * handlers OR their bit in and executeBindings resets the mask to 0.
     */
    private long mDirtyFlags;
    public final RecyclerView rcvMusics;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        ActivityLiveMusicBinding.sIncludes.setIncludes(1, new String[]{"layout_loading"}, new int[]{3}, new int[]{R.layout.layout_loading});
        ActivityLiveMusicBinding.sIncludes.setIncludes(0, new String[]{"layout_toolbar_gray"}, new int[]{2}, new int[]{R.layout.layout_toolbar_gray});
        sViewsWithIds = new SparseIntArray();
        ActivityLiveMusicBinding.sViewsWithIds.put(R.id.rcv_musics, 4);
        ActivityLiveMusicBinding.sViewsWithIds.put(R.id.music_pannel, 5);
    }

    public ActivityLiveMusicBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two observed local fields, 0 for the toolbar and 1 for the loading binding, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // The slots returned here must line up with the casts below and with the indexes given in
        // sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, ActivityLiveMusicBinding.sIncludes, ActivityLiveMusicBinding.sViewsWithIds);
        this.includeTitle = (LayoutToolbarGrayBinding) bindings[2];
        this.setContainedBinding(this.includeTitle);
        this.layoutLoading = (LayoutLoadingBinding) bindings[3];
        this.setContainedBinding(this.layoutLoading);
        this.layoutMainBottom = (LinearLayout) bindings[0];
        // Clears the lookup tag left for mapBindings; slot 1 is handled the same way just below.
        this.layoutMainBottom.setTag(null);
        this.loading = (RelativeLayout) bindings[1];
        this.loading.setTag(null);
        this.musicPannel = (RelativeLayout) bindings[5];
        this.rcvMusics = (RecyclerView) bindings[4];
        // Lets DataBindingUtil find this binding again from root.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit; the assignment discards any 0x1 or 0x2 bits already set.
            this.mDirtyFlags = 4L;
        }
        // Each include is invalidated separately because each keeps its own pending state.
        this.includeTitle.invalidateAll();
        this.layoutLoading.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked in order: own mask, toolbar, loading layout, returning true at the first
            // that is pending. Example: mask 0, toolbar clean and loading layout pending gives
            // true from the third check.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        if (this.layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // The layout has no variables, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Any localFieldId other than 0 or 1 is ignored with false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeIncludeTitle((LayoutToolbarGrayBinding) object, fieldId);
            }
            case 1: {
                return this.onChangeLayoutLoading((LayoutLoadingBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeIncludeTitle(final LayoutToolbarGrayBinding includeTitleBinding, final int fieldId) {
        switch (fieldId) {
            // Field 0 is the only toolbar change that dirties this binding; it sets bit 0x1.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeLayoutLoading(final LayoutLoadingBinding layoutLoadingBinding, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Same rule for the loading layout, using the next bit up.
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copy and reset happen under one lock, so changes that arrive during the two child
            // rebinds leave a fresh bit behind.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.includeTitle);
        this.executeBindingsOn(this.layoutLoading);
    }

    @NonNull
    public static ActivityLiveMusicBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveMusicBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_live_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLiveMusicBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveMusicBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_live_music, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLiveMusicBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveMusicBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view from any other layout, or with no tag, throws a RuntimeException carrying that
        // tag.
        if ("layout/activity_live_music_0".equals(view.getTag())) {
            return new ActivityLiveMusicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
