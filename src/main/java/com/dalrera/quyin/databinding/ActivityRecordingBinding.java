/*
 * Wraps the recording screen, giving typed fields for an image button, a text view, a
 * VoiceLineView, a panel layout and the gray toolbar included as a nested binding. Each inflate or
 * bind path reaches the constructor, which maps seven slots from the view tree, attaches the
 * toolbar binding and marks all state dirty. mDirtyFlags, guarded by the instance lock, is the
 * only shared state: invalidateAll and toolbar changes set bits, hasPendingBindings reads them
 * along with the toolbar, and executeBindings clears them before running the toolbar's bindings.
 */
package com.dalrera.quyin.databinding;

import com.dalrera.quyin.R;

public class ActivityRecordingBinding extends android.databinding.ViewDataBinding {
    /**
     * Seven slots: the outer RelativeLayout at 0, the inner LinearLayout at 1, the toolbar include
     * at 2, then four id-tagged views at 3 to 6.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(7);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The toolbar is included inside the LinearLayout at slot 1, so it is searched for there
        // and stored at slot 2.
        sIncludes.setIncludes(1,
                new String[]{"layout_toolbar_gray"},
                new int[]{2},
                new int[]{R.layout.layout_toolbar_gray});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.voicLine, 3);
        sViewsWithIds.put(R.id.txt_voice_record_time, 4);
        sViewsWithIds.put(R.id.btn_voice_record, 5);
        sViewsWithIds.put(R.id.music_pannel, 6);
    }

    public final android.widget.ImageButton btnVoiceRecord;
    public final LayoutToolbarGrayBinding includeTitle;
    public final android.widget.RelativeLayout musicPannel;
    public final android.widget.TextView txtVoiceRecordTime;
    public final com.dalrera.quyin.ui.view.widget.VoiceLineView voicLine;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Every bit is set at the start, so hasPendingBindings returns true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityRecordingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The single observed local field, id 0, is the included toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnVoiceRecord = (android.widget.ImageButton) bindings[5];
        this.includeTitle = (LayoutToolbarGrayBinding) bindings[2];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Slots 0 and 1 lose their layout tags; setRootTag afterwards puts this binding on the
        // root.
        this.mboundView1.setTag(null);
        this.musicPannel = (android.widget.RelativeLayout) bindings[6];
        this.txtVoiceRecordTime = (android.widget.TextView) bindings[4];
        this.voicLine = (com.dalrera.quyin.ui.view.widget.VoiceLineView) bindings[3];
        setRootTag(root);
        // Requests a rebind with everything dirty, toolbar included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, discarding any 0x1 already set.
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls back to the toolbar's state when this binding has no dirty bits.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable: each call stores nothing and answers false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Example: a change on local field 0 with field id 0 ORs in 0x1, so flags of 0x0
                // become 0x1 and hasPendingBindings turns true.
                return onChangeIncludeTitle((LayoutToolbarGrayBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(LayoutToolbarGrayBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked block means a change that lands during
            // the rebind sets a new bit instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar is the only thing rebound here.
        executeBindingsOn(includeTitle);
    }

    public static ActivityRecordingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecordingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's resource and the given parent, attach
        // flag and component.
        return android.databinding.DataBindingUtil.<ActivityRecordingBinding>inflate(inflater, R.layout.activity_recording, root, attachToRoot, bindingComponent);
    }

    public static ActivityRecordingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecordingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes through bind, so the tag check runs.
        return bind(inflater.inflate(R.layout.activity_recording, null, false), bindingComponent);
    }

    public static ActivityRecordingBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecordingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or with no tag, throws before any slot is cast.
        if (!"layout/activity_recording_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordingBinding(bindingComponent, view);
    }
}
