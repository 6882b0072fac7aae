/*
 * Wraps the layout_picker_sex layout and exposes its two option containers, their images and the
 * cancel text view as fields. The constructor maps views by id into a six-slot array, with the
 * root in slot 0, and casts each slot into its field. Nothing is ever bound to these views, so the
 * flag cycle only schedules one pass and clears it. Callers get an instance through inflate or
 * through bind on an already inflated root.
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
import android.widget.TextView;

import com.dalrera.quyin.R;

public class LayoutPickerSexBinding extends ViewDataBinding {
    /**
     * Null here means that no included layout is turned into a binding of its own.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnCancel;
    public final ImageView imgFemale;
    public final ImageView imgMale;
    public final RelativeLayout optionFemale;
    public final RelativeLayout optionMale;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LayoutPickerSexBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root plus five ids; for example, R.id.option_female is mapped to 3
        // and is read into optionFemale below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnCancel = (TextView) bindings[5];
        this.imgFemale = (ImageView) bindings[4];
        this.imgMale = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionFemale = (RelativeLayout) bindings[3];
        this.optionMale = (RelativeLayout) bindings[1];
        setRootTag(root);
        // Called last, after every field is assigned, so the pass it schedules runs against a
        // fully built binding.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_male, 1);
        sViewsWithIds.put(R.id.img_male, 2);
        sViewsWithIds.put(R.id.option_female, 3);
        sViewsWithIds.put(R.id.img_female, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
    }

    /**
     * Sets the single dirty bit while holding the lock, then asks the base class to schedule
     * executeBindings after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports true from construction, or from any later invalidateAll, until executeBindings has
     * zeroed the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so a change notification never causes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static LayoutPickerSexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPickerSexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_picker_sex, root, attachToRoot, bindingComponent);
    }

    public static LayoutPickerSexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with no parent and unattached, so the caller must add the returned root
     * to a hierarchy itself.
     */
    public static LayoutPickerSexBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_picker_sex, null, false), bindingComponent);
    }

    public static LayoutPickerSexBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPickerSexBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_picker_sex_0".equals(view.getTag())) {
            return new LayoutPickerSexBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
