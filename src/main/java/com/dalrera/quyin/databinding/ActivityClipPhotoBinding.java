/*
 * Binds the clip photo screen: the constructor takes the root LinearLayout, a parent
 * RelativeLayout, an ImageView and one nested black toolbar binding out of a 4-slot array that
 * mapBindings fills. It then marks everything dirty. The toolbar binding is the only observed
 * field, so a change there sets bit 1, and executeBindings clears the flags and runs that binding.
 * Instances come from the inflate and bind factories, which check the root tag.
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
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;

public class ActivityClipPhotoBinding extends ViewDataBinding {
    /**
     * The root view at slot 0 includes the black toolbar layout, and that included binding is
     * stored at slot 1. The count 4 must equal the size passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_black"}, new int[]{1}, new int[]{R.layout.layout_toolbar_black});
        // Views that have ids only take slots 2 and 3, the same indices the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.father_layout, 2);
        sViewsWithIds.put(R.id.image, 3);
    }

    public final RelativeLayout fatherLayout;
    public final ImageView image;
    public final LayoutToolbarBlackBinding include;
    /**
     * Bit 1 means the toolbar changed, bit 2 means a full invalidation, and zero means nothing is
     * pending.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ActivityClipPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the toolbar binding at localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fatherLayout = (RelativeLayout) bindings[2];
        this.image = (ImageView) bindings[3];
        this.include = (LayoutToolbarBlackBinding) bindings[1];
        // Makes this binding the container of the toolbar binding, so the toolbar binding's rebind
        // requests go through this binding.
        setContainedBinding(this.include);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that inflation left on the root, after mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start as all ones, and this call replaces them with 2 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces any toolbar bit already set, and the toolbar binding is then
            // invalidated outside the lock.
            this.mDirtyFlags = 2;
        }
        this.include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A pending rebind in the toolbar binding also counts, even when this binding's own
            // flags are zero.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclude((LayoutToolbarBlackBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInclude(LayoutToolbarBlackBinding Include, int fieldId) {
        // Only fieldId 0, the value of BR._all, marks bit 1. Any other id returns false, and then
        // no rebind is asked for.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock, so changes made during the pass are kept
            // for the next one. The toolbar binding is executed on every pass, whatever bits were
            // set.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.include);
    }

    public static ActivityClipPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityClipPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_clip_photo, root, attachToRoot, bindingComponent);
    }

    public static ActivityClipPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityClipPhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_clip_photo, null, false), bindingComponent);
    }

    public static ActivityClipPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityClipPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with variant 0 of this layout is accepted. Any other tag, including
        // null, throws RuntimeException.
        if ("layout/activity_clip_photo_0".equals(view.getTag())) {
            return new ActivityClipPhotoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
