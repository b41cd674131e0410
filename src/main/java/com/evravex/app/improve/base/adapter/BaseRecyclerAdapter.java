/*
 * Base RecyclerView adapter that wraps a list of items with an optional header at position 0 and
 * an optional footer at the last position, both fixed by the constructor's mode. Subclasses create
 * and bind only normal rows. This class maps adapter positions to items, builds the header through
 * a callback or a fixed view, and binds the footer from mState. List fragments move mState between
 * loading, no-more and error through setState. Item clicks report adapter positions, which
 * listeners map back to items with getItem.
 */
package com.evravex.app.improve.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evravex.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：mode 决定是否带头部(1)、尾部(2)或两者(3)；尾部按 mState 显示加载状态
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int NEITHER = 0;
    public static final int ONLY_HEADER = 1;
    public static final int ONLY_FOOTER = 2;
    public static final int BOTH_HEADER_FOOTER = 3;

    /**
     * Header and footer types are negative; a subclass that overrides getItemViewType must return
     * other values, because onCreateViewHolder sends -1 and -2 to the header and footer.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_HEADER = -1;
    public static final int VIEW_TYPE_FOOTER = -2;

    /**
     * Footer states: STATE_HIDE removes the footer from view, and the others show a message. The
     * progress bar shows only for STATE_LOADING and STATE_REFRESHING.
     */
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_LOAD_MORE = 2;
    public static final int STATE_INVALID_NETWORK = 3;
    public static final int STATE_HIDE = 5;
    public static final int STATE_REFRESHING = 6;
    public static final int STATE_LOAD_ERROR = 7;
    public static final int STATE_LOADING = 8;

    protected Context mContext;
    protected List<T> mItems;
    protected LayoutInflater mInflater;
    protected View mHeaderView;
    protected int mState = STATE_HIDE;
    /**
     * Fixed at construction; hasHeader and hasFooter read it, so whether a header and footer exist
     * never changes later.
     */
    private final int mMode;

    private OnLoadingHeaderCallBack mHeaderCallBack;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public BaseRecyclerAdapter(Context context, int mode) {
        mContext = context;
        mMode = mode;
        mItems = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    private boolean hasHeader() {
        return mMode == ONLY_HEADER || mMode == BOTH_HEADER_FOOTER;
    }

    private boolean hasFooter() {
        return mMode == ONLY_FOOTER || mMode == BOTH_HEADER_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // Without a header callback the holder wraps mHeaderView, so setHeaderView must be
            // called before the header row is created.
            return mHeaderCallBack != null ? mHeaderCallBack.onCreateHeaderHolder(parent) : new HeaderViewHolder(mHeaderView);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(mInflater.inflate(R.layout.recycler_footer_view, parent, false));
        }
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The adapter position counts the header, so with a header the first item is
                    // reported as 1, and getItem(position) undoes that shift. holder.getItemId is
                    // RecyclerView.NO_ID unless the adapter uses stable IDs.
                    int position = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(position, holder.getItemId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no listener is set leaves the long press unhandled;
                // returning true consumes it.
                if (mOnItemLongClickListener == null) {
                    return false;
                }
                mOnItemLongClickListener.onLongClick(holder.getAdapterPosition(), holder.getItemId());
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                if (mHeaderCallBack != null) {
                    // Without a callback the header is a fixed view and is not rebound.
                    mHeaderCallBack.onBindHeaderHolder(holder, position);
                }
                break;
            case VIEW_TYPE_FOOTER:
                bindFooter((FooterViewHolder) holder);
                break;
            default:
                onBindDefaultViewHolder(holder, getItem(position), position);
                break;
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        // STATE_HIDE has no case in the switch below, so the footer text is left as it was while
        // the view is gone.
        holder.itemView.setVisibility(mState == STATE_HIDE ? View.GONE : View.VISIBLE);
        holder.pb_footer.setVisibility(mState == STATE_LOADING || mState == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        switch (mState) {
            case STATE_NO_MORE:
                holder.tv_footer.setText(R.string.state_not_more);
                break;
            case STATE_LOAD_MORE:
            // STATE_LOAD_MORE shows the same loading text as STATE_LOADING, but without the
            // progress bar.
            case STATE_LOADING:
                holder.tv_footer.setText(R.string.state_loading);
                break;
            case STATE_INVALID_NETWORK:
                holder.tv_footer.setText(R.string.state_network_error);
                break;
            case STATE_REFRESHING:
                holder.tv_footer.setText(R.string.state_refreshing);
                break;
            case STATE_LOAD_ERROR:
                holder.tv_footer.setText(R.string.state_load_error);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With mode 3 and no items the count is 2, so position 0 is
        // the header and 1 is the footer.
        if (position == 0 && hasHeader()) {
            return VIEW_TYPE_HEADER;
        }
        if (position + 1 == getItemCount() && hasFooter()) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Example: mode BOTH_HEADER_FOOTER with 5 items gives 7 rows: header at 0, items at 1 to
        // 5, footer at 6.
        return mItems.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    /**
     * 按列表位置取数据，头部、尾部的位置返回 null
     */
    public T getItem(int position) {
        // Example with a header and 3 items: position 2 becomes index 1 and returns the second
        // item. Position 4, the footer, becomes 3, which is out of range, so null.
        if (hasHeader()) {
            position--;
        }
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public int getCount() {
        return mItems.size();
    }

    public List<T> getItems() {
        return mItems;
    }

    public void addAll(List<T> items) {
        // A null list is ignored without notifying, while an empty list still triggers a redraw.
        if (items != null) {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addItem(T item) {
        if (item != null) {
            mItems.add(item);
            notifyDataSetChanged();
        }
    }

    public void addItem(int index, T item) {
        if (item != null) {
            mItems.add(index, item);
            notifyDataSetChanged();
        }
    }

    /**
     * 重绘该位置的一行
     */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        // Removal goes through getItem, so header and footer positions change nothing. List.remove
        // then drops the first element equal to that item, which may be an earlier duplicate.
        T item = getItem(position);
        if (item != null) {
            mItems.remove(item);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setState(int state, boolean update) {
        mState = state;
        // The footer is always the last row, so only that row is redrawn; without a footer only
        // the field changes.
        if (update && hasFooter()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * 列表取回时服务器的时间；没有列表项按它显示
     */
    public void setSystemTime(String systemTime) {
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack listener) {
        mHeaderCallBack = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnLoadingHeaderCallBack {
        RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

        void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position, long itemId);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_footer;
        public ProgressBar pb_footer;

        public FooterViewHolder(View view) {
            super(view);
            tv_footer = (TextView) view.findViewById(R.id.tv_footer);
            pb_footer = (ProgressBar) view.findViewById(R.id.pb_footer);
        }
    }
}
