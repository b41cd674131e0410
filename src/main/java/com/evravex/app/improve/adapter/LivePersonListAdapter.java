/*
 * Shows ApiPersonLive entries as rows of live_person_item with the user name, the live name and
 * one image. The holder looks its views up once with findViewById. Each bind writes both names and
 * loads either the user icon or the live logo into uicon through the Glide RequestManager passed
 * to the constructor.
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

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;

public class LivePersonListAdapter extends BaseRecyclerAdapter<ApiPersonLive>
{
    private RequestManager mImageLoader;

    public LivePersonListAdapter(Context context, int mode, RequestManager mImageLoader) {
        super(context, mode);
        this.mImageLoader = mImageLoader;
        this.mContext =context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LivePersonListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_person_item, parent, false));
    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiPersonLive data, int position) {

        // Holders of any other class are skipped without binding.
        if (holder instanceof LivePersonListAdapter.ViewHolder) {
            LivePersonListAdapter.ViewHolder viewHolder = (LivePersonListAdapter.ViewHolder) holder;

            viewHolder.oname.setText(data.getUname());
            viewHolder.livename.setText(data.getLivename());
            // Falls back to getLivelogo when TextUtils.isEmpty reports getUicon as null or empty.
            // If the logo is empty too, the inner check passes an empty string. widget_dface is
            // the placeholder and ic_launcher the error image.
            if (!TextUtils.isEmpty(data.getUicon())){
                mImageLoader.load(TextUtils.isEmpty(data.getUicon()) ? "" : data.getUicon()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.drawable.ic_launcher).into(viewHolder.uicon);
            }else {
                mImageLoader.load(TextUtils.isEmpty(data.getLivelogo()) ? "" : data.getLivelogo()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.drawable.ic_launcher).into(viewHolder.uicon);


            }
        }
    }

    /**
     * Not static, so each holder keeps a reference to the adapter that encloses it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView oname;
        private TextView livename;
        private ImageView uicon;

        public ViewHolder(View itemView) {
            super(itemView);

            oname = (TextView) itemView.findViewById(R.id.oname);
            livename = (TextView) itemView.findViewById(R.id.livename);
            uicon = (ImageView) itemView.findViewById(R.id.uicon);


        }
    }
}
