/*
 * Binding class for the city picker layout. It exposes the province and city WheelPicker views as
 * public final fields alongside the private root LinearLayout. The static id map tells mapBindings
 * which slot each wheel fills, and the constructor casts those slots to the fields. Entry is
 * through inflate, which hands off to DataBindingUtil or to bind. bind checks the root's layout
 * tag before construction. The layout has no variables. mDirtyFlags only records whether a rebind
 * is pending: invalidateAll sets it and executeBindings clears it, both under the instance lock.
 */
package com.dalrera.quyin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrera.quyin.R;
import com.itheima.wheelpicker.WheelPicker;

/**
 * Binds layout_picker_city, the province and city wheels.
 */
public class LayoutPickerCityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each wheel's view id to its slot in the bindings array; the constructor reads slot
        // 1 as the province wheel and slot 2 as the city wheel, so these numbers and those casts
        // must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wheel_picker_province, 1);
        sViewsWithIds.put(R.id.wheel_picker_city, 2);
    }

    private final LinearLayout mboundView0;
    public final WheelPicker wheelPickerCity;
    public final WheelPicker wheelPickerProvince;
    /**
     * All bits set at first, so a rebind is pending before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutPickerCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 and 2 are the wheels found through the id map.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; this also makes a repeat bind on the same root fail the
        // tag check.
        this.mboundView0.setTag(null);
        this.wheelPickerCity = (WheelPicker) bindings[2];
        this.wheelPickerProvince = (WheelPicker) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit; requestRebind then schedules executeBindings.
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
        // No variables are declared, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The wheels get no bound values, so a rebind just zeroes the flags.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutPickerCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPickerCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves this class from the layout id; attachToRoot decides whether
        // root gains the view.
        return DataBindingUtil.<LayoutPickerCityBinding>inflate(inflater, R.layout.layout_picker_city, root, attachToRoot, bindingComponent);
    }

    public static LayoutPickerCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPickerCityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so parent-dependent attributes of the root are ignored, and bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.layout_picker_city, null, false), bindingComponent);
    }

    public static LayoutPickerCityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPickerCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only an unbound root of this layout; any other tag, or null, throws a
        // RuntimeException showing it.
        if ("layout/layout_picker_city_0".equals(view.getTag())) {
            return new LayoutPickerCityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
