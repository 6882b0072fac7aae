/*
 * Gives typed access to the home title bar and its add button. The static map sends the bar to
 * bindings slot 1 and the button to slot 2, with slot 0 being the root. There are no includes,
 * variables or observed fields, so binding only sets and clears a single dirty bit. bind checks
 * the root tag before anything is built.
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
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.widget.AddButton;

/**
 * Binds app_title_bar, the home title bar with its add button.
 */
public class AppTitleBarBinding extends ViewDataBinding {
    /**
     * No included layouts here, so mapBindings gets null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_title_bar, 1);
        sViewsWithIds.put(R.id.add_button, 2);
    }

    public final AddButton addButton;
    public final RelativeLayout homeTitleBar;
    private final LinearLayout mboundView0;
    /**
     * Starts as all ones; invalidateAll sets it to 1, the only bit this binding uses.
     */
    private long mDirtyFlags = -1L;

    public AppTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, as nothing is included.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addButton = (AddButton) bindings[2];
        this.homeTitleBar = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind() matched; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is no include to pass on to, so only this flag is set before a rebind is
            // requested.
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate; executing only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    public static AppTitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AppTitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AppTitleBarBinding>inflate(inflater, R.layout.app_title_bar, root, attachToRoot, bindingComponent);
    }

    public static AppTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AppTitleBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the tag check in bind decides whether the view is valid.
        return bind(inflater.inflate(R.layout.app_title_bar, null, false), bindingComponent);
    }

    public static AppTitleBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AppTitleBarBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/app_title_bar_0".equals(view.getTag())) {
            return new AppTitleBarBinding(bindingComponent, view);
        }
        // Reached for a null tag or one from another layout.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
