/*
 * Gives typed access to the home menu row: a LinearLayout root holding four text entries for live,
 * record, local and qq. One mapBindings pass places the four views at slots 1 to 4 by their ids,
 * and the constructor then assigns each slot to its field. The static methods inflate or bind the
 * layout and always build the binding through that constructor. The binding holds no data and sets
 * no text or listeners itself, so callers wire the entries through the public fields.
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
 * Binds item_menu_list, the four entries of the home menu.
 */
public class ItemMenuListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the put order: live 1, record 2, local 3, qq 4, which is not the order the
        // fields are declared in.
        sViewsWithIds.put(R.id.view_menu_live, 1);
        sViewsWithIds.put(R.id.view_menu_record, 2);
        sViewsWithIds.put(R.id.view_menu_local, 3);
        sViewsWithIds.put(R.id.view_menu_qq, 4);
    }

    private final LinearLayout mboundView0;
    public final TextView viewMenuLive;
    public final TextView viewMenuLocal;
    public final TextView viewMenuQq;
    public final TextView viewMenuRecord;
    private long mDirtyFlags = -1L;

    public ItemMenuListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four menu entries, so slot 4 is the last valid index.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewMenuLive = (TextView) bindings[1];
        // Local reads slot 3 and qq reads slot 4, while record, assigned last, reads slot 2; keep
        // these indices matched with the puts above when reordering.
        this.viewMenuLocal = (TextView) bindings[3];
        this.viewMenuQq = (TextView) bindings[4];
        // Record is slot 2, matching the second put.
        this.viewMenuRecord = (TextView) bindings[2];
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
            // Reports pending work while the flag is nonzero, including right after the
            // constructor has run.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false, since there are no variables for the menu to take.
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

    public static ItemMenuListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMenuListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is already a child of root when the binding is
        // returned.
        return DataBindingUtil.<ItemMenuListBinding>inflate(inflater, R.layout.item_menu_list, root, attachToRoot, bindingComponent);
    }

    public static ItemMenuListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMenuListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_menu_list, null, false), bindingComponent);
    }

    public static ItemMenuListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMenuListBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_menu_list_0".equals(view.getTag())) {
            // Only a root still carrying this layout's tag passes; after a first bind the
            // constructor has set the tag to null.
            return new ItemMenuListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
