/*
 * Binding class for activity_about_us that exposes its views as fields and keeps the included
 * toolbar binding in step. Static tables give every bound view a slot, and the constructor copies
 * those slots out of mapBindings. One dirty mask tells the framework when to rebind. The layout
 * has no variables or expressions, so a rebind only clears the mask and runs the toolbar's pending
 * bindings.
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
import android.widget.TextView;

import com.dalrera.quyin.R;

/**
 * Binds activity_about_us: the gray toolbar, the version text and the list of links.
 */
public class ActivityAboutUsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 the included toolbar, 2 and 3 the id-bearing views below.
        sIncludes = new IncludedLayouts(4);
        // The include inside slot 0, the root, is layout_toolbar_gray, and its binding goes into
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_gray"}, new int[]{1}, new int[]{R.layout.layout_toolbar_gray});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_version, 2);
        sViewsWithIds.put(R.id.recyle_view, 3);
    }

    public final LayoutToolbarGrayBinding include;
    private final LinearLayout mboundView0;
    public final RecyclerView recyleView;
    public final TextView txtVersion;
    /**
     * All bits start set; the constructor's invalidateAll then narrows the mask to 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, the included binding, whose changes arrive in
        // onFieldChange as local field 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.include = (LayoutToolbarGrayBinding) bindings[1];
        // Registers the toolbar as a child, so its bindings run together with this one.
        setContainedBinding(this.include);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so binding this view a second time throws.
        this.mboundView0.setTag(null);
        this.recyleView = (RecyclerView) bindings[3];
        this.txtVersion = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind mark; bit 0 is the toolbar's change bit and stays clear.
            this.mDirtyFlags = 2;
        }
        // The toolbar binding keeps its own flags, so it must be invalidated as well.
        this.include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.include.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is include i; a change of any of its properties (field id 0, BR._all) sets bit 1 << i.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the framework the change matters, so it schedules a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Nothing of this layout is bound, so the only work is flushing the toolbar's pending
        // bindings.
        executeBindingsOn(this.include);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under the given parent through DataBindingUtil, honouring attachToRoot.
        return DataBindingUtil.<ActivityAboutUsBinding>inflate(inflater, R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and handed to bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }

    public static ActivityAboutUsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag still names this layout can be bound; any other tag, null
        // included, throws.
        if ("layout/activity_about_us_0".equals(view.getTag())) {
            return new ActivityAboutUsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
