/*
 * Binds the favorites screen: the constructor takes the root LinearLayout, a tab row, a radio
 * group with two radio buttons, a tab line image, a ViewPager and a panel from a 9-slot array that
 * mapBindings fills. It also takes one nested gray toolbar binding at slot 1. Only the toolbar
 * binding is observed: a change there sets bit 1, invalidateAll sets bit 2, and executeBindings
 * clears both and runs the toolbar binding. No variables are bound. The static inflate and bind
 * factories build instances and reject any root whose tag is not this layout's.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;

public class ActivityFavoritesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root at slot 0 includes the gray toolbar layout, and that binding is stored at slot
        // 1. The count 9 must equal the size passed to mapBindings.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_gray"}, new int[]{1}, new int[]{R.layout.layout_toolbar_gray});
        // Views that have ids only take slots 2 to 8. The constructor casts by these indices, so
        // reordering one table without the other puts the wrong view type in a field and fails the
        // cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.rg_meau, 3);
        sViewsWithIds.put(R.id.title_musics, 4);
        sViewsWithIds.put(R.id.title_albums, 5);
        sViewsWithIds.put(R.id.tab_line, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.music_pannel, 8);
    }

    public final LayoutToolbarGrayBinding includeTitle;
    /**
     * Bit 1 means the toolbar changed, bit 2 means a full invalidation, and zero means nothing is
     * pending.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final RelativeLayout musicPannel;
    public final RadioGroup rgMeau;
    public final LinearLayout tabLayout;
    public final ImageView tabLine;
    public final RadioButton titleAlbums;
    public final RadioButton titleMusics;
    public final ViewPager viewPager;

    public ActivityFavoritesBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: the toolbar binding, at localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.includeTitle = (LayoutToolbarGrayBinding) bindings[1];
        // Makes this binding the container of the toolbar binding, so the toolbar binding's rebind
        // requests go through this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a tag to clear. The other views are reached by id slot alone.
        this.mboundView0.setTag(null);
        this.musicPannel = (RelativeLayout) bindings[8];
        this.rgMeau = (RadioGroup) bindings[3];
        this.tabLayout = (LinearLayout) bindings[2];
        this.tabLine = (ImageView) bindings[6];
        this.titleAlbums = (RadioButton) bindings[5];
        this.titleMusics = (RadioButton) bindings[4];
        this.viewPager = (ViewPager) bindings[7];
        setRootTag(root);
        // The flags start as all ones, and this call replaces them with 2 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces a pending toolbar bit. The nested binding is invalidated after the
            // lock is released.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags under the lock first, then the toolbar binding, so pending work
            // at either level returns true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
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
        // localFieldId 0 is the toolbar binding. Any other id returns false and so asks for no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((LayoutToolbarGrayBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(LayoutToolbarGrayBinding IncludeTitle, int fieldId) {
        // Only fieldId 0, the value of BR._all, marks bit 1. A change to any other field of the
        // toolbar binding is ignored here.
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
        executeBindingsOn(this.includeTitle);
    }

    public static ActivityFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and adds it to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_favorites, root, attachToRoot, bindingComponent);
    }

    public static ActivityFavoritesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFavoritesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied, and then goes through
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_favorites, null, false), bindingComponent);
    }

    public static ActivityFavoritesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFavoritesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with variant 0 of this layout is accepted. Any other tag, null
        // included, throws RuntimeException, and calling equals on the literal keeps a null tag
        // from causing NullPointerException.
        if ("layout/activity_favorites_0".equals(view.getTag())) {
            return new ActivityFavoritesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
