/*
 * Binds the fragment_queue layout to typed view references, so callers reach its title bar,
 * play-mode controls, count label, clear button, back image and list without findViewById. The
 * static inflate and bind methods produce an instance. The constructor walks the view tree once
 * through mapBindings, using the id table built in the static block, and casts each slot into a
 * final field. A dirty-flag word, guarded by the instance lock, records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it. The binding accepts no variables,
 * so a rebind writes nothing to the views.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;

public class FragmentQueueBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns; slot 0 is taken by
     * the root, so the ids use slots 1 through 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView backLayout;
    @NonNull
    public final Button btnPlayModel;
    @NonNull
    public final ImageView iconPlayMode;
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView playList;
    @NonNull
    public final TextView playListNumber;
    @NonNull
    public final Button playlistClearAll;
    @NonNull
    public final LinearLayout titleView;
    @NonNull
    public final TextView txtPlayMode;
    /**
     * Bit mask of pending work: -1 during construction, 1 after invalidateAll, and 0 once
     * executeBindings has run.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.icon_play_mode, 2);
        sViewsWithIds.put(R.id.txt_play_mode, 3);
        sViewsWithIds.put(R.id.play_list_number, 4);
        sViewsWithIds.put(R.id.btn_play_model, 5);
        sViewsWithIds.put(R.id.playlist_clear_all, 6);
        sViewsWithIds.put(R.id.back_layout, 7);
        sViewsWithIds.put(R.id.play_list, 8);
    }

    public FragmentQueueBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The count 9 is the root plus the eight ids in sViewsWithIds. Each slot is then cast to
        // the view type the layout is expected to hold there, and a mismatch throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backLayout = ((ImageView) bindings[7]);
        this.btnPlayModel = ((Button) bindings[5]);
        this.iconPlayMode = ((ImageView) bindings[2]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Clearing the root's layout tag means a later bind call on this same view fails the tag
        // check instead of creating a second binding.
        this.mboundView0.setTag(null);
        this.playList = ((RecyclerView) bindings[8]);
        this.playListNumber = ((TextView) bindings[4]);
        this.playlistClearAll = ((Button) bindings[6]);
        this.titleView = ((LinearLayout) bindings[1]);
        this.txtPlayMode = ((TextView) bindings[3]);
        this.setRootTag(root);
        // Marks everything dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Returns false for every id, telling the caller that the variable was not accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags to zero under the lock. With no variables there is nothing to write, so the
     * only effect is to clear the pending state.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentQueueBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQueueBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and choose the binding for it, honouring root
        // and attachToRoot.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_queue, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentQueueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQueueBinding inflate(LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.fragment_queue, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentQueueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQueueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout must carry the string tag "layout/fragment_queue_0"; any other
        // tag, including null, throws a RuntimeException.
        if (!"layout/fragment_queue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentQueueBinding(bindingComponent, view);
        }
    }
}
