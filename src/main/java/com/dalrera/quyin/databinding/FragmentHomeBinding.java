/*
 * Gives typed access to the home fragment's views: the title bar include and the pull-to-refresh
 * album list. The static block puts the include at bindings slot 1 and the list at slot 2. The
 * constructor fills the three slots with one mapBindings walk and wraps the include as a child
 * binding. No variables are declared, so each step of the dirty-flag cycle passes on to the
 * AppTitleBarBinding include.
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

import com.dalrera.quyin.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binds fragment_home: the title bar include and the pull-to-refresh album list.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root, slot 0, holds app_title_bar, whose binding fills slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"app_title_bar"}, new int[]{1}, new int[]{R.layout.app_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.album_list_view, 2);
    }

    public final LRecyclerView albumListView;
    public final AppTitleBarBinding include;
    private final LinearLayout mboundView0;
    /**
     * All ones at first; invalidateAll leaves 2, the full-rebind bit, with bit 0 kept for include
     * changes.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the title bar include.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.albumListView = (LRecyclerView) bindings[2];
        this.include = (AppTitleBarBinding) bindings[1];
        // Registers the include so executeBindingsOn can reach it.
        setContainedBinding(this.include);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the matched layout tag before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Also marks the include dirty, so a full rebind covers its views.
        this.include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked only if this binding has no pending flags.
        return this.include.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is include i; a change of any of its properties (field id 0, BR._all) sets bit 1 << i.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only local work; the include then runs whatever it has
            // pending.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.include);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Built without a parent, so bind's tag check runs on the result.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    public static FragmentHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_home_0".equals(view.getTag())) {
            return new FragmentHomeBinding(bindingComponent, view);
        }
        // Thrown for any tag other than the fragment_home root tag, including null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
