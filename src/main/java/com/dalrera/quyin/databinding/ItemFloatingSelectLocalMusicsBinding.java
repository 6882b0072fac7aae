/*
 * Binds the item_floating_select_local_musics layout to typed references for an outer content
 * frame, a music row, a selection image, index, title and artist labels, and a ProgressPlayView
 * control. The static block assigns each id a slot, and the constructor fills those slots in one
 * mapBindings pass before casting them into final fields. The binding keeps a pending-rebind mask
 * under its own lock, moving from -1 to 1 during construction and to 0 after executeBindings. It
 * carries no variables, so its only job is to hand callers the views.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.widget.ProgressPlayView;

public class ItemFloatingSelectLocalMusicsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressPlayView btnPlayControl;
    @NonNull
    public final ImageView indexSelect;
    @NonNull
    public final FrameLayout layoutContent;
    @NonNull
    public final LinearLayout layoutMusic;
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txt;
    @NonNull
    public final TextView txtArtist;
    @NonNull
    public final TextView txtIndex;
    private long mDirtyFlags;

    static {
        // The layout has no includes, so this stays null and no nested bindings are produced.
        sIncludes = null;
        // Ids map to slots 1 through 7; slot 0 is the root LinearLayout, so there are eight slots
        // in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.layout_music, 2);
        sViewsWithIds.put(R.id.index_select, 3);
        sViewsWithIds.put(R.id.txt_index, 4);
        sViewsWithIds.put(R.id.txt, 5);
        sViewsWithIds.put(R.id.txt_artist, 6);
        sViewsWithIds.put(R.id.btn_play_control, 7);
    }

    public ItemFloatingSelectLocalMusicsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eight is the root plus seven ids; each field then reads the slot its id was given above,
        // for example btn_play_control in slot 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnPlayControl = (ProgressPlayView) bindings[7];
        this.indexSelect = (ImageView) bindings[3];
        // The content frame in slot 1 must be a FrameLayout, or this cast throws
        // ClassCastException.
        this.layoutContent = (FrameLayout) bindings[1];
        this.layoutMusic = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag so a repeated bind on this view fails instead of making a
        // second binding.
        this.mboundView0.setTag(null);
        this.txt = (TextView) bindings[5];
        this.txtArtist = (TextView) bindings[6];
        this.txtIndex = (TextView) bindings[4];
        this.setRootTag(root);
        // Called after all fields are set, so the requested rebind never sees an unassigned view.
        this.invalidateAll();
    }

    /**
     * Reports true between construction and the first executeBindings, and again after each
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Every variable id is refused, so this always returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields exist to change, so this never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the mask under the lock; nothing is bound to the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemFloatingSelectLocalMusicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFloatingSelectLocalMusicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates inflation to DataBindingUtil, which respects root and attachToRoot.
        return DataBindingUtil.inflate(inflater, R.layout.item_floating_select_local_musics, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFloatingSelectLocalMusicsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFloatingSelectLocalMusicsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then passes the root through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_floating_select_local_musics, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFloatingSelectLocalMusicsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFloatingSelectLocalMusicsBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Requires the root tag "layout/item_floating_select_local_musics_0"; any other value,
        // null included, throws a RuntimeException.
        if (!"layout/item_floating_select_local_musics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFloatingSelectLocalMusicsBinding(bindingComponent, view);
        }
    }
}
