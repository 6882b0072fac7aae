/*
 * Keeps a static stack of live BaseActivity instances so that exit can finish them all at once.
 */
package com.dalrera.qunyin.common;

import com.dalrera.qunyin.base.BaseActivity;

import java.util.Stack;

public class MyActivityManager {
    public static Stack<BaseActivity> activityStack = new Stack<BaseActivity>();// activity栈

    public static void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    /**
     * Leaves the stack unchanged when it is empty, when the activity is null, or when the activity
     * was never added.
     */
    public static void removeActivity(BaseActivity activity) {
        if (activityStack.size() > 0) {
            if (activity != null) {
                activityStack.remove(activity);
            }
        }
    }

    /**
     * Entries are not removed here; each one leaves the stack later through
     * BaseActivity.onDestroy.
     */
    public static void exit() {
        System.out.println("应用退出++++++++++++++++++++++++");
        for (BaseActivity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
