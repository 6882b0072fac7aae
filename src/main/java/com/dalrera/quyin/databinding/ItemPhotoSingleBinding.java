/*
 * Wraps the inflated item_photo_single view tree and exposes its ImageView as a field, with no
 * data variables to bind. Each factory method either inflates the layout or checks a tagged view,
 * and all of them end in the constructor. The constructor maps child views into an indexed array,
 * removes the root's layout marker and schedules one rebind. The dirty flag goes to 1 at
 * construction and back to 0 when executeBindings runs, and that flag is the only state the
 * binding keeps.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalrera.quyin.R;

/**
 * Binds item_photo_single, one photo of the picker grid.
 */
public class ItemPhotoSingleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the array mapBindings returns. Slot 0 is always the root, so image
     * at slot 1 needs an array of length 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }

    public final ImageView image;
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
     * rebind can read it.
     */
    private long mDirtyFlags = -1L;

    public ItemPhotoSingleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker from the root once it has matched, so a later bind on this
        // same root no longer finds the marker and throws.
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
        // Always false because the layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; clearing the flag is what makes
            // hasPendingBindings turn false.
            this.mDirtyFlags = 0;
        }
    }

    public static ItemPhotoSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPhotoSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPhotoSingleBinding>inflate(inflater, R.layout.item_photo_single, root, attachToRoot, bindingComponent);
    }

    public static ItemPhotoSingleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPhotoSingleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_photo_single, null, false), bindingComponent);
    }

    public static ItemPhotoSingleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPhotoSingleBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_photo_single_0".equals(view.getTag())) {
            return new ItemPhotoSingleBinding(bindingComponent, view);
        }
        // Reached for any view whose tag is not this layout's marker, including a view with no tag
        // at all.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
