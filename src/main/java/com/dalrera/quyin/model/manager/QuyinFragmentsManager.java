/*
 * Keeps one lazily created shared instance whose single job is to remove a fragment, found by its
 * tag, from the given fragment manager in one committed transaction.
 */
package com.dalrera.quyin.model.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class QuyinFragmentsManager {
    private static QuyinFragmentsManager instance;

    public static QuyinFragmentsManager getInstance() {
        if (instance == null)
            instance = new QuyinFragmentsManager();
        return instance;
    }

    /**
     * The tag must match the one the fragment was added with. The removal runs when the committed
     * transaction is executed, not during this call.
     */
    public void removeFragment(FragmentManager mFragmentManager,
                               String currentFragmentPosition) {
        Fragment mFragment = mFragmentManager
                .findFragmentByTag(currentFragmentPosition);
        FragmentTransaction fragmentTransaction = mFragmentManager
                .beginTransaction();
        fragmentTransaction.remove(mFragment);
        fragmentTransaction.commit();
    }
}
