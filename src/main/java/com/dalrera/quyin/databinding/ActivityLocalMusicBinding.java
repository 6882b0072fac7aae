/*
 * Exposes the local music layout as typed fields: a root LinearLayout, a RelativeLayout hosting an
 * included loading layout, a RecyclerView, a panel and an included gray toolbar. The constructor
 * maps the view tree into six slots in one pass, links both include bindings as children and then
 * requests a full rebind. The two include callbacks, invalidateAll and executeBindings coordinate
 * through a single dirty mask held under this object's lock. Each rebind resets the mask and then
 * rebinds the toolbar and the loading layout in that order.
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

public class ActivityLocalMusicBinding extends ViewDataBinding {
    /**
     * The root in slot 0 holds layout_toolbar_gray, bound into slot 2; the RelativeLayout in slot
     * 1 holds layout_loading, bound into slot 3. The array size is 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The RecyclerView and the panel have ids only and land in slots 4 and 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LayoutToolbarGrayBinding includeTitle;
    public final LayoutLoadingBinding layoutLoading;
    public final LinearLayout layoutMainBottom;
    public final RelativeLayout loading;
    public final RelativeLayout musicPannel;
    /**
     * Three bits in use: 0x1 for a toolbar change, 0x2 for a loading change, 0x4 for a full
     * invalidate.
     */
    private long mDirtyFlags;
    public final RecyclerView rcvMusics;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        ActivityLocalMusicBinding.sIncludes.setIncludes(0, new String[]{"layout_toolbar_gray"}, new int[]{2}, new int[]{R.layout.layout_toolbar_gray});
        ActivityLocalMusicBinding.sIncludes.setIncludes(1, new String[]{"layout_loading"}, new int[]{3}, new int[]{R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        ActivityLocalMusicBinding.sViewsWithIds.put(R.id.rcv_musics, 4);
        ActivityLocalMusicBinding.sViewsWithIds.put(R.id.music_pannel, 5);
    }

    public ActivityLocalMusicBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 2 must match the two localFieldId cases that onFieldChange accepts.
        super(bindingComponent, root, 2);
        // Starts with every bit set; invalidateAll below replaces the mask with 4.
        this.mDirtyFlags = -1L;
        // Fills the slot array named in sIncludes and sViewsWithIds; the casts that follow assume
        // those exact slot types.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, ActivityLocalMusicBinding.sIncludes, ActivityLocalMusicBinding.sViewsWithIds);
        this.includeTitle = (LayoutToolbarGrayBinding) bindings[2];
        // Registers each include as contained by this binding as soon as it is read.
        this.setContainedBinding(this.includeTitle);
        this.layoutLoading = (LayoutLoadingBinding) bindings[3];
        this.setContainedBinding(this.layoutLoading);
        this.layoutMainBottom = (LinearLayout) bindings[0];
        // Slot 0 and slot 1 both had tags only for lookup, so both are cleared.
        this.layoutMainBottom.setTag(null);
        this.loading = (RelativeLayout) bindings[1];
        this.loading.setTag(null);
        this.musicPannel = (RelativeLayout) bindings[5];
        this.rcvMusics = (RecyclerView) bindings[4];
        // Records this binding on root so DataBindingUtil can return it from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, replacing any per-include bits.
            this.mDirtyFlags = 4L;
        }
        this.includeTitle.invalidateAll();
        this.layoutLoading.invalidateAll();
        // Runs once the mask and both includes are marked, so the scheduled pass covers all three.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero mask short-circuits; otherwise toolbar, then loading layout, are asked.
            // Example: a mask of 0x2 returns true without asking either include.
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
        // This layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Ids 0 and 1 are the two includes; anything else is ignored.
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
            case 0: {
                // A toolbar report on field 0 adds bit 0x1 and returns true to request a rebind.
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
                // A loading-layout report on field 0 adds bit 0x2; other fields return false.
                synchronized (this) {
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
            // Clearing under the lock before the children run means a change raised during their
            // rebind stays pending for the next pass.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.includeTitle);
        this.executeBindingsOn(this.layoutLoading);
    }

    @NonNull
    public static ActivityLocalMusicBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalMusicBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate attaches the new view to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_local_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLocalMusicBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalMusicBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, then must pass the tag test in bind.
        return bind(inflater.inflate(R.layout.activity_local_music, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLocalMusicBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalMusicBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag differs, including a null tag, makes this throw a RuntimeException
        // naming the tag.
        if ("layout/activity_local_music_0".equals(view.getTag())) {
            return new ActivityLocalMusicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
