/*
 * Exposes the layout R.layout.activity_load_local_music as typed fields: a root LinearLayout, a
 * RelativeLayout holding an included loading layout, a ListView, a panel and an included gray
 * toolbar. A single pass in the constructor walks the view tree into six slots, adopts both
 * include bindings and starts fully dirty. Dirty state is one long mask written by the two include
 * callbacks, invalidateAll and executeBindings. A rebind clears the mask and runs the toolbar
 * binding, then the loading binding, because the layout holds no variables of its own.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;

public class ActivityLoadLocalMusicBinding extends ViewDataBinding {
    /**
     * Slot 1 is registered before slot 0; each call fills only the entry for its own parent slot,
     * so this order has no effect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LayoutToolbarGrayBinding includeTitle;
    public final LayoutLoadingBinding layoutLoading;
    public final LinearLayout layoutMainBottom;
    public final RelativeLayout loading;
    public final ListView mainListview;
    public final RelativeLayout musicPannel;
    /**
     * Bits: 0x1 toolbar changed, 0x2 loading layout changed, 0x4 rebind everything.
     */
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The loading RelativeLayout in slot 1 receives layout_loading as slot 3.
        ActivityLoadLocalMusicBinding.sIncludes.setIncludes(1, new String[]{"layout_loading"}, new int[]{3}, new int[]{R.layout.layout_loading});
        // The root in slot 0 receives layout_toolbar_gray as slot 2.
        ActivityLoadLocalMusicBinding.sIncludes.setIncludes(0, new String[]{"layout_toolbar_gray"}, new int[]{2}, new int[]{R.layout.layout_toolbar_gray});
        sViewsWithIds = new SparseIntArray();
        // The ListView is found by id into slot 4, the panel into slot 5.
        ActivityLoadLocalMusicBinding.sViewsWithIds.put(R.id.main_listview, 4);
        ActivityLoadLocalMusicBinding.sViewsWithIds.put(R.id.music_pannel, 5);
    }

    public ActivityLoadLocalMusicBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two observed local fields: 0 is the toolbar, 1 the loading layout.
        super(bindingComponent, root, 2);
        // Every bit is set here; invalidateAll at the end of the constructor narrows this to 4.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 6, ActivityLoadLocalMusicBinding.sIncludes, ActivityLoadLocalMusicBinding.sViewsWithIds);
        this.includeTitle = (LayoutToolbarGrayBinding) bindings[2];
        // The include bindings are adopted right after each is read from its slot.
        this.setContainedBinding(this.includeTitle);
        this.layoutLoading = (LayoutLoadingBinding) bindings[3];
        this.setContainedBinding(this.layoutLoading);
        this.layoutMainBottom = (LinearLayout) bindings[0];
        // The tags mapBindings used to locate slots 0 and 1 are cleared once those views are
        // stored.
        this.layoutMainBottom.setTag(null);
        this.loading = (RelativeLayout) bindings[1];
        this.loading.setTag(null);
        this.mainListview = (ListView) bindings[4];
        this.musicPannel = (RelativeLayout) bindings[5];
        this.setRootTag(root);
        // A rebind is therefore already requested before the binding is returned to the caller.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with the full-rebind bit rather than adding to it.
            this.mDirtyFlags = 4L;
        }
        this.includeTitle.invalidateAll();
        this.layoutLoading.invalidateAll();
        // Scheduled only after both includes are marked, so the coming pass sees all three
        // bindings dirty.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: after executeBindings the mask is 0, but if the loading layout was
            // invalidated on its own, the third check returns true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        if (this.layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Rejects every variable id with false, since none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // 0 routes to the toolbar handler, 1 to the loading handler; other ids give false and no
        // rebind.
        switch (localFieldId) {
            case 0: {
                return this.onChangeIncludeTitle((LayoutToolbarGrayBinding) object, fieldId);
            }
            case 1: {
                return this.onChangeLayoutLoading((LayoutLoadingBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeIncludeTitle(final LayoutToolbarGrayBinding includeTitleBinding, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Toolbar field 0 sets bit 0x1; other field ids leave the mask unchanged.
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeLayoutLoading(final LayoutLoadingBinding layoutLoadingBinding, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Loading-layout field 0 sets bit 0x2; other field ids are ignored.
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taken and cleared in one locked block so a change raised during the child rebinds is
            // not wiped out.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The toolbar rebinds before the loading layout.
        this.executeBindingsOn(this.includeTitle);
        this.executeBindingsOn(this.layoutLoading);
    }

    @NonNull
    public static ActivityLoadLocalMusicBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoadLocalMusicBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot true, DataBindingUtil.inflate adds the new view to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_load_local_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoadLocalMusicBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoadLocalMusicBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_load_local_music, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoadLocalMusicBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoadLocalMusicBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_load_local_music_0" is accepted; any other tag, or
        // null, raises a RuntimeException showing it.
        if ("layout/activity_load_local_music_0".equals(view.getTag())) {
            return new ActivityLoadLocalMusicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
