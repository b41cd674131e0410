/*
 * Shows the users of a live room in a RecyclerView, one row per MIMsg, with the user's nick and
 * icon. onCreateDefaultViewHolder inflates fragment_live_useritem into a ViewHolder that
 * ButterKnife fills. onBindDefaultViewHolder writes the nick and loads the icon through the Glide
 * request manager given to the constructor. The gold-coin text view is bound, but this adapter
 * never writes to it.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.im.MIMsg;
import com.evravex.app.util.StringUtils;

/**
 * 直播用户列表适配器
 */
public class MiLiveUserListAdapter extends BaseRecyclerAdapter<MIMsg> {

    /**
     * Glide request manager from the caller, used by every bind to load the user's icon.
     */
    private RequestManager mImageLoader;

    public MiLiveUserListAdapter(Context context, int mode,RequestManager rm) {
        super(context, mode);
        this.mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_live_useritem, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MIMsg item, int position) {
        final ViewHolder vh=(ViewHolder) holder;

        vh.item_username.setText(item.getNick());
        // The placeholder shows while the icon loads, and the launcher icon shows if the load
        // fails.
        mImageLoader.load(StringUtils.isEmpty(item.getIcon())?"":item.getIcon())
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.ic_launcher)
                .into(vh.item_portrait);
    }

    /**
     * Declared as an inner, non-static class, so every holder keeps a reference to its adapter
     * instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView item_username;
        @Bind(R.id.tv_goldcoin)
        TextView item_goldcoin;
        @Bind(R.id.iv_portrait)
        ImageView item_portrait;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
