/*
 * Binds live-notice entries to card rows, with an optional header supplied by the base adapter.
 * Each bind sets the name, the contents and the remark text. It also loads the picture into both
 * image views or resets them, and sets the card's side margins by position parity. The adapter
 * registers itself as the header callback, so the base class asks it for the header holder.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiLiveNotice;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.TDevice;

/**
 * 直播预告列表Adapter
 */
public class HotLivePersonNoticeBigListAdapter extends BaseRecyclerAdapter<ApiLiveNotice>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private RequestManager mImageLoader;

    public HotLivePersonNoticeBigListAdapter(Context context, int mode, RequestManager mImageLoader) {
        super(context, mode);
        this.mImageLoader = mImageLoader;
        this.mContext = context;
        // Makes onCreateHeaderHolder and onBindHeaderHolder below the source of the header row.
        this.setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_person_hot_notice_item, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Reuses the base adapter's mHeaderView; parent is not used.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        // header view不需要绑定数据
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final ApiLiveNotice item, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder vieiw = (ViewHolder) holder;
            // The notice name fills oname and the contents fill livename, which uses the asset
            // font.
            vieiw.oname.setText(item.getName());
            vieiw.livename.setText(item.getContents());
            // The same picture URL is loaded into both image views, only when it is non-empty.
            // Otherwise any pending load is cleared and the placeholder is shown.
            if (!TextUtils.isEmpty(item.getPicUrl())) {
                mImageLoader.load(TextUtils.isEmpty(item.getPicUrl()) ? "" : item.getPicUrl())
                        .asBitmap()
                        .placeholder(R.mipmap.widget_dface)
                        .error(R.drawable.ic_launcher)
                        .into(vieiw.uicon);
                mImageLoader.load(TextUtils.isEmpty(item.getPicUrl()) ? "" : item.getPicUrl())
                        .asBitmap()
                        .placeholder(R.mipmap.widget_dface)
                        .error(R.drawable.ic_launcher)
                        .into(vieiw.iv_portrait);
            } else {
                // Without these clears, a load started for an earlier item on this reused holder
                // could finish later and replace the placeholder set below.
                Glide.clear(vieiw.uicon);
                Glide.clear(vieiw.iv_portrait);
                vieiw.uicon.setImageResource(R.mipmap.widget_dface);
                vieiw.iv_portrait.setImageResource(R.mipmap.widget_dface);
            }
            // The remark is set on every bind, so a reused holder never keeps the text of an
            // earlier notice.
            vieiw.liveremark.setText(item.getRemark());
            // Cards are 230 dp tall. Even positions get a 10 dp left and 5 dp right margin, and
            // odd positions the reverse. Example: position 3 gets left 5 and right 10.
            int flowheigth = (int) TDevice.dp2px(230);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,flowheigth);
            switch (position % 2) {
                case 0:
                    lp.setMargins((int) TDevice.dp2px(10), 0, (int) TDevice.dp2px(5), 0);
                    break;
                case 1:
                    lp.setMargins((int) TDevice.dp2px(5), 0, (int) TDevice.dp2px(10), 0);
                    break;
            }
            vieiw.rootview.setLayoutParams(lp);
        }
    }

    /**
     * Finds the row views by id and loads the asset font for each new holder. It reads the outer
     * adapter's mContext, so the class is not static.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView uicon;
        private ImageView iv_portrait;
        private TextView livecnt;
        private TextView livename;
        private TextView oname;
        private TextView liveremark;
        private View rootview;

        public ViewHolder(View itemView) {
            super(itemView);
            rootview = itemView.findViewById(R.id.rl_root);
            oname = (TextView) itemView.findViewById(R.id.oname);
            livename = (TextView) itemView.findViewById(R.id.livename);
            uicon = (ImageView) itemView.findViewById(R.id.uicon);
            iv_portrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            livecnt = (TextView) itemView.findViewById(R.id.livecnt);
            Typeface typeFace1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/tradegothic-boldcondtwenty.ttf");
            livename.setTypeface(typeFace1);
            livecnt.setTypeface(typeFace1);
            liveremark = (TextView) itemView.findViewById(R.id.liveremark);
        }
    }
}
