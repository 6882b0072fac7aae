/*
 * Keeps the Context passed to onAttach in the public mContext field, so subclasses can use it once
 * the dialog is attached.
 */
package com.dalrera.quyin.ui.fragment;

import android.content.Context;
import android.support.v4.app.DialogFragment;

public class AttachDialogFragment extends DialogFragment {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
