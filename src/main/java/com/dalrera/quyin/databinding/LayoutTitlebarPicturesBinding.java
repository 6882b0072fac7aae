/*
 * Binding class for the picture title bar layout, holding just the root RelativeLayout and binding
 * no data. inflate either delegates to DataBindingUtil with the layout id or inflates the layout
 * itself and calls bind. bind verifies the root's layout tag and constructs the binding. The
 * constructor clears that tag, links the binding to the root and requests a first rebind. The only
 * state is mDirtyFlags, which is read and written under the instance lock: invalidateAll raises it
 * and executeBindings drops it to 0.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;

/**
 * Binds layout_titlebar_pictures, which has no views of its own.
 */
public class LayoutTitlebarPicturesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final RelativeLayout mboundView0;
    /**
     * Initialised to all bits set so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    public LayoutTitlebarPicturesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests one slot, index 0 for the root; there is no id map and there are no includes.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root loses its layout tag here, so bind on the same view a second time throws;
        // setRootTag stores the binding under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this layout uses; requestRebind arranges for executeBindings to
            // run.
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
        // There is nothing to set, so false is returned for every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since no observable is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values to apply, so this only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutTitlebarPicturesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTitlebarPicturesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding by layout id and adds the view to root when
        // attachToRoot is true.
        return DataBindingUtil.<LayoutTitlebarPicturesBinding>inflate(inflater, R.layout.layout_titlebar_pictures, root, attachToRoot, bindingComponent);
    }

    public static LayoutTitlebarPicturesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTitlebarPicturesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated parentless and unattached, then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_titlebar_pictures, null, false), bindingComponent);
    }

    public static LayoutTitlebarPicturesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTitlebarPicturesBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or an already bound one whose tag is now null, ends in a
        // RuntimeException carrying that tag.
        if ("layout/layout_titlebar_pictures_0".equals(view.getTag())) {
            return new LayoutTitlebarPicturesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
