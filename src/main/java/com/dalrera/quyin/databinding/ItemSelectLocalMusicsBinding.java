/*
 * Wraps the item_select_local_musics row and exposes its selection ImageView and three TextViews
 * as final fields, with no data variables. mapBindings fills a five-slot array from the id table,
 * and the constructor casts each slot to its field. It then removes the root's marker tag and
 * calls invalidateAll. The dirty flag stays at 1 until executeBindings runs and resets it to 0.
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

/**
 * Binds item_select_local_musics, one local song row.
 */
public class ItemSelectLocalMusicsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow this table, not field order: index_select 1, txt_index 2, txt 3, txt_artist 4,
     * and the root always 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.index_select, 1);
        sViewsWithIds.put(R.id.txt_index, 2);
        sViewsWithIds.put(R.id.txt, 3);
        sViewsWithIds.put(R.id.txt_artist, 4);
    }

    public final ImageView indexSelect;
    private final LinearLayout mboundView0;
    public final TextView txt;
    public final TextView txtArtist;
    public final TextView txtIndex;
    private long mDirtyFlags = -1L;

    public ItemSelectLocalMusicsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count must be at least one more than the highest slot in the table; here the highest
        // slot is 4, so the count is 5.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.indexSelect = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txt = (TextView) bindings[3];
        this.txtArtist = (TextView) bindings[4];
        this.txtIndex = (TextView) bindings[2];
        // Attaches this binding to the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returning false tells the caller that the variable id is not handled here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ItemSelectLocalMusicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectLocalMusicsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSelectLocalMusicsBinding>inflate(inflater, R.layout.item_select_local_musics, root, attachToRoot, bindingComponent);
    }

    public static ItemSelectLocalMusicsBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component, as every overload without a component parameter
        // does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectLocalMusicsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_select_local_musics, null, false), bindingComponent);
    }

    public static ItemSelectLocalMusicsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectLocalMusicsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view freshly inflated from this layout still carries the marker, since the
        // constructor clears it.
        if ("layout/item_select_local_musics_0".equals(view.getTag())) {
            return new ItemSelectLocalMusicsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
