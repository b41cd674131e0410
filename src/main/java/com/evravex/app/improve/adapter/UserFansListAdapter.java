/*
 * Shows fans as RecyclerView rows, each with a name line, an identity badge, an organiser line and
 * an avatar. The base adapter calls onCreateDefaultViewHolder to inflate a row, and the ViewHolder
 * binds its fields through ButterKnife. It then calls onBindDefaultViewHolder to fill that row
 * from one ApiUserFans item. The RequestManager passed to the constructor loads every avatar.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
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
import com.evravex.app.bean.ApiUserFans;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.simple.Author;
import com.evravex.app.improve.widget.IdentityView;

public class UserFansListAdapter extends BaseRecyclerAdapter<ApiUserFans> {

    private RequestManager mImageLoader;

    public UserFansListAdapter(Context baseCxt, int displayCategory, RequestManager imageLoader) {
        super(baseCxt, displayCategory);
        mImageLoader = imageLoader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_item_user_flow, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiUserFans item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.item_username.setText(item.getPassport());
        // The badge always gets officialMember and softwareAuthor set to true, whatever the item
        // holds. Only its visibility depends on the item.
        Author.Identity identity = new Author.Identity();
        identity.officialMember = true;
        identity.softwareAuthor = true;
        vh.item_oid.setup(identity);
        // An oid of 0 means no organiser: the line reads 主办方：无 and the badge is hidden with
        // INVISIBLE, which keeps its space in the layout. A nonzero oid shows the name and makes
        // the badge visible again. That matters because recycled rows keep the last state.
        if (item.getOid() == 0) {
            vh.item_regtime.setText("主办方：" + "无");
            vh.item_oid.setVisibility(View.INVISIBLE);
        } else {
            vh.item_regtime.setText("主办方：" + item.getOname());
            vh.item_oid.setVisibility(View.VISIBLE);
        }

        // A null or empty avatar path becomes the empty string. widget_dface shows while loading
        // and ic_launcher shows if the load fails.
        mImageLoader.load(TextUtils.isEmpty(item.getAvatarpath()) ? "" : item.getAvatarpath()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(vh.mLogoPortrait);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_user_flow_icon)
        ImageView mLogoPortrait;
        @Bind(R.id.tv_user_flow_name)
        TextView item_username;
        @Bind(R.id.identityView)
        IdentityView item_oid;
        @Bind(R.id.tv_user_flow_desc)
        TextView item_regtime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindDefaultViewHolder reads the @Bind fields, or they are still
            // null.
            ButterKnife.bind(this, itemView);
        }
    }
}
