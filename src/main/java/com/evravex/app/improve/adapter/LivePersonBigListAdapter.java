/*
 * Shows ApiPersonLive entries as cards of live_person_list_item whose heights follow a four-item
 * cycle. The holder finds its views once with findViewById. Each bind sets the user and live names
 * and loads one image URL into both image views. It then replaces the root view's layout params
 * with a height chosen from position % 4.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.TDevice;

public class LivePersonBigListAdapter extends BaseRecyclerAdapter<ApiPersonLive>
{
    private RequestManager mImageLoader;

    public LivePersonBigListAdapter(Context context, int mode, RequestManager mImageLoader) {
        super(context, mode);
        this.mImageLoader = mImageLoader;
        // Sets the mContext visible from BaseRecyclerAdapter; onCreateDefaultViewHolder inflates
        // from the parent's context instead.
        this.mContext =context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LivePersonBigListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_person_list_item, parent, false));
    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiPersonLive data, int position) {

        // A holder of any other class is left unbound.
        if (holder instanceof LivePersonBigListAdapter.ViewHolder) {
            LivePersonBigListAdapter.ViewHolder viewHolder = (LivePersonBigListAdapter.ViewHolder) holder;
            viewHolder.oname.setText(data.getUname());
            viewHolder.livename.setText(data.getLivename());
            // The user icon is used when it is non-empty; otherwise the live logo is used. Both
            // image views therefore always receive the same URL, with widget_dface as the
            // placeholder and ic_launcher as the error image.
            if (!TextUtils.isEmpty(data.getUicon())){
                mImageLoader.load(TextUtils.isEmpty(data.getUicon()) ? "" : data.getUicon()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.drawable.ic_launcher).into(viewHolder.uicon);
                mImageLoader.load(TextUtils.isEmpty(data.getUicon()) ? "" : data.getUicon()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.drawable.ic_launcher).into(viewHolder.iv_portrait);

            }else {
                mImageLoader.load(TextUtils.isEmpty(data.getLivelogo()) ? "" : data.getLivelogo()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.drawable.ic_launcher).into(viewHolder.uicon);
                mImageLoader.load(TextUtils.isEmpty(data.getLivelogo()) ? "" : data.getLivelogo()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.drawable.ic_launcher).into(viewHolder.iv_portrait);

            }

            //根据position算出高度
            int flowheigth =(int)TDevice.dp2px(200)  ;
            // The case labels are octal literals with values 0 to 3. For example, position 5 gives
            // 5 % 4 = 1 and a height of 300dp. The 200dp starting value remains only if the
            // remainder falls outside 0 to 3, which Java's % produces for a negative position.
            switch (position % 4) {
                case 0000:
                    flowheigth = (int)TDevice.dp2px(240);
                    break;
                case 0001:
                    flowheigth = (int)TDevice.dp2px(300);
                    break;
                case 0002:
                    flowheigth = (int)TDevice.dp2px(340);
                    break;
                case 0003:
                    flowheigth = (int)TDevice.dp2px(320);
                    break;
            }
            // Replaces any layout params rl_root had, margins included, with full width and the
            // computed height. It is set on every bind so that a recycled card takes the height
            // for its new position.
            viewHolder.rootview.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, flowheigth));
        }
    }

    /**
     * Inner rather than static, so each holder also keeps a reference to its adapter. Views are
     * looked up by id once here and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View rootview;
        private TextView oname;
        private TextView livename;
        private ImageView uicon;
        private ImageView iv_portrait;

        public ViewHolder(View itemView) {
            super(itemView);
            rootview = itemView.findViewById(R.id.rl_root);
            oname = (TextView) itemView.findViewById(R.id.oname);
            livename = (TextView) itemView.findViewById(R.id.livename);
            uicon = (ImageView) itemView.findViewById(R.id.uicon);
            iv_portrait = (ImageView) itemView.findViewById(R.id.iv_portrait);


        }
    }
}
