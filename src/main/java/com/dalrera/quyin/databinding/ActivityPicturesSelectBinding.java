/*
 * Gives the photo-selection screen typed access to its grid, album list, popup panel, bottom bar,
 * buttons, date hint and the black toolbar, which is pulled in as a nested binding. Every static
 * inflate and bind overload ends in the constructor, which walks the view tree into an eleven-slot
 * array, adopts the toolbar binding as a child and calls invalidateAll. mDirtyFlags is shared
 * state guarded by the instance lock: invalidateAll and toolbar field changes set bits,
 * hasPendingBindings tests them together with the toolbar, and executeBindings takes and clears
 * them before rebinding the toolbar.
 */
package com.dalrera.quyin.databinding;

import com.dalrera.quyin.R;

public class ActivityPicturesSelectBinding extends android.databinding.ViewDataBinding {
    /**
     * Eleven slots: the outer layout at 0, the content layout at 1, the toolbar include at 2, and
     * eight id-tagged views at 3 to 10.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(11);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include is registered under slot 1, the content layout, not the root, so the toolbar
        // is looked up inside that layout and stored at slot 2.
        sIncludes.setIncludes(1,
                new String[]{"layout_toolbar_black"},
                new int[]{2},
                new int[]{R.layout.layout_toolbar_black});
        // Each id below resolves to a fixed slot; a new view with an id needs an entry here and a
        // matching field cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.grid_photos, 3);
        sViewsWithIds.put(R.id.date_hint, 4);
        sViewsWithIds.put(R.id.txt_phote_date, 5);
        sViewsWithIds.put(R.id.layout_bottom, 6);
        sViewsWithIds.put(R.id.btn_album_select, 7);
        sViewsWithIds.put(R.id.btn_preview, 8);
        sViewsWithIds.put(R.id.layout_pop_albums, 9);
        sViewsWithIds.put(R.id.list_album, 10);
    }

    public final android.widget.Button btnAlbumSelect;
    public final android.widget.Button btnPreview;
    public final android.widget.RelativeLayout dateHint;
    public final android.widget.LinearLayout fatherLayout;
    public final android.widget.GridView gridPhotos;
    public final LayoutToolbarBlackBinding includeToolbar;
    public final android.widget.RelativeLayout layoutBottom;
    public final android.widget.RelativeLayout layoutContent;
    public final android.widget.RelativeLayout layoutPopAlbums;
    public final android.widget.ListView listAlbum;
    public final android.widget.TextView txtPhoteDate;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings;
     * afterwards 0x2 means full invalidation and 0x1 a toolbar change.
     */
    private long mDirtyFlags = -1L;

    public ActivityPicturesSelectBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed local field is reserved, id 0, which onFieldChange maps to the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnAlbumSelect = (android.widget.Button) bindings[7];
        this.btnPreview = (android.widget.Button) bindings[8];
        this.dateHint = (android.widget.RelativeLayout) bindings[4];
        this.fatherLayout = (android.widget.LinearLayout) bindings[0];
        // Both tagged containers, slots 0 and 1, have their layout tags cleared; setRootTag then
        // gives the root this binding's tag once the casts are done.
        this.fatherLayout.setTag(null);
        this.gridPhotos = (android.widget.GridView) bindings[3];
        this.includeToolbar = (LayoutToolbarBlackBinding) bindings[2];
        setContainedBinding(this.includeToolbar);
        this.layoutBottom = (android.widget.RelativeLayout) bindings[6];
        this.layoutContent = (android.widget.RelativeLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.layoutPopAlbums = (android.widget.RelativeLayout) bindings[9];
        this.listAlbum = (android.widget.ListView) bindings[10];
        this.txtPhoteDate = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the toolbar gets bound on first use.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment drops any earlier 0x1 bit, since a full invalidation covers it.
            mDirtyFlags = 0x2L;
        }
        // Forwarding keeps the toolbar's pending state in step with this one.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean outer binding still reports pending work while the toolbar has any.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected: nothing is stored and false is returned.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, localFieldId 0 with fieldId 0 sets bit 0x1 and returns true, while
        // localFieldId 1 falls through to false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBlackBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBlackBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a toolbar change during the rebind leaves a
        // fresh bit rather than being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No views here carry bound expressions; the rebind consists only of running the toolbar's
        // pending bindings.
        executeBindingsOn(includeToolbar);
    }

    public static ActivityPicturesSelectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPicturesSelectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The layout resource is fixed here; the root and attach flag pass straight through to
        // DataBindingUtil.
        return android.databinding.DataBindingUtil.<ActivityPicturesSelectBinding>inflate(inflater, R.layout.activity_pictures_select, root, attachToRoot, bindingComponent);
    }

    public static ActivityPicturesSelectBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPicturesSelectBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Passing null as parent with attach false returns the new tree unattached, and bind still
        // checks its tag.
        return bind(inflater.inflate(R.layout.activity_pictures_select, null, false), bindingComponent);
    }

    public static ActivityPicturesSelectBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPicturesSelectBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws a RuntimeException naming the tag found, so the
        // constructor's slot casts only run on this layout.
        if (!"layout/activity_pictures_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPicturesSelectBinding(bindingComponent, view);
    }
}
