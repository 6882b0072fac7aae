/*
 * Binds the fragment_user_center layout to fourteen typed references: a custom nested scroll view,
 * the user info block with background button, slogan, circular avatar, name and arrow, a recycler
 * list, and an add-popup area with its image and button. Instances come only from the static
 * inflate and bind methods or from the public constructor given an already tagged root. The
 * constructor maps the whole tree in one pass, then marks the binding dirty. The dirty flags are
 * read and written under the instance lock, and executeBindings clears them without touching any
 * view, because setVariable accepts nothing.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.view.widget.CircleImageView;
import com.dalrera.quyin.ui.view.widget.MyNestedScrollView;

public class FragmentUserCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView addPopwindow;
    @NonNull
    public final ImageButton btnAddPopwindow;
    @NonNull
    public final ImageButton btnImageBackground;
    @NonNull
    public final ImageView imageArrow;
    @NonNull
    public final LinearLayout layourUserDetail;
    @NonNull
    public final RelativeLayout layoutAddPopwindow;
    @NonNull
    public final RelativeLayout layoutUserInfo;
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyleView;
    @NonNull
    public final MyNestedScrollView scrollView;
    @NonNull
    public final RelativeLayout userDetail;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userSlogan;
    private long mDirtyFlags;

    static {
        // Null means the layout has no included sub-layouts, so mapBindings creates no nested
        // bindings.
        sIncludes = null;
        // Layout ids mapped to slots 1 through 13 of the mapped array; slot 0 is the root, so
        // these values must not collide with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.layout_user_info, 2);
        sViewsWithIds.put(R.id.btn_image_background, 3);
        sViewsWithIds.put(R.id.user_slogan, 4);
        sViewsWithIds.put(R.id.layour_user_detail, 5);
        sViewsWithIds.put(R.id.user_image, 6);
        sViewsWithIds.put(R.id.user_detail, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.image_arrow, 9);
        sViewsWithIds.put(R.id.recyle_view, 10);
        sViewsWithIds.put(R.id.layout_add_popwindow, 11);
        sViewsWithIds.put(R.id.add_popwindow, 12);
        sViewsWithIds.put(R.id.btn_add_popwindow, 13);
    }

    public FragmentUserCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts as all bits set so the binding counts as pending from the moment it exists,
        // before invalidateAll narrows the mask to 1.
        this.mDirtyFlags = -1L;
        // Array length 14 covers the root plus the thirteen ids above. If this count were lower
        // than the largest slot plus one, mapBindings would have no room for that view.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.addPopwindow = (ImageView) bindings[12];
        this.btnAddPopwindow = (ImageButton) bindings[13];
        this.btnImageBackground = (ImageButton) bindings[3];
        this.imageArrow = (ImageView) bindings[9];
        this.layourUserDetail = (LinearLayout) bindings[5];
        this.layoutAddPopwindow = (RelativeLayout) bindings[11];
        this.layoutUserInfo = (RelativeLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root keeps no layout tag once mapped, so passing this view to bind again fails the
        // tag check.
        this.mboundView0.setTag(null);
        this.recyleView = (RecyclerView) bindings[10];
        // Slot 1 must hold the custom MyNestedScrollView, not a plain scroll view, or this cast
        // throws.
        this.scrollView = (MyNestedScrollView) bindings[1];
        this.userDetail = (RelativeLayout) bindings[7];
        this.userImage = (CircleImageView) bindings[6];
        this.userName = (TextView) bindings[8];
        this.userSlogan = (TextView) bindings[4];
        // Records this binding on the root view, so the binding can later be looked up from the
        // view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * True from construction until executeBindings resets the mask, for example -1, then 1 after
     * invalidateAll, then 0.
     */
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
     * No variable ids are handled, so every call returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered (the super call passes 0), so no change ever triggers a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and finds the matching binding, attaching to root
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_user_center, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so the root's layout params come from no parent,
        // then validates the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_user_center, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUserCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserCenterBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/fragment_user_center_0"; a null or different tag
        // throws a RuntimeException whose message includes the tag.
        if (!"layout/fragment_user_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentUserCenterBinding(bindingComponent, view);
        }
    }
}
