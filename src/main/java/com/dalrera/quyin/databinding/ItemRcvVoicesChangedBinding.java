/*
 * Wraps the item_rcv_voices_changed view tree and hands out its icon, four text views and a
 * ProgressPlayView as public fields; no values are bound from data. The constructor resolves six
 * ids to slots 1 through 6 of the mapped array and keeps the root LinearLayout at slot 0. It then
 * removes the root's layout marker and schedules a rebind that only resets the dirty flag. Callers
 * reach the binding through the static inflate and bind methods.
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
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.widget.ProgressPlayView;

/**
 * Binds item_rcv_voices_changed, one saved recording with its voice settings.
 */
public class ItemRcvVoicesChangedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon is slot 1, name 2, type 3, tempo 4, pitch 5 and the play control 6, so mapBindings
     * needs an array of length 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_rcv_voices_icon, 1);
        sViewsWithIds.put(R.id.txt_rcv_voices_name, 2);
        sViewsWithIds.put(R.id.txt_rcv_voices_type, 3);
        sViewsWithIds.put(R.id.txt_rcv_voices_tempo, 4);
        sViewsWithIds.put(R.id.txt_rcv_voices_pitch, 5);
        sViewsWithIds.put(R.id.btn_play_control, 6);
    }

    /**
     * Final and set once in the constructor; the cast there requires the view at btn_play_control
     * to be a ProgressPlayView.
     */
    public final ProgressPlayView btnPlayControl;
    public final ImageView imgRcvVoicesIcon;
    private final LinearLayout mboundView0;
    public final TextView txtRcvVoicesName;
    public final TextView txtRcvVoicesPitch;
    public final TextView txtRcvVoicesTempo;
    public final TextView txtRcvVoicesType;
    private long mDirtyFlags = -1L;

    public ItemRcvVoicesChangedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnPlayControl = (ProgressPlayView) bindings[6];
        this.imgRcvVoicesIcon = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker so this root cannot be matched by bind a second time.
        this.mboundView0.setTag(null);
        this.txtRcvVoicesName = (TextView) bindings[2];
        this.txtRcvVoicesPitch = (TextView) bindings[5];
        this.txtRcvVoicesTempo = (TextView) bindings[4];
        this.txtRcvVoicesType = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 whatever it held before; each call leaves hasPendingBindings true
            // until the rebind runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ItemRcvVoicesChangedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRcvVoicesChangedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRcvVoicesChangedBinding>inflate(inflater, R.layout.item_rcv_voices_changed, root, attachToRoot, bindingComponent);
    }

    public static ItemRcvVoicesChangedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRcvVoicesChangedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rcv_voices_changed, null, false), bindingComponent);
    }

    public static ItemRcvVoicesChangedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRcvVoicesChangedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calls equals on the literal, so a null tag falls through to the exception rather than
        // throwing NullPointerException.
        if ("layout/item_rcv_voices_changed_0".equals(view.getTag())) {
            return new ItemRcvVoicesChangedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
