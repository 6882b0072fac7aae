/*
 * Wraps the item_user_center row and exposes its Switch, two ImageViews, a name TextView and two
 * plain Views as public final fields; no data is bound. The constructor maps seven slots from the
 * id table, assigns each field, removes the root's marker tag and calls invalidateAll. After that,
 * a single rebind only resets the dirty flag. All static factories lead into bind or
 * DataBindingUtil.inflate, and bind rejects views without the layout's marker tag.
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
import android.widget.Switch;
import android.widget.TextView;

import com.dalrera.quyin.R;

/**
 * Binds item_user_center, one entry of the user center list.
 */
public class ItemUserCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * part_gap 1, label_image 2, label_name 3, image_arrow 4, btn_switch 5, gap_line 6; with the
     * root at 0, that gives the 7 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.part_gap, 1);
        sViewsWithIds.put(R.id.label_image, 2);
        sViewsWithIds.put(R.id.label_name, 3);
        sViewsWithIds.put(R.id.image_arrow, 4);
        sViewsWithIds.put(R.id.btn_switch, 5);
        sViewsWithIds.put(R.id.gap_line, 6);
    }

    public final Switch btnSwitch;
    public final View gapLine;
    public final ImageView imageArrow;
    public final ImageView labelImage;
    public final TextView labelName;
    private final LinearLayout mboundView0;
    public final View partGap;
    /**
     * A value of -1 sets all 64 bits, but the constructor's invalidateAll replaces it before it is
     * ever read.
     */
    private long mDirtyFlags = -1L;

    public ItemUserCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The view at btn_switch must be an android.widget.Switch, or this cast throws
        // ClassCastException.
        this.btnSwitch = (Switch) bindings[5];
        this.gapLine = (View) bindings[6];
        this.imageArrow = (ImageView) bindings[4];
        this.labelImage = (ImageView) bindings[2];
        this.labelName = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.partGap = (View) bindings[1];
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
            // True from construction or from an invalidateAll call until executeBindings has run.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ItemUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemUserCenterBinding>inflate(inflater, R.layout.item_user_center, root, attachToRoot, bindingComponent);
    }

    public static ItemUserCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing null as the parent means the root is attached nowhere when bind receives it.
        return bind(inflater.inflate(R.layout.item_user_center, null, false), bindingComponent);
    }

    public static ItemUserCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_user_center_0".equals(view.getTag())) {
            return new ItemUserCenterBinding(bindingComponent, view);
        }
        // Reached by a view from another layout, or by this layout's root after it has already
        // been bound.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
