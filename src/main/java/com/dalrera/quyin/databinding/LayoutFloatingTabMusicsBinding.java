/*
 * Gives typed access to the views of the layout_floating_tab_musics layout, either by inflating it
 * or by wrapping a view already inflated from it. The static id table tells mapBindings which
 * array slot each view lands in, and the constructor casts those slots into public final fields,
 * stores the binding on the root and marks it dirty. With no variables or observed fields, the
 * invalidateAll, hasPendingBindings and executeBindings cycle only sets and clears a flag and
 * never writes to a view. The first two inflate overloads end in DataBindingUtil.inflate and the
 * last two end in bind, which checks the root tag first.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;

public class LayoutFloatingTabMusicsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root view, so the ids here start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnTabFloatingCancel;
    public final ImageButton btnTabFloatingEnter;
    public final RelativeLayout layoutTabFather;
    public final View lineContentBottom;
    public final RadioGroup rgMeau;
    public final LinearLayout tabLayout;
    public final ImageView tabLine;
    public final RadioButton titleFavorites;
    public final RadioButton titleLives;
    public final RadioButton titleLocals;
    public final RadioButton titleRecords;
    public final ViewPager viewPager;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 1 and
     * executeBindings later resets it to 0.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public LayoutFloatingTabMusicsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 13 slots: the root at 0 plus the twelve ids above. Each view found whose id is
        // in sViewsWithIds goes to its mapped index, so R.id.title_lives lands at 7, which
        // titleLives reads below.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnTabFloatingCancel = (ImageButton) bindings[2];
        this.btnTabFloatingEnter = (ImageButton) bindings[3];
        this.layoutTabFather = (RelativeLayout) bindings[1];
        this.lineContentBottom = (View) bindings[11];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after bind has already checked it, so a later bind call on
        // this same root view finds a null tag and throws.
        this.mboundView0.setTag(null);
        this.rgMeau = (RadioGroup) bindings[6];
        this.tabLayout = (LinearLayout) bindings[5];
        this.tabLine = (ImageView) bindings[4];
        this.titleFavorites = (RadioButton) bindings[8];
        this.titleLives = (RadioButton) bindings[7];
        this.titleLocals = (RadioButton) bindings[10];
        this.titleRecords = (RadioButton) bindings[9];
        this.viewPager = (ViewPager) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tab_father, 1);
        sViewsWithIds.put(R.id.btn_tab_floating_cancel, 2);
        sViewsWithIds.put(R.id.btn_tab_floating_enter, 3);
        sViewsWithIds.put(R.id.tab_line, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.rg_meau, 6);
        sViewsWithIds.put(R.id.title_lives, 7);
        sViewsWithIds.put(R.id.title_favorites, 8);
        sViewsWithIds.put(R.id.title_records, 9);
        sViewsWithIds.put(R.id.title_locals, 10);
        sViewsWithIds.put(R.id.line_content_bottom, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0);
        }
    }

    /**
     * No layout variables are declared, so every variableId is rejected with false and the value
     * is ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the same lock that invalidateAll and hasPendingBindings
     * use, then applies nothing because no view has a bound expression.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static LayoutFloatingTabMusicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingTabMusicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_floating_tab_musics, root, attachToRoot, bindingComponent);
    }

    public static LayoutFloatingTabMusicsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFloatingTabMusicsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_floating_tab_musics, null, false), bindingComponent);
    }

    public static LayoutFloatingTabMusicsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts the view only when its tag equals this exact string. Any other value, including a
     * null tag, ends in a RuntimeException that reports the tag it found.
     */
    public static LayoutFloatingTabMusicsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_floating_tab_musics_0".equals(view.getTag())) {
            return new LayoutFloatingTabMusicsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
