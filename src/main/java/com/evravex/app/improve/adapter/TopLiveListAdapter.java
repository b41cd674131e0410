/*
 * Keeps its own list of MIMsg entries and shows each one as a circular avatar in the item_top_live
 * layout, with ring backgrounds marking the first three positions. Callers fill the list with
 * addItem, which appends and notifies one insertion, or with addItems, which replaces everything
 * and refreshes the whole list. Each bind stores the row's position in the itemView tag. A click
 * listener attached once per holder reads that tag and reports the clicked position to
 * OnItemClickListener.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.improve.im.MIMsg;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TopLiveListAdapter extends RecyclerView.Adapter<TopLiveListAdapter.SimpleViewHolder> implements View.OnClickListener {

    private int DEFAULT_ITEM_COUNT = 5;
    private Context mContext;
    private RequestManager mImageLoader;
    /**
     * Backing list owned by the adapter; addItems copies entries into it instead of keeping the
     * caller's list.
     */
    private ArrayList<MIMsg> mItems;
    /**
     * May be null, in which case clicks are ignored. The click handler reads this field at click
     * time, so a listener set through setItemClickListener also applies to rows already on screen.
     */
    private OnItemClickListener mItemClickListener;

    private String firstColor = "#FACC40";
    private String secColor = "#FFD4EA";
    private String trdColor = "#EDAB67";

    public TopLiveListAdapter(Context context, RequestManager imageloader, OnItemClickListener itemClickListener) {
        mContext = context;
        mImageLoader = imageloader;
        mItems = new ArrayList<>();
        mItemClickListener = itemClickListener;
    }


    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_top_live, parent, false));
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // position indexes mItems directly, so list changes and their notify calls must stay in
        // step.
        MIMsg item = mItems.get(position);
        mImageLoader.load(TextUtils.isEmpty(item.getIcon()) ? "" : item.getIcon()).asBitmap()
                .placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(holder.mPortrait);

        // the tag holds the bound position; a missing tag means no click listener yet
        if (holder.itemView.getTag() == null) {
            // The handler reads the tag at click time instead of capturing position, so it reports
            // the right position after the holder is rebound elsewhere.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick((Integer) v.getTag());
                }
            });
        }
        // Only positions 0–2 set a ring background. A holder bound at position 3 or later gets back
        // the background it was inflated with.
        switch (position) {
            // Example: five items bound in order give the first, sec and trd rings to rows 0–2 and
            // the default background to rows 3 and 4.
            case 0:
                holder.mPortraitBg.setBackgroundResource(R.drawable.bg_circle_first);
                break;
            case 1:
                holder.mPortraitBg.setBackgroundResource(R.drawable.bg_circle_sec);
                break;
            case 2:
                holder.mPortraitBg.setBackgroundResource(R.drawable.bg_circle_trd);
                break;
            default:
                holder.mPortraitBg.setBackgroundDrawable(holder.mDefaultBg);
                break;
        }
        // The tag is set after the null check, so a new holder's first bind sees null and gets its
        // listener, and later binds skip adding another.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Notifies only the new last index; for example, a list of 3 grows to 4 and index 3 is
     * reported as inserted.
     */
    public void addItem(MIMsg item) {
        mItems.add(item);
        notifyItemInserted(mItems.size() - 1);
    }

    /**
     * Replaces the contents instead of appending; passing an empty list leaves the adapter empty.
     */
    public void addItems(List<MIMsg> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mPortrait;
        private CircleImageView mPortraitBg;
        private Drawable mDefaultBg;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mPortrait = (CircleImageView) itemView.findViewById(R.id.iv_portrait);
            mPortraitBg = (CircleImageView) itemView.findViewById(R.id.iv_portrait_bg);
            // Captured once, before any ring is set, so a holder later bound past position 2 can
            // restore the background it was inflated with.
            mDefaultBg = mPortraitBg.getBackground();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives the position stored in the row's tag at its most recent bind.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void clearItems() {
        mItems.clear();
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for a postion outside 0 to size minus 1.
     */
    public MIMsg getItem(int postion) {
        return mItems.get(postion);
    }
}
