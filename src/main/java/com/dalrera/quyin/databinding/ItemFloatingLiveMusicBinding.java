/*
 * Gives typed access to one live-sound cell of the floating window: a RelativeLayout root holding
 * the sound's image, a second image for its selected state and the sound's name. The constructor
 * fills four slots through mapBindings and keeps the three child views in public fields so an
 * adapter can set them directly. Every static entry point either inflates the layout and binds it,
 * or checks an existing view's layout tag before constructing. Because nothing is bound from XML,
 * executeBindings only marks the binding clean.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;

/**
 * Binds item_floating_live_music, one live sound in the floating window.
 */
public class ItemFloatingLiveMusicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the put order: the image, then the selection image, then the name.
        sViewsWithIds.put(R.id.music_image, 1);
        sViewsWithIds.put(R.id.music_image_select, 2);
        sViewsWithIds.put(R.id.music_name, 3);
    }

    private final RelativeLayout mboundView0;
    public final ImageView musicImage;
    public final ImageView musicImageSelect;
    public final TextView musicName;
    /**
     * The constructor overwrites this -1 through invalidateAll, so the flag that is actually
     * observed starts at 1.
     */
    private long mDirtyFlags = -1L;

    public ItemFloatingLiveMusicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three mapped children, so the largest index read below is
        // 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root once mapping has read it; setRootTag then links
        // this binding to the same root.
        this.mboundView0.setTag(null);
        this.musicImage = (ImageView) bindings[1];
        this.musicImageSelect = (ImageView) bindings[2];
        this.musicName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses, so any invalidation marks the whole layout
            // dirty.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is written, so the views keep whatever values the
            // caller last set on them.
            this.mDirtyFlags = 0;
        }
    }

    public static ItemFloatingLiveMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFloatingLiveMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so that attachToRoot and root are handled by the normal
        // inflater rules before the binding is made.
        return DataBindingUtil.<ItemFloatingLiveMusicBinding>inflate(inflater, R.layout.item_floating_live_music, root, attachToRoot, bindingComponent);
    }

    public static ItemFloatingLiveMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFloatingLiveMusicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's layout attributes are read without a parent to size them
        // against until the view is added somewhere.
        return bind(inflater.inflate(R.layout.item_floating_live_music, null, false), bindingComponent);
    }

    public static ItemFloatingLiveMusicBinding bind(View view) {
        // Uses whatever component has been set as DataBindingUtil's default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFloatingLiveMusicBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_floating_live_music_0".equals(view.getTag())) {
            return new ItemFloatingLiveMusicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
