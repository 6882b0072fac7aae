/*
 * Gives typed access to the voice-list screen's views: the gray toolbar include, the recordings
 * RecyclerView and the player host layout. The static block places each view in a four-slot
 * bindings array. The constructor has mapBindings fill that array in one walk of the tree, then
 * casts the slots into fields. With no layout variables, invalidation, pending checks and
 * execution all pass through to the toolbar binding.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;

/**
 * Binds activity_voice_list: the gray toolbar, the recordings list and the shared player host.
 */
public class ActivityVoiceListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 root, 1 toolbar include, 2 list, 3 player host.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_gray"}, new int[]{1}, new int[]{R.layout.layout_toolbar_gray});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_voice_list, 2);
        sViewsWithIds.put(R.id.music_pannel, 3);
    }

    public final LayoutToolbarGrayBinding includeTitle;
    private final LinearLayout mboundView0;
    public final RelativeLayout musicPannel;
    public final RecyclerView rcvVoiceList;
    /**
     * Starts as all ones; invalidateAll sets it to 2, the full-rebind bit, leaving bit 0 for
     * include changes.
     */
    private long mDirtyFlags = -1L;

    public ActivityVoiceListBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the include binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeTitle = (LayoutToolbarGrayBinding) bindings[1];
        // Makes the include a child so executeBindings can run it.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind() checked, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.musicPannel = (RelativeLayout) bindings[3];
        this.rcvVoiceList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the include keeps both bindings dirty together; requestRebind then
        // schedules the work.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Clean here does not mean clean overall, so the include is asked as well.
        return this.includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so nothing is accepted.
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
            // Nothing local is bound, so after the flags are cleared only the include's pending
            // bindings run.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    public static ActivityVoiceListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoiceListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the given parent for layout params and attaches only if attachToRoot is true.
        return DataBindingUtil.<ActivityVoiceListBinding>inflate(inflater, R.layout.activity_voice_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityVoiceListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoiceListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_voice_list, null, false), bindingComponent);
    }

    public static ActivityVoiceListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoiceListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root passes; any other tag, or null, throws.
        if ("layout/activity_voice_list_0".equals(view.getTag())) {
            return new ActivityVoiceListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
