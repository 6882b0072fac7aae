/*
 * Gives typed access to one item_album_list_title row: its root LinearLayout and the title text.
 * The constructor maps the two views through mapBindings, caches them in fields and schedules a
 * first rebind. Callers reach it only through the static inflate and bind methods, which check or
 * create the layout first. Since no variables or observable fields exist, the binding's only state
 * is the dirty flag, and any text is set on titleName directly by the caller.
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
 * Binds item_album_list_title, a section title of the album list.
 */
public class ItemAlbumListTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only one id is mapped, so the bindings array holds the root at slot 0 and titleName at
        // slot 1.
        sViewsWithIds.put(R.id.title_name, 1);
    }

    private final LinearLayout mboundView0;
    public final TextView titleName;
    private long mDirtyFlags = -1L;

    public ItemAlbumListTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 2 covers the root plus the single mapped view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the lock keeps it consistent with hasPendingBindings and
        // executeBindings when these are called from different threads.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule a rebind, which later runs executeBindings and clears
        // the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings runs, and true again after
            // each invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable objects are registered; the base constructor was
        // given 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ItemAlbumListTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumListTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true the new view is added to root; with false, root is only used for
        // the new view's layout parameters.
        return DataBindingUtil.<ItemAlbumListTitleBinding>inflate(inflater, R.layout.item_album_list_title, root, attachToRoot, bindingComponent);
    }

    public static ItemAlbumListTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumListTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.item_album_list_title, null, false), bindingComponent);
    }

    public static ItemAlbumListTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumListTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_album_list_title_0".equals(view.getTag())) {
            return new ItemAlbumListTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
