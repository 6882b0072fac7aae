// Replacement for LRecyclerView's OnRefreshListener: called when the list is pulled down far enough.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
