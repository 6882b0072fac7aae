/*
 * Wraps the inflated pictures-preview screen so callers reach its view pager, text view, image
 * view and included title bar as typed fields instead of looking them up by id. The static inflate
 * and bind methods all end in the constructor, which maps the view tree into a five-slot array,
 * hands the included title bar over as a child binding and marks everything dirty. Dirty state
 * lives in mDirtyFlags, guarded by synchronizing on this: invalidateAll and a field change on the
 * title bar set bits, hasPendingBindings reads them, and executeBindings clears them before
 * rebinding the title bar.
 */
package com.dalrera.quyin.databinding;

import com.dalrera.quyin.R;

public class ActivityPicturesPreviewBinding extends android.databinding.ViewDataBinding {
    /**
     * Five slots: the root at 0, the included title bar at 1, and the three id-tagged views at 2
     * to 4; slot 0's include list places layout_titlebar_pictures at slot 1.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"layout_titlebar_pictures"},
                new int[]{1},
                new int[]{R.layout.layout_titlebar_pictures});
        // Maps each view id to its slot in the bindings array, so mapBindings stores the view
        // found under that id at that index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_pictures_preview, 2);
        sViewsWithIds.put(R.id.txt_pictures_preview, 3);
        sViewsWithIds.put(R.id.img_pictures_preview, 4);
    }

    public final android.widget.ImageView imgPicturesPreview;
    public final LayoutTitlebarPicturesBinding includeToolbar;
    public final android.widget.TextView txtPicturesPreview;
    public final android.support.v4.view.ViewPager vpPicturesPreview;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x1 marks a change reported by the title bar and bit 0x2 a full invalidation; starting
     * at -1 sets every bit, so hasPendingBindings is true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityPicturesPreviewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to the title
        // bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgPicturesPreview = (android.widget.ImageView) bindings[4];
        this.includeToolbar = (LayoutTitlebarPicturesBinding) bindings[1];
        // Links the title bar to this binding as its container, so executeBindingsOn below can
        // drive it.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag checked in bind before setRootTag stores this binding on the root;
        // in the reverse order the binding tag would be wiped.
        this.mboundView0.setTag(null);
        this.txtPicturesPreview = (android.widget.TextView) bindings[3];
        this.vpPicturesPreview = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        // Leaves the binding dirty, so the first rebind also rebinds the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs, any earlier flags with the full-invalidate bit.
            mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated too, so its own pending state matches this one.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here, even when mDirtyFlags is
        // zero.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false and nothing is stored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutTitlebarPicturesBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutTitlebarPicturesBinding IncludeToolbar, int fieldId) {
        // Only field id 0 of the title bar sets the 0x1 bit and returns true; other field ids
        // leave the flags untouched and return false.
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
        // Flags are taken and reset in one locked step, so a change arriving during the rebind
        // sets fresh bits and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This screen has no bound expressions of its own; rebinding only forwards to the title
        // bar.
        executeBindingsOn(includeToolbar);
    }

    public static ActivityPicturesPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPicturesPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPicturesPreviewBinding>inflate(inflater, R.layout.activity_pictures_preview, root, attachToRoot, bindingComponent);
    }

    public static ActivityPicturesPreviewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPicturesPreviewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the layout tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_pictures_preview, null, false), bindingComponent);
    }

    public static ActivityPicturesPreviewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPicturesPreviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, including one with a null tag, fails here; calling
        // equals on the literal handles a null tag without a NullPointerException.
        if (!"layout/activity_pictures_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPicturesPreviewBinding(bindingComponent, view);
    }
}
