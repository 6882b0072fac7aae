/*
 * Binds the home header layout: a LinearLayout root holding a title area with an included menu
 * list, a recommend section with a background image, a banner and a round layout, and an ads
 * container. mapBindings places the views in a seven-slot array, and the included layout is bound
 * as its own ItemMenuListBinding in slot 2. That included binding is the single observed field:
 * its changes set a dirty bit through onFieldChange, and invalidateAll, hasPendingBindings and
 * executeBindings each pass through to it so the child stays in step with this binding.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.quyin.R;

public class ViewHomeHeaderBinding extends ViewDataBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Seven slots; the include entry says the view in slot 1 holds one included item_menu_list
    // layout, whose binding goes into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1,
        new String[] {"item_menu_list"},
        new int[] {2},
        new int[] {com.dalrera.quyin.R.layout.item_menu_list});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.recommend_layout, 3);
    sViewsWithIds.put(R.id.recommend_bg, 4);
    sViewsWithIds.put(R.id.recommend_banner, 5);
    sViewsWithIds.put(R.id.ads_container, 6);
  }

  /**
   * Bit 0x1 marks a change reported by the included binding and 0x2 a full invalidation; -1 starts
   * with every bit set.
   */
  private long mDirtyFlags = -1L;
  @NonNull public final android.widget.RelativeLayout adsContainer;
  @NonNull public final ItemMenuListBinding include;
  @NonNull private final android.widget.LinearLayout mboundView0;
  @NonNull public final com.dalrera.quyin.ui.view.widget.RecommendBanner recommendBanner;
  @NonNull public final android.widget.ImageView recommendBg;
  @NonNull public final com.dalrera.quyin.ui.view.roundlayout.RCRelativeLayout recommendLayout;
  @NonNull public final android.widget.RelativeLayout titleHome;

  public ViewHomeHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 declares one observed local field, the included binding, which onFieldChange sees as
    // localFieldId 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.adsContainer = (android.widget.RelativeLayout) bindings[6];
    this.include = (ItemMenuListBinding) bindings[2];
    // Makes this binding the child's container, so the child's rebinds are run through this
    // binding.
    setContainedBinding(this.include);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recommendBanner = (com.dalrera.quyin.ui.view.widget.RecommendBanner) bindings[5];
    this.recommendBg = (android.widget.ImageView) bindings[4];
    this.recommendLayout = (com.dalrera.quyin.ui.view.roundlayout.RCRelativeLayout) bindings[3];
    this.titleHome = (android.widget.RelativeLayout) bindings[1];
    // Both the root and the view holding the include carry layout tags, so both are cleared once
    // mapped.
    this.titleHome.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full rebind also refreshes the included layout.
    include.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here even when this binding's own flags are
    // clear.
    if (include.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    // No variables are declared, so every id is refused.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the included binding; any other localFieldId is ignored.
        return onChangeInclude((ItemMenuListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude(ItemMenuListBinding Include, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks this binding dirty with bit 0x1; other field ids return false and
      // change nothing.
      case 0: {
        synchronized(this) {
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The flags are only cleared because no expressions are bound here; the included binding is
    // then executed so its pending changes apply in the same pass.
    executeBindingsOn(include);
  }
  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewHomeHeaderBinding>inflate(inflater, com.dalrera.quyin.R.layout.view_home_header, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.dalrera.quyin.R.layout.view_home_header, null, false), bindingComponent);
  }
  @NonNull
  public static ViewHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewHomeHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A view inflated from another layout, or one whose tag was already cleared by an earlier
    // bind, fails this check and throws.
    if (!"layout/view_home_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewHomeHeaderBinding(bindingComponent, view);
  }
}
