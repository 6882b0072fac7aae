// Replacement for LRecyclerView's adapter: wraps the app's adapter behind the refresh header (position 0)
// and the added header views.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_HEADER_FIRST = 10001;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    View refreshHeader;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + offset(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + offset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + offset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public boolean isRefreshHeader(int position) {
        return position == 0;
    }

    public boolean isHeader(int position) {
        return position >= 1 && position < offset();
    }

    private int offset() {
        return 1 + headers.size();
    }

    @Override
    public int getItemCount() {
        // No footers are counted; the library's adapter also places its added footer views after
        // the items, plus a load-more footer when that is enabled.
        return offset() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        }
        return isHeader(position) ? TYPE_HEADER_FIRST + position - 1 : inner.getItemViewType(position - offset());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER || viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + headers.size()) {
            return new RecyclerView.ViewHolder(viewType == TYPE_REFRESH_HEADER ? refreshHeader : headers.get(viewType - TYPE_HEADER_FIRST)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= offset()) {
            inner.onBindViewHolder(holder, position - offset());
        }
    }
}
