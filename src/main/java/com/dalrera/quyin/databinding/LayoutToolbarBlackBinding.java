/*
 * Binds the layout_toolbar_black layout and exposes its toolbar container, back area, back and
 * positive buttons and title text as fields. The constructor fills a six-slot array from the id
 * table, with the root at 0, and casts each slot into its field. The binding holds no variables,
 * so its flag cycle only schedules and clears an empty pass. bind accepts only a root tagged for
 * this layout, and the inflate overloads reach it either directly or through DataBindingUtil.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;

public class LayoutToolbarBlackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fixes each id's slot, from tool_bar at 1 to btn_positive at 5; the order of the puts does
     * not matter, only the values do.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnBack;
    public final Button btnPositive;
    public final RelativeLayout layoutBack;
    public final TextView titleName;
    public final RelativeLayout toolBar;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LayoutToolbarBlackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has six entries because the root fills slot 0 and the five ids above fill
        // slots 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[3];
        this.btnPositive = (Button) bindings[5];
        this.layoutBack = (RelativeLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root itself. Clearing its plain tag here means that a second bind on the
        // same root no longer matches and throws.
        this.mboundView0.setTag(null);
        this.titleName = (TextView) bindings[4];
        this.toolBar = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.layout_back, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.title_name, 4);
        sViewsWithIds.put(R.id.btn_positive, 5);
    }

    /**
     * Setting the flag to 1 and then calling requestRebind marks a pass as pending and asks the
     * base class to run it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are read and reset together under the lock, so a concurrent hasPendingBindings
     * sees either the old value or 0.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static LayoutToolbarBlackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarBlackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_toolbar_black, root, attachToRoot, bindingComponent);
    }

    public static LayoutToolbarBlackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then validates the new root through bind before wrapping it.
     */
    public static LayoutToolbarBlackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_toolbar_black, null, false), bindingComponent);
    }

    public static LayoutToolbarBlackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarBlackBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_toolbar_black_0".equals(view.getTag())) {
            return new LayoutToolbarBlackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
