/*
 * Binds the layout_toolbar_gray layout with the same slot table as LayoutToolbarBlackBinding, so
 * btnBack, btnPositive, layoutBack, titleName and toolBar land in the same slots 1 to 5. The
 * constructor resolves and casts them once, stores the binding on the root and schedules a pass
 * that writes nothing, since the class declares no variables. Callers get an instance from inflate
 * or from bind on a root tagged for this layout.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;

public class LayoutToolbarGrayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnBack;
    public final Button btnPositive;
    public final RelativeLayout layoutBack;
    public final TextView titleName;
    public final RelativeLayout toolBar;
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings, both under the instance lock.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LayoutToolbarGrayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With six slots, the root sits at 0, and R.id.btn_back is mapped to 3, so btnBack reads
        // bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnBack = (Button) bindings[3];
        this.btnPositive = (Button) bindings[5];
        this.layoutBack = (RelativeLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleName = (TextView) bindings[4];
        this.toolBar = (RelativeLayout) bindings[1];
        // Stores this binding on the root, after the root's plain tag was cleared just above.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.layout_back, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.title_name, 4);
        sViewsWithIds.put(R.id.btn_positive, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    /**
     * Every variableId is rejected because the layout declares no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always returns false, since the constructor registered no observed fields.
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

    public static LayoutToolbarGrayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout resource is fixed here, and root may be null when attachToRoot is false.
     */
    public static LayoutToolbarGrayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_toolbar_gray, root, attachToRoot, bindingComponent);
    }

    public static LayoutToolbarGrayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarGrayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_toolbar_gray, null, false), bindingComponent);
    }

    public static LayoutToolbarGrayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null tag, or the tag of a different layout, fails this check and throws a
     * RuntimeException.
     */
    public static LayoutToolbarGrayBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_toolbar_gray_0".equals(view.getTag())) {
            return new LayoutToolbarGrayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
