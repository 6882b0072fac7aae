/*
 * Wraps layout_loading and exposes its single ImageView as animImage, inside a root
 * RelativeLayout. The constructor maps two slots, casts them, removes the root's marker tag and
 * calls invalidateAll. invalidateAll sets the dirty flag to 1 and requests a rebind. The rebind
 * binds nothing and just clears the flag.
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
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;

/**
 * Binds layout_loading, the spinning loading image.
 */
public class LayoutLoadingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * anim_image goes to slot 1 and the root to slot 0, so mapBindings is given a count of 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_image, 1);
    }

    public final ImageView animImage;
    private final RelativeLayout mboundView0;
    /**
     * After construction, read and written only inside synchronized (this) blocks.
     */
    private long mDirtyFlags = -1L;

    public LayoutLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.animImage = (ImageView) bindings[1];
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // No variable ids are known, so every call is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag is all that is pending; animImage is not touched here.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutLoadingBinding>inflate(inflater, R.layout.layout_loading, root, attachToRoot, bindingComponent);
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout params are not applied until the
        // view is added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_loading, null, false), bindingComponent);
    }

    public static LayoutLoadingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoadingBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_loading_0".equals(view.getTag())) {
            return new LayoutLoadingBinding(bindingComponent, view);
        }
        // Reached for a null or foreign tag; the message shows the tag that was found.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
