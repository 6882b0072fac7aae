/*
 * Gives typed access to the voice-edit screen's views and keeps its included toolbar binding in
 * step with this one. The static block records where each view sits in a flat bindings array. The
 * constructor has mapBindings walk the inflated tree once, then casts each slot into a field. The
 * layout has no variables, so the dirty-flag cycle only passes invalidation and execution on to
 * the toolbar binding. The static inflate and bind factories are the entry points.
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
import com.dalrera.quyin.ui.view.widget.SeekArc;

/**
 * Binds activity_voice_edit: the gray toolbar and the tempo and pitch arcs with their values.
 */
public class ActivityVoiceEditBinding extends ViewDataBinding {
    /**
     * Slot 0, the root, holds one include, layout_toolbar_gray, whose binding goes to bindings[1].
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, 2 to 5, in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_gray"}, new int[]{1}, new int[]{R.layout.layout_toolbar_gray});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seek_arc_tempo, 2);
        sViewsWithIds.put(R.id.seek_arc_pitch, 3);
        sViewsWithIds.put(R.id.txt_value_tempo, 4);
        sViewsWithIds.put(R.id.txt_value_pitch, 5);
    }

    public final LayoutToolbarGrayBinding includeTitle;
    private final LinearLayout mboundView0;
    public final SeekArc seekArcPitch;
    public final SeekArc seekArcTempo;
    public final TextView txtValuePitch;
    public final TextView txtValueTempo;
    /**
     * All bits are set until the constructor's invalidateAll narrows it to 2, the full-rebind bit;
     * bit 0 marks a change in the include.
     */
    private long mDirtyFlags = -1L;

    public ActivityVoiceEditBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument counts observed local fields: one, the toolbar include.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.includeTitle = (LayoutToolbarGrayBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() matched; setRootTag then ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.seekArcPitch = (SeekArc) bindings[3];
        this.seekArcTempo = (SeekArc) bindings[2];
        this.txtValuePitch = (TextView) bindings[5];
        this.txtValueTempo = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The include is invalidated too, so its views rebind along with this one's.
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
        // Reached only when this binding is clean; the include may still have work pending.
        return this.includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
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
            // No expressions are bound here, so clearing the flags is the only local work before
            // the include runs its own.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    public static ActivityVoiceEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoiceEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVoiceEditBinding>inflate(inflater, R.layout.activity_voice_edit, root, attachToRoot, bindingComponent);
    }

    public static ActivityVoiceEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoiceEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the result passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_voice_edit, null, false), bindingComponent);
    }

    public static ActivityVoiceEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoiceEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag, such as a view from another layout, fails here and throws.
        if ("layout/activity_voice_edit_0".equals(view.getTag())) {
            return new ActivityVoiceEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
