/*
 * Gives typed access to the views of one inflated item_album_list layout: the root LinearLayout,
 * the cover image and the album name text. All inflate and bind paths end in the constructor. It
 * walks the view tree once through mapBindings, with sViewsWithIds placing each view with an id at
 * a fixed array slot, and then casts those slots into final fields. The layout declares no
 * variables, so the dirty-flag cycle (invalidateAll, then executeBindings) only clears state and
 * never writes to a view.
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
 * Binds item_album_list, one album cover with its name; the cover sits in a LinearLayout.
 */
public class ItemAlbumListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is always the
     * root, so the ids here start at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_album, 1);
        sViewsWithIds.put(R.id.txt_album, 2);
    }

    public final ImageView imageAlbum;
    private final LinearLayout mboundView0;
    public final TextView txtAlbum;
    /**
     * Pending-work bits; the constructor's invalidateAll replaces this -1 start value with 1, and
     * executeBindings brings it back to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemAlbumListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 is one more than the largest slot (2 for txt_album); a smaller count would
        // leave no room for txtAlbum in the array.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageAlbum = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, so calling bind a second time on this same view
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.txtAlbum = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Always false, because this layout has no variables for it to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ItemAlbumListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAlbumListBinding>inflate(inflater, R.layout.item_album_list, root, attachToRoot, bindingComponent);
    }

    public static ItemAlbumListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_album_list, null, false), bindingComponent);
    }

    public static ItemAlbumListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is compared as a string, so a view inflated from another layout, or one whose
        // tag has already been cleared, reaches the exception.
        if ("layout/item_album_list_0".equals(view.getTag())) {
            return new ItemAlbumListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
