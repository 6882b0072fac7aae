/*
 * Binds the item_floating_list layout to typed references for a music row, a selection image, an
 * index label, a text label and a ProgressPlayView control. Callers create it through inflate or
 * bind; the constructor maps the tree once, casts each slot to its field, clears the root's layout
 * tag and records itself on the root. Rebind state lives in a lock-guarded dirty mask that
 * invalidateAll raises and executeBindings lowers. No variables or observable fields are
 * supported, so the views are reached only through the public fields.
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
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.widget.ProgressPlayView;

public class ItemFloatingListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressPlayView btnPlayControl;
    @NonNull
    public final ImageView indexSelect;
    @NonNull
    public final LinearLayout layoutMusic;
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txt;
    @NonNull
    public final TextView txtIndex;
    private long mDirtyFlags;

    static {
        // No included layouts, so mapBindings receives null and builds no child bindings.
        sIncludes = null;
        // Slots 1 to 5 for the named views; the array index of each field below matches the value
        // stored here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_music, 1);
        sViewsWithIds.put(R.id.index_select, 2);
        sViewsWithIds.put(R.id.txt_index, 3);
        sViewsWithIds.put(R.id.txt, 4);
        sViewsWithIds.put(R.id.btn_play_control, 5);
    }

    public ItemFloatingListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The length 6 is the five ids plus the root in slot 0; a view of an unexpected type in
        // any slot makes its cast throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnPlayControl = (ProgressPlayView) bindings[5];
        this.indexSelect = (ImageView) bindings[2];
        this.layoutMusic = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With its layout tag removed, the root no longer passes the check in bind, which blocks a
        // second binding on this view.
        this.mboundView0.setTag(null);
        this.txt = (TextView) bindings[4];
        this.txtIndex = (TextView) bindings[3];
        this.setRootTag(root);
        // Leaves the binding pending (mask 1) and schedules a rebind right after construction.
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Rejects every variable id by returning false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the mask under the lock; there are no expressions, so no view changes.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemFloatingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFloatingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil so the parent's layout params apply when root is given.
        return DataBindingUtil.inflate(inflater, R.layout.item_floating_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFloatingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFloatingListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_floating_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFloatingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFloatingListBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_floating_list_0" is accepted; a null tag also throws.
        if (!"layout/item_floating_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFloatingListBinding(bindingComponent, view);
        }
    }
}
