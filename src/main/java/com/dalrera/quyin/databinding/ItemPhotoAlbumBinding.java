/*
 * Gives typed access to one album cell of the photo picker: a LinearLayout root with a cover
 * image, the album name, a count text and a check image. The constructor maps five slots through
 * mapBindings, assigns them to final fields and tags the root with the binding. Every inflate
 * overload ends in either DataBindingUtil.inflate or bind, and both paths run the same
 * constructor. The layout has no variables, so the binding never fills in the name, count or check
 * state itself.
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
 * Binds item_photo_album, one album of the photo picker.
 */
public class ItemPhotoAlbumBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the put order: image 1, name 2, numbers 3 and check image 4.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.numbers, 3);
        sViewsWithIds.put(R.id.check_image, 4);
    }

    public final ImageView checkImage;
    public final ImageView image;
    private final LinearLayout mboundView0;
    public final TextView name;
    public final TextView numbers;
    /**
     * Read and written only inside synchronized blocks on this binding.
     */
    private long mDirtyFlags = -1L;

    public ItemPhotoAlbumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Count 5 because the largest slot used is 4 (check_image).
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Fields are declared alphabetically, so checkImage is assigned first even though it uses
        // the last slot.
        this.checkImage = (ImageView) bindings[4];
        this.image = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.numbers = (TextView) bindings[3];
        setRootTag(root);
        // Last step of construction, so the first rebind is requested only after every field is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules the rebind; this call alone does not run executeBindings.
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
        // Returns false for every id, so a generic variable set on this binding is ignored.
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

    public static ItemPhotoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPhotoAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id passed here is the one whose tag the bind method below expects.
        return DataBindingUtil.<ItemPhotoAlbumBinding>inflate(inflater, R.layout.item_photo_album, root, attachToRoot, bindingComponent);
    }

    public static ItemPhotoAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPhotoAlbumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Same result as the attachToRoot overload with a null root and false.
        return bind(inflater.inflate(R.layout.item_photo_album, null, false), bindingComponent);
    }

    public static ItemPhotoAlbumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPhotoAlbumBinding bind(View view, DataBindingComponent bindingComponent) {
        // Compares with equals on the string literal, so a null tag fails the test rather than
        // throwing a NullPointerException here.
        if ("layout/item_photo_album_0".equals(view.getTag())) {
            return new ItemPhotoAlbumBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
