/*
 * Shows a live room's chat messages in a RecyclerView, with a header row on top that invites the
 * user to pull for older history. getItemViewType maps each message's msgtype to one of two
 * layouts. Text rows carry a portrait, a coloured name and the message; info rows join nickname
 * and contents behind an animated notice icon. addAll puts fetched items at the front, so older
 * history lands above what is already shown. The header's text follows the base adapter's mState
 * and uses the message colour given to the constructor.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiMiMsg;
import com.evravex.app.controller.EmojiManager;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

import java.util.List;

/**
 * 消息列表适配器
 */
public class MiMsgListAdapter extends BaseRecyclerAdapter<ApiMiMsg> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    //消息类型
    public static final int VIEW_TYPE_TEXT = 1;
    public static final int VIEW_TYPE_GIFT = 2;
    public static final int VIEW_TYPE_RANKING = 3;
    /**
     * getItemViewType returns only TEXT and INFO; onCreateDefaultViewHolder gives INFO the info
     * layout and every other type the text layout.
     */
    public static final int VIEW_TYPE_INFO = 4;
    public static final int VIEW_TYPE_DB_TEXT = 5;
    public static final int VIEW_TYPE_SYS = 6;
    public static final int VIEW_TYPE_SYSDANMU = 9;

    private RequestManager mImageLoader;
    /**
     * A value of 0 (fully transparent) makes bind leave the name colour unchanged; the constructor
     * always overwrites it.
     */
    private int mNameColor=0;
    /**
     * Same rule as the name colour: 0 leaves the message colour unchanged, and the constructor
     * sets it from the msgcolor argument.
     */
    private int mMsgColor=0;

    public MiMsgListAdapter(Context context, int mode, RequestManager rm,String msgcolor) {
        super(context, mode);
        this.mImageLoader = rm;
        mContext=context;

        mNameColor=Color.parseColor("#FFD875");
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. A value
        // such as "#FFFFFF" gives opaque white, which is nonzero, so bind applies it.
        mMsgColor=Color.parseColor(msgcolor);

        // The header starts in STATE_LOAD_MORE, and registering this adapter as the header
        // callback makes the two header methods below supply the header row.
        setState(STATE_LOAD_MORE,true);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Only VIEW_TYPE_INFO gets the info layout; every other type is inflated as a text row.
        if(type==VIEW_TYPE_INFO)
        {
            return new InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_msg_info_view, parent, false));

        }else {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_msg_text_view, parent, false));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any nonzero type from the base adapter is returned unchanged; only 0 is mapped from the
        // message.
        int vt = super.getItemViewType(position);
        if (vt == 0) {
            if (position <= mItems.size()) {
                ApiMiMsg mItem=getItem(position);
                // Msgtype 1 maps to TEXT, and 2, 3, 4, 6 and 9 map to INFO; 5 breaks out and any
                // unlisted value falls through, so both end as TEXT.
                switch (mItem.getMsgtype())
                {
                    case 1:
                        return VIEW_TYPE_TEXT;
                    case 2:
                        return VIEW_TYPE_INFO;
                    case 3:
                        return VIEW_TYPE_INFO;
                    case 4:
                        return VIEW_TYPE_INFO;
                    case 5:
                        break;
                    case 6:
                        return VIEW_TYPE_INFO;
                    case 9:
                        return VIEW_TYPE_INFO;

                }
                return VIEW_TYPE_TEXT;
            }
            return vt;
        } else {
            return vt;
        }
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiMiMsg item, int position) {
        // A message with a null or empty nickname leaves the row's views as they were.
        if(!TextUtils.isEmpty(item.getNickname())) {
            // Any exception thrown while binding is caught and ignored, so the row keeps whatever
            // was set before the throw.
            try {
                if(holder instanceof ViewHolder)
                {
                    final ViewHolder vh = (ViewHolder) holder;
                    if(mNameColor!=0) {
                        vh.item_username.setTextColor(mNameColor);
                    }
                    // The nickname gets a colon and space appended, e.g. "abc" shows as "abc: ".
                    vh.item_username.setText(item.getNickname() + ": ");
                    if(mMsgColor!=0) {
                        vh.item_msgtext.setTextColor(mMsgColor);
                    }
                    // The contents go through EmojiManager.parse together with the view's current
                    // text size.
                    vh.item_msgtext.setText(EmojiManager.parse(item.getContents(), vh.item_msgtext.getTextSize()));
                    mImageLoader.load(StringUtils.isEmpty(item.getIconurl()) ? "" : item.getIconurl())
                            .asBitmap()
                            .placeholder(R.mipmap.widget_dface)
                            .error(R.mipmap.ic_launcher)
                            .into(vh.item_portrait);
                }
                if (holder instanceof InfoViewHolder)
                {
                    final InfoViewHolder vh=(InfoViewHolder) holder;
                    // Loads the ic_new1 resource as an animated GIF into the notice view.
                    mImageLoader.load(R.mipmap.ic_new1)
                            .asGif()
                            .into(vh.item_notice);
                    // Nickname and contents are joined with one space, e.g. "abc" and "hi" give
                    // "abc hi"; info rows leave item_username and the colours untouched.
                    String text=item.getNickname()+" "+item.getContents();
                    vh.item_msgtext.setText(EmojiManager.parse(text, vh.item_msgtext.getTextSize()));
                }

            }catch (Exception e){
            }
        }
    }

    @Override
    public void addAll(List<ApiMiMsg> items) {
        if (items != null) {
            // The new items go in at index 0 in their given order, e.g. [c, d] plus [a, b] gives
            // [a, b, c, d]. A null list is ignored, and every row is redrawn because all positions
            // shift.
            mItems.addAll(0, items);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header reuses the footer layout and holder; on the room's dark ground it reads in
        // the messages' colour.
        FooterViewHolder holder = new FooterViewHolder(mInflater.inflate(R.layout.recycler_footer_view, parent, false));
        holder.tv_footer.setTextColor(mMsgColor);
        return holder;
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder fvh = (FooterViewHolder) holder;
        // The row is made visible first because STATE_HIDE sets it to GONE and the same holder may
        // be bound again.
        fvh.itemView.setVisibility(View.VISIBLE);
        switch (mState) {
            // No more history: text and progress are both hidden, but the row itself stays
            // visible.
            case STATE_NO_MORE:
                fvh.tv_footer.setVisibility(View.GONE);
                fvh.pb_footer.setVisibility(View.GONE);
                break;

            // Load-more and loading show the same prompt; in every state the progress bar stays
            // hidden.
            case STATE_LOAD_MORE:
                fvh.tv_footer.setVisibility(View.VISIBLE);
                fvh.tv_footer.setText("下拉加载更多聊天记录");
                fvh.pb_footer.setVisibility(View.GONE);
                break;
            // Hide collapses the whole row; any state not listed here keeps the holder's previous
            // contents.
            case STATE_HIDE:
                fvh.itemView.setVisibility(View.GONE);
                break;
            case STATE_INVALID_NETWORK:
                fvh.tv_footer.setVisibility(View.VISIBLE);
                fvh.tv_footer.setText(mContext.getResources().getString(R.string.state_network_error));
                fvh.pb_footer.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                fvh.tv_footer.setVisibility(View.VISIBLE);
                fvh.tv_footer.setText("下拉加载更多聊天记录");
                fvh.pb_footer.setVisibility(View.GONE);
                break;
            case STATE_REFRESHING:
                fvh.tv_footer.setVisibility(View.VISIBLE);
                fvh.tv_footer.setText(mContext.getResources().getString(R.string.state_refreshing));
                fvh.pb_footer.setVisibility(View.GONE);
                break;
            case STATE_LOAD_ERROR:
                fvh.tv_footer.setVisibility(View.VISIBLE);
                fvh.tv_footer.setText(mContext.getResources().getString(R.string.state_load_error));
                fvh.pb_footer.setVisibility(View.GONE);
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait)
        ImageView item_portrait;
        @Bind(R.id.username)
        TextView item_username;
        @Bind(R.id.msg_text)
        TextView item_msgtext;
        @Bind(R.id.msg_tmr)
        TextView item_msgtmr;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holder for info rows; item_username is bound here, but onBindDefaultViewHolder writes only
     * the message text and the notice image.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.username)
        TextView item_username;
        @Bind(R.id.msg_text)
        TextView item_msgtext;
        @Bind(R.id.iv_notice)
        ImageView item_notice;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
