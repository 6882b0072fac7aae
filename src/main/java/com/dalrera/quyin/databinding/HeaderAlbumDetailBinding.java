/*
 * Binds the header_album_detail layout to typed references for a background image, a rounded album
 * image, a single-item row, and album and description texts. A static id table gives each named
 * view a slot in the array that mapBindings fills from the root's tree, and the constructor casts
 * those slots into final fields. Pending-rebind state is a long guarded by the instance lock: it
 * is set to 1 by invalidateAll and cleared by executeBindings. Since setVariable rejects every id,
 * the binding only hands out views and never writes data into them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.widget.RoundImageView;

public class HeaderAlbumDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the five named views slots 1 to 5; slot 0 is the root RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RoundImageView imageAlbum;
    @NonNull
    public final ImageView imageAlbumBg;
    @NonNull
    public final LinearLayout llOneItem;
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView txtAlbum;
    @NonNull
    public final TextView txtDescription;
    /**
     * Nonzero while a rebind is pending; it is only read or written inside synchronized blocks.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_album_bg, 1);
        sViewsWithIds.put(R.id.ll_one_item, 2);
        sViewsWithIds.put(R.id.image_album, 3);
        sViewsWithIds.put(R.id.txt_album, 4);
        sViewsWithIds.put(R.id.txt_description, 5);
    }

    public HeaderAlbumDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots are the root plus five ids. A view id absent from the inflated tree leaves its
        // slot null, and that null is stored in a field marked NonNull.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageAlbum = ((RoundImageView) bindings[3]);
        this.imageAlbumBg = ((ImageView) bindings[1]);
        this.llOneItem = ((LinearLayout) bindings[2]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Drops the root's layout tag after mapping, so the same view cannot be bound a second
        // time through bind.
        this.mboundView0.setTag(null);
        this.txtAlbum = ((TextView) bindings[4]);
        this.txtDescription = ((TextView) bindings[5]);
        this.setRootTag(root);
        // Runs last so every field is assigned before a rebind is requested.
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Setting the mask under the lock but calling requestRebind outside it avoids holding the lock
     * while the rebind is scheduled.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the current flags and zeroes them atomically with respect to the other methods; no
     * view is updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static HeaderAlbumDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderAlbumDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil, which returns the binding for it.
        return DataBindingUtil.inflate(inflater, R.layout.header_album_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderAlbumDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderAlbumDetailBinding inflate(LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A parentless inflate followed by bind, so a wrong root tag is reported at once.
        return bind(inflater.inflate(R.layout.header_album_detail, null, false), bindingComponent);
    }

    @NonNull
    public static HeaderAlbumDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderAlbumDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag "layout/header_album_detail_0" identifies this layout's root; anything else
        // throws.
        if (!"layout/header_album_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HeaderAlbumDetailBinding(bindingComponent, view);
        }
    }
}
