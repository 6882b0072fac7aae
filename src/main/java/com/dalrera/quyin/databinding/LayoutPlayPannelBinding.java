/*
 * Exposes the views of the layout_play_pannel layout, including the custom ProgressPlayView, as
 * typed public fields. Ids are resolved once in the constructor through a ten-slot array, where
 * slot 0 is the root and slots 1 to 9 follow the static id table. No binding expressions exist, so
 * executeBindings has nothing to apply and the dirty flag only records whether a scheduled pass is
 * still pending. Instances come from the inflate overloads or from bind, which rejects a view
 * whose tag does not match.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.widget.ProgressPlayView;

public class LayoutPlayPannelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView btnFavorite;
    public final RelativeLayout btnList;
    public final ImageView btnMark;
    public final ProgressPlayView btnPlayControl;
    public final TextView duration;
    public final LinearLayout fatherLayout;
    public final RelativeLayout framePannelPlayingControl;
    public final FrameLayout layoutMark;
    public final TextView txtName;
    /**
     * A nonzero value means a binding pass is still owed; only executeBindings brings it back to
     * 0.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LayoutPlayPannelBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed here is the count of observed local fields, and it matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // Ten slots hold the root plus nine ids. Each cast below throws ClassCastException if the
        // view in a slot has a different type; for example, slot 9 must hold a ProgressPlayView
        // for btnPlayControl.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnFavorite = (ImageView) bindings[7];
        this.btnList = (RelativeLayout) bindings[2];
        this.btnMark = (ImageView) bindings[8];
        this.btnPlayControl = (ProgressPlayView) bindings[9];
        this.duration = (TextView) bindings[4];
        this.fatherLayout = (LinearLayout) bindings[1];
        this.framePannelPlayingControl = (RelativeLayout) bindings[5];
        this.layoutMark = (FrameLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtName = (TextView) bindings[3];
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings stays true until the scheduled pass
        // runs.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.father_layout, 1);
        sViewsWithIds.put(R.id.btn_list, 2);
        sViewsWithIds.put(R.id.txt_name, 3);
        sViewsWithIds.put(R.id.duration, 4);
        sViewsWithIds.put(R.id.frame_pannel_playing_control, 5);
        sViewsWithIds.put(R.id.layout_mark, 6);
        sViewsWithIds.put(R.id.btn_favorite, 7);
        sViewsWithIds.put(R.id.btn_mark, 8);
        sViewsWithIds.put(R.id.btn_play_control, 9);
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
     * Returns false for any id because this layout declares no variables to set.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only consumes the pending flag; no view is written, so the fields stay exactly as they were
     * inflated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static LayoutPlayPannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout under root, attaches it only when attachToRoot is true,
     * and returns a binding of this type.
     */
    public static LayoutPlayPannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_play_pannel, root, attachToRoot, bindingComponent);
    }

    public static LayoutPlayPannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPlayPannelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_play_pannel, null, false), bindingComponent);
    }

    public static LayoutPlayPannelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag must match this exact string; any other tag, or none at all, throws a
     * RuntimeException that shows the tag found.
     */
    public static LayoutPlayPannelBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_play_pannel_0".equals(view.getTag())) {
            return new LayoutPlayPannelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
