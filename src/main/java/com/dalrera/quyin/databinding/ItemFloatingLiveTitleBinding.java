/*
 * Gives typed access to one section header of the floating live-sound list: a LinearLayout root
 * with a divider view and a title text. Construction maps three slots through mapBindings, casts
 * them into fields, tags the root with this binding and marks everything dirty. The static inflate
 * overloads either inflate and bind in one step or inflate detached and pass the view to bind.
 * Bind refuses any view whose tag is not this layout's. No data flows through the binding itself,
 * so callers set the title text directly.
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
 * Binds item_floating_live_title, a live sound section title in the floating window.
 */
public class ItemFloatingLiveTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rcv_split is put first, so it takes slot 1 and title_name takes slot 2.
        sViewsWithIds.put(R.id.rcv_split, 1);
        sViewsWithIds.put(R.id.title_name, 2);
    }

    private final LinearLayout mboundView0;
    /**
     * Typed as a plain View, so only View methods such as setVisibility are available on it
     * without a further cast.
     */
    public final View rcvSplit;
    public final TextView titleName;
    private long mDirtyFlags = -1L;

    public ItemFloatingLiveTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, divider at 1 and title at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The cast to View always succeeds for a view found at slot 1, whatever its widget class.
        this.rcvSplit = (View) bindings[1];
        this.titleName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flag rather than OR-ing into it, which is enough here because there
            // is only one bit.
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
        // Rejects every variable id, so setting any layout variable through the generic API
        // reports that it was not handled.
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

    public static ItemFloatingLiveTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFloatingLiveTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The returned binding is the one DataBindingUtil creates for this layout, and that path
        // also runs the constructor below.
        return DataBindingUtil.<ItemFloatingLiveTitleBinding>inflate(inflater, R.layout.item_floating_live_title, root, attachToRoot, bindingComponent);
    }

    public static ItemFloatingLiveTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFloatingLiveTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_floating_live_title, null, false), bindingComponent);
    }

    public static ItemFloatingLiveTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFloatingLiveTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails this test as well, and the exception message then prints "null".
        if ("layout/item_floating_live_title_0".equals(view.getTag())) {
            return new ItemFloatingLiveTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
