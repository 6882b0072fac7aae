/*
 * Binds a toolbar layout whose views are a LinearLayout root, a toolbar RelativeLayout, a back
 * area, back and positive buttons and a title, each exposed as a final field so callers reach them
 * without looking them up. Every static inflate and bind method ends in the constructor, which
 * maps the views into a six-slot array, clears the root's layout tag and marks the binding dirty.
 * The layout declares no variables or observed fields, so the invalidateAll, hasPendingBindings
 * and executeBindings cycle only sets, checks and clears one dirty bit.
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

public class LayoutToolbarTransparentBinding extends ViewDataBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array filled by mapBindings; slot 0 is the root,
   * which is reached through its layout tag instead of an id.
   */
  @Nullable private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.layout_back, 2);
    sViewsWithIds.put(R.id.btn_back, 3);
    sViewsWithIds.put(R.id.title_name, 4);
    sViewsWithIds.put(R.id.btn_positive, 5);
  }

  /**
   * Starts at -1, with every bit set, so a new binding counts as pending until its first
   * executeBindings; afterwards only bit 0x1 is ever set.
   */
  private long mDirtyFlags = -1L;
  @NonNull public final android.widget.Button btnBack;
  @NonNull public final android.widget.Button btnPositive;
  @NonNull public final android.widget.RelativeLayout layoutBack;
  @NonNull private final android.widget.LinearLayout mboundView0;
  @NonNull public final android.widget.TextView titleName;
  @NonNull public final android.widget.RelativeLayout toolBar;

  public LayoutToolbarTransparentBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the base class that this binding observes no local fields, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0);
    // 6 is the slot count: the root at 0 and the five ids above at 1 to 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.btnBack = (android.widget.Button) bindings[3];
    this.btnPositive = (android.widget.Button) bindings[5];
    this.layoutBack = (android.widget.RelativeLayout) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag now that the view is bound, so calling bind on this same view again
    // would fail the tag check.
    this.mboundView0.setTag(null);
    this.titleName = (android.widget.TextView) bindings[4];
    this.toolBar = (android.widget.RelativeLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only one dirty bit exists because no variables are declared; requestRebind then schedules
      // executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    // No variables are declared for this layout, so every id is refused and false tells the caller
    // the value was not taken.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reads and clears the flags under the lock so an invalidateAll from another thread is not
      // lost; with no bound expressions nothing else runs.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static LayoutToolbarTransparentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarTransparentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates through the data binding library, which attaches the view to root only when
    // attachToRoot is true.
    return DataBindingUtil.<LayoutToolbarTransparentBinding>inflate(inflater, com.dalrera.quyin.R.layout.layout_toolbar_transparent, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarTransparentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no parent layout params are applied, and then goes through the
    // tag check in bind.
    return bind(inflater.inflate(com.dalrera.quyin.R.layout.layout_toolbar_transparent, null, false), bindingComponent);
  }

  @NonNull
  public static LayoutToolbarTransparentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarTransparentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The tag is compared with equals against the literal, so a null tag, another layout's tag or
    // the cleared tag of an already bound view throws.
    if (!"layout/layout_toolbar_transparent_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutToolbarTransparentBinding(bindingComponent, view);
  }
}
