/*
 * Exposes the views of the feedback screen as typed fields, plus a binding for its included gray
 * toolbar, so callers reach the edit texts, the service info section and the button without
 * searching the view tree. The constructor maps the tree into eight slots once, ties the toolbar
 * binding to this one and marks everything dirty. Each later rebind clears a shared dirty mask and
 * forwards work to the toolbar binding, since this layout takes no variables. bind accepts a view
 * only when its tag names this layout.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;

public class ActivityFeedbackBinding extends ViewDataBinding {
    /**
     * Slot 0, the root LinearLayout, holds one include of layout_toolbar_gray whose binding fills
     * slot 1; the 8 is the total slot count, 0 through 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views without binding tags are found by id and placed in slots 2 through 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Button btnQqGroup;
    public final EditText editTextLong;
    public final EditText editTextShort;
    public final RelativeLayout frameFeedbackEdit;
    public final LayoutToolbarGrayBinding include;
    public final RelativeLayout layoutServiceInfo;
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 records a change reported by the toolbar binding and bit 0x2 asks for a full rebind;
     * any non-zero value counts as pending.
     */
    private long mDirtyFlags;
    public final TextView txtFeedbackQqTitle;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        ActivityFeedbackBinding.sIncludes.setIncludes(0, new String[]{"layout_toolbar_gray"}, new int[]{1}, new int[]{R.layout.layout_toolbar_gray});
        sViewsWithIds = new SparseIntArray();
        ActivityFeedbackBinding.sViewsWithIds.put(R.id.frame_feedback_edit, 2);
        ActivityFeedbackBinding.sViewsWithIds.put(R.id.edit_text_long, 3);
        ActivityFeedbackBinding.sViewsWithIds.put(R.id.edit_text_short, 4);
        ActivityFeedbackBinding.sViewsWithIds.put(R.id.layout_service_info, 5);
        ActivityFeedbackBinding.sViewsWithIds.put(R.id.txt_feedback_qq_title, 6);
        ActivityFeedbackBinding.sViewsWithIds.put(R.id.btn_qq_group, 7);
    }

    public ActivityFeedbackBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 1);
        // All bits are set until invalidateAll, at the end of this constructor, replaces them with
        // 2.
        this.mDirtyFlags = -1L;
        // The casts below depend on these slot numbers, so a layout whose views differ in type
        // fails here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, ActivityFeedbackBinding.sIncludes, ActivityFeedbackBinding.sViewsWithIds);
        this.btnQqGroup = (Button) bindings[7];
        this.editTextLong = (EditText) bindings[3];
        this.editTextShort = (EditText) bindings[4];
        this.frameFeedbackEdit = (RelativeLayout) bindings[2];
        this.include = (LayoutToolbarGrayBinding) bindings[1];
        this.setContainedBinding(this.include);
        this.layoutServiceInfo = (RelativeLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag that mapBindings used to find the root, leaving that tag free.
        this.mboundView0.setTag(null);
        this.txtFeedbackQqTitle = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so a pending 0x1 bit is dropped; 2 already forces a full
            // rebind.
            this.mDirtyFlags = 2L;
        }
        // The toolbar is invalidated as well, then requestRebind schedules executeBindings.
        this.include.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own mask is checked first; only when it is 0 does the toolbar's state
            // decide. Example: mask 0 and the toolbar invalidated on its own gives true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeInclude((LayoutToolbarGrayBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeInclude(final LayoutToolbarGrayBinding includeBinding, final int fieldId) {
        switch (fieldId) {
            // Only field 0 of the toolbar sets bit 0x1 and requests a rebind by returning true.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and reset under the lock, so a change reported while the toolbar rebinds sets a
            // new bit that survives for the next pass.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.include);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with no parent and never attached; the root still has to pass the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, or none, ends in a RuntimeException that prints the tag found.
        if ("layout/activity_feedback_0".equals(view.getTag())) {
            return new ActivityFeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
