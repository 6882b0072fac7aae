/*
 * Wraps the item_setting row, exposing two plain Views and a value TextView as fields.
 * Construction maps four slots, casts them, removes the root's marker tag and schedules a rebind.
 * Because the layout has no variables or expressions, the rebind only clears the dirty flag.
 * Create the row with inflate, or call bind on a view already inflated from this layout.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;

/**
 * Binds item_setting, one row of the settings and about lists.
 */
public class ItemSettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * part_gap maps to slot 1, label_value to 2 and gap_line to 3, which matches the count of 4
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.part_gap, 1);
        sViewsWithIds.put(R.id.label_value, 2);
        sViewsWithIds.put(R.id.gap_line, 3);
    }

    public final View gapLine;
    public final TextView labelValue;
    private final LinearLayout mboundView0;
    public final View partGap;
    private long mDirtyFlags = -1L;

    public ItemSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Cast to plain View, so a view of any type at gap_line passes.
        this.gapLine = (View) bindings[3];
        this.labelValue = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.partGap = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked so that this write and the read in hasPendingBindings do not race across
            // threads.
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
        // No variables exist, so nothing can be set through this method.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The reset happens under the same lock that invalidateAll uses.
            this.mDirtyFlags = 0;
        }
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true the root is added to the given parent; with false, the parent
        // only supplies layout params.
        return DataBindingUtil.<ItemSettingBinding>inflate(inflater, R.layout.item_setting, root, attachToRoot, bindingComponent);
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_setting, null, false), bindingComponent);
    }

    public static ItemSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_setting_0".equals(view.getTag())) {
            return new ItemSettingBinding(bindingComponent, view);
        }
        // The message includes the tag actually found, for example whatever an earlier bind left
        // on the root.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
