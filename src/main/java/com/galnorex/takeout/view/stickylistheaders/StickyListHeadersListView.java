/*
 * Shows grouped rows in an inner ListView, with a section header above the first row of each group
 * and a copy of the current group's header pinned at the top. Rows come from an AdapterWrapper,
 * which wraps each adapter row in a WrapperView and adds the group header when the row's header id
 * differs from the previous row's. On every scroll, updateHeader reads the header id of the first
 * visible row. When that id or the data has changed, it asks the adapter for a header view and
 * places it as a top-aligned child over the list. The data set observer only marks the pinned
 * header dirty; the rebuild waits for the next scroll callback.
 */
package com.galnorex.takeout.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 分组列表：每组第一行上方显示组头，当前第一个可见行所在组的组头固定在列表顶部。
 * An inner ListView shows the rows; each row is wrapped together with its section header (shown
 * only on the first row of a section), so list positions equal the adapter's positions.
 */
public class StickyListHeadersListView extends FrameLayout {

    /**
     * Called when the first visible row moves into a different group, with that row's position and
     * its group id.
     */
    public interface OnStickyHeaderChangedListener {
        void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
    }

    private ListView list;
    private StickyListHeadersAdapter adapter;
    private View header;
    /**
     * Group id of the pinned header; null when nothing is pinned, so the next update always counts
     * as a change.
     */
    private Long headerId;
    /**
     * Set by data changes so the next update rebuilds the pinned header even when the group id
     * stays the same.
     */
    private boolean headerDirty;
    private OnStickyHeaderChangedListener stickyHeaderChangedListener;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            headerDirty = true;
        }

        @Override
        public void onInvalidated() {
            headerDirty = true;
        }
    };

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateHeader(firstVisibleItem);
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Drops the old adapter's observer and the pinned header before switching, so no header from
     * the old data stays on screen.
     */
    public void setAdapter(StickyListHeadersAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        if (header != null) {
            removeView(header);
            header = null;
        }
        headerId = null;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            list.setAdapter(new AdapterWrapper(adapter));
        } else {
            list.setAdapter(null);
        }
    }

    /**
     * Positions are the adapter's own, since the wrapper adds no extra rows.
     */
    public void setSelection(int position) {
        list.setSelection(position);
    }

    public void setFastScrollEnabled(boolean enabled) {
        list.setFastScrollEnabled(enabled);
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        this.stickyHeaderChangedListener = listener;
    }

    /**
     * 根据第一个可见行更新顶部组头，组变化时通知监听器
     */
    private void updateHeader(int firstVisibleItem) {
        // Out-of-range positions, such as any position in an empty adapter, hide the pinned header
        // and reset headerId.
        if (adapter == null || firstVisibleItem < 0 || firstVisibleItem >= adapter.getCount()) {
            if (header != null) {
                header.setVisibility(GONE);
            }
            headerId = null;
            return;
        }
        long id = adapter.getHeaderId(firstVisibleItem);
        // headerId is a Long, and != against the long id unboxes it, so the ids compare by value.
        boolean changed = headerId == null || headerId != id;
        if (changed || headerDirty) {
            headerDirty = false;
            headerId = id;
            // The current header is passed in for reuse; the view is re-added only when the
            // adapter returns a different instance.
            View newHeader = adapter.getHeaderView(firstVisibleItem, header, this);
            if (newHeader != header) {
                if (header != null) {
                    removeView(header);
                }
                header = newHeader;
                // Added after the list, so it draws on top of the list's first rows.
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
        }
        if (header.getVisibility() != VISIBLE) {
            header.setVisibility(VISIBLE);
        }
        // Fires only on a change of group, not on a rebuild caused by a data change alone.
        if (changed && stickyHeaderChangedListener != null) {
            stickyHeaderChangedListener.onStickyHeaderChanged(this, header, firstVisibleItem, id);
        }
    }

    /**
     * 每行 = 组头（仅组内第一行可见）+ 原始行
     */
    private static class WrapperView extends LinearLayout {
        /**
         * The header last added to this row, kept even while hidden so a later update can reuse
         * it.
         */
        View header;
        View item;

        WrapperView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        /**
         * Headers go in at index 0, which keeps them above the item. A null header hides the old
         * one instead of removing it, so a recycled row can show it again later.
         */
        void update(View item, View header) {
            if (this.item != item) {
                if (this.item != null) {
                    removeView(this.item);
                }
                this.item = item;
                addView(item);
            }
            if (header == null) {
                if (this.header != null) {
                    this.header.setVisibility(GONE);
                }
                return;
            }
            if (this.header != header) {
                if (this.header != null) {
                    removeView(this.header);
                }
                this.header = header;
                addView(header, 0);
            }
            header.setVisibility(VISIBLE);
        }
    }

    /**
     * 包装应用的适配器，并把它的数据变化转发给内部ListView
     */
    private static class AdapterWrapper extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        AdapterWrapper(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            // Re-announces every change in the app's adapter to the inner ListView, which listens
            // to this wrapper and not to the app's adapter.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            // Wrappers report their item's view type, so the ListView hands a recycled wrapper
            // only to rows with the same item view type.
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows arrive as wrappers, so their item and header children are offered back
            // to the delegate for reuse.
            WrapperView wrapper = convertView instanceof WrapperView
                    ? (WrapperView) convertView : new WrapperView(parent.getContext());
            View item = delegate.getView(position, wrapper.item, wrapper);
            View header = null;
            // A row starts a group when it is the first row or its header id differs from the
            // previous row's; e.g. ids 1, 1, 2 put headers on rows 0 and 2 only.
            if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
                header = delegate.getHeaderView(position, wrapper.header, wrapper);
            }
            wrapper.update(item, header);
            return wrapper;
        }
    }
}
