/*
 * Binds the questions screen, exposing its web view and the gray toolbar that is included as a
 * nested binding. The inflate and bind overloads converge on the constructor, which fills a
 * three-slot array from the view tree, registers the toolbar as a child and invalidates. The
 * instance-locked mDirtyFlags carries pending state: invalidateAll and a toolbar field change set
 * bits, hasPendingBindings checks it and the toolbar, and executeBindings empties it and then
 * rebinds only the toolbar.
 */
package com.dalrera.quyin.databinding;

import com.dalrera.quyin.R;

public class ActivityQuestionsBinding extends android.databinding.ViewDataBinding {
    /**
     * Three slots: the root LinearLayout at 0, the toolbar include at 1 and the web view at 2.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The toolbar include hangs off the root, slot 0, and lands at slot 1.
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar_gray"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar_gray});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
    }

    public final LayoutToolbarGrayBinding include;
    public final android.webkit.WebView webview;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starting at -1 leaves all bits set, so a new binding is pending before its first rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuestionsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Reserves local field id 0 for the include.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.include = (LayoutToolbarGrayBinding) bindings[1];
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag replaces it with this binding.
        this.mboundView0.setTag(null);
        this.webview = (android.webkit.WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation is bit 0x2; an earlier 0x1 from the toolbar is overwritten.
            mDirtyFlags = 0x2L;
        }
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
        // Pending work inside the toolbar makes the whole screen pending.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is matched, so the result is always false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The include is the only observed field; other local ids return false.
                return onChangeInclude((LayoutToolbarGrayBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(LayoutToolbarGrayBinding Include, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the toolbar sets 0x1 and returns true; any other field id is
            // ignored.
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
        // The lock makes the read-and-clear atomic with respect to flag updates on other threads.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All actual binding work lives in the toolbar.
        executeBindingsOn(include);
    }

    public static ActivityQuestionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQuestionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityQuestionsBinding>inflate(inflater, R.layout.activity_questions, root, attachToRoot, bindingComponent);
    }

    public static ActivityQuestionsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQuestionsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching; bind then checks the tag of the inflated root.
        return bind(inflater.inflate(R.layout.activity_questions, null, false), bindingComponent);
    }

    public static ActivityQuestionsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQuestionsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's marker, a null tag included.
        if (!"layout/activity_questions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuestionsBinding(bindingComponent, view);
    }
}
