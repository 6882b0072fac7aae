/*
 * Gives typed access to one album track row: a selection icon, the index text and the track text.
 * The static map assigns them bindings slots 1, 2 and 3, behind the root at slot 0. The
 * constructor casts each slot after one mapBindings walk. With no variables or includes, binding
 * only sets and clears a single dirty bit, and bind refuses views not tagged as this layout's
 * root.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;

/**
 * Binds item_album_child, one track row of an album.
 */
public class ItemAlbumChildBinding extends ViewDataBinding {
    /**
     * Null: the row has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.index_select, 1);
        sViewsWithIds.put(R.id.txt_index, 2);
        sViewsWithIds.put(R.id.txt, 3);
    }

    public final ImageView indexSelect;
    private final LinearLayout mboundView0;
    public final TextView txt;
    public final TextView txtIndex;
    /**
     * All ones until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemAlbumChildBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.indexSelect = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the matched layout tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.txt = (TextView) bindings[3];
        this.txtIndex = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; requestRebind schedules the pass that clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so only the flags are reset.
            this.mDirtyFlags = 0;
        }
    }

    public static ItemAlbumChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAlbumChildBinding>inflate(inflater, R.layout.item_album_child, root, attachToRoot, bindingComponent);
    }

    public static ItemAlbumChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumChildBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the view still goes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_album_child, null, false), bindingComponent);
    }

    public static ItemAlbumChildBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumChildBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_album_child_0".equals(view.getTag())) {
            return new ItemAlbumChildBinding(bindingComponent, view);
        }
        // A null tag or one from another layout ends here.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
