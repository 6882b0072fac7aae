/*
 * Gives typed access to one play-queue row: a play-state icon, the track name and a delete icon.
 * The static map places them in bindings slots 1, 2 and 3, behind the root in slot 0. The
 * constructor casts each slot after a single mapBindings walk. No variables or includes exist, so
 * the dirty-flag cycle only sets and clears bit 0.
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
import android.widget.TextView;

import com.dalrera.quyin.R;

/**
 * Binds fragment_playqueue_item, one row of the play queue.
 */
public class FragmentPlayqueueItemBinding extends ViewDataBinding {
    /**
     * Null: the row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_state, 1);
        sViewsWithIds.put(R.id.play_list_musicname, 2);
        sViewsWithIds.put(R.id.play_list_delete, 3);
    }

    private final LinearLayout mboundView0;
    public final ImageView playListDelete;
    public final TextView playListMusicname;
    public final ImageView playState;
    /**
     * All ones until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentPlayqueueItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields.
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id'd views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the matched layout tag; setRootTag then ties this binding to the row's root.
        this.mboundView0.setTag(null);
        this.playListDelete = (ImageView) bindings[3];
        this.playListMusicname = (TextView) bindings[2];
        this.playState = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag; requestRebind schedules the pass that clears it.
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to run, so this only clears the pending state.
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentPlayqueueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlayqueueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the given parent for layout params and attaches only when attachToRoot is true.
        return DataBindingUtil.<FragmentPlayqueueItemBinding>inflate(inflater, R.layout.fragment_playqueue_item, root, attachToRoot, bindingComponent);
    }

    public static FragmentPlayqueueItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlayqueueItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent here, so the tag check in bind validates the view.
        return bind(inflater.inflate(R.layout.fragment_playqueue_item, null, false), bindingComponent);
    }

    public static FragmentPlayqueueItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlayqueueItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_playqueue_item_0".equals(view.getTag())) {
            return new FragmentPlayqueueItemBinding(bindingComponent, view);
        }
        // A null or foreign tag means the view is not this row's root.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
