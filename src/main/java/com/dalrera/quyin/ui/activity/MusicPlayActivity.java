/*
 * Declares a screen whose creation runs only the base activity step; it sets no layout and holds
 * no state.
 */
package com.dalrera.quyin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class MusicPlayActivity extends BaseActivity {

    private static final String TAG = MusicPlayActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
