/*
 * Shows dealer live-stream cards in a list with an optional header. The adapter registers itself
 * as the base adapter's header callback, and the header holder wraps the base's mHeaderView. Each
 * item card loads o_photo into two image views. It sets side margins that alternate by position
 * and picks a live-type label from three flag strings. It also shows read counts in units of ten
 * thousand. The inner ViewHolder reads the adapter's mContext to load a custom font for two of its
 * text views.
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

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiOriganList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.TDevice;

import java.text.DecimalFormat;

/**
 * 庄家直播列表
 */
public class OriganBigListAdapter extends BaseRecyclerAdapter<ApiOriganList> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private RequestManager mImageLoader;
    /**
     * This context is kept here because the non-static ViewHolder reads it to reach the assets.
     */
    private Context mContext;

    public OriganBigListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        mImageLoader = rm;
        mContext = context;
        // Registering itself here is how the base adapter reaches onCreateHeaderHolder and
        // onBindHeaderHolder below.
        setOnLoadingHeaderCallBack(this);
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header row is the base adapter's mHeaderView, wrapped as it is rather than inflated
        // from a layout.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.live_person_hot_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final ApiOriganList item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.oname.setText(item.getO_nick());
        vh.livename.setText(item.getO_name());

        // Both branches send the same two requests, loading o_photo into uicon and iv_portrait
        // with the same placeholder and error images.
        if (!TextUtils.isEmpty(item.getO_photo())) {
            mImageLoader.load(item.getO_photo()).asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.drawable.ic_launcher)
                    .into(vh.uicon);
            mImageLoader.load(item.getO_photo()).asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.drawable.ic_launcher)
                    .into(vh.iv_portrait);
        } else {
            mImageLoader.load(item.getO_photo()).asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.drawable.ic_launcher)
                    .into(vh.uicon);
            mImageLoader.load(item.getO_photo()).asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.drawable.ic_launcher)
                    .into(vh.iv_portrait);
        }

        // Every card gets new layout params 230dp high, converted to pixels. These replace the
        // root's params each time a card is bound.
        int flowheigth = (int) TDevice.dp2px(230);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, flowheigth);
        // The margins depend on whether the position is even or odd. Position 0 gets 10dp on the
        // left and 5dp on the right; position 1 gets 5dp on the left and 10dp on the right. Side
        // by side, two neighbouring cards have 10dp at the outer edges and 5 + 5dp between them.
        switch (position % 2) {
            case 0:
                lp.setMargins((int) TDevice.dp2px(10), 0, (int) TDevice.dp2px(5), 0);
                break;
            case 1:
                lp.setMargins((int) TDevice.dp2px(5), 0, (int) TDevice.dp2px(10), 0);
                break;
        }
        vh.rootview.setLayoutParams(lp);

        // The checks run in order and each match overwrites the one before. So with several flags
        // set to "1", O_isN_replay wins over O_isO_replay, which wins over O_isP_replay; with none
        // set, the default label stays.
        vh.livetype.setText("暂无直播");
        if (!TextUtils.isEmpty(item.getO_isP_replay()) && item.getO_isP_replay().equals("1"))
            vh.livetype.setText("賽事直播");
        if (!TextUtils.isEmpty(item.getO_isO_replay()) && item.getO_isO_replay().equals("1"))
            vh.livetype.setText("棚內直播");
        if (!TextUtils.isEmpty(item.getO_isN_replay()) && item.getO_isN_replay().equals("1"))
            vh.livetype.setText("數字直播");

        // The count is divided by 10000 and formatted with one decimal. For example, "123456"
        // becomes 12.3456, which shows as "12.3万", and "0" shows as "0.0万". Text that is not a
        // number makes parseDouble throw NumberFormatException.
        if (StringUtils.isEmpty(item.getO_readtimes())) {
            vh.livecnt.setVisibility(View.GONE);
        } else {
            vh.livecnt.setVisibility(View.VISIBLE);
            double num = Double.parseDouble(item.getO_readtimes()) / 10000;
            DecimalFormat df = new DecimalFormat("0.0");
            vh.livecnt.setText(df.format(num) + "万");
        }
    }

    /**
     * This is an inner class, not static, so its constructor can use the adapter's mContext to
     * reach the assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View rootview;

        private TextView oname;
        private TextView livename;
        private ImageView uicon;
        private ImageView iv_portrait;
        private TextView livecnt;
        private TextView livetype;

        public ViewHolder(View itemView) {
            super(itemView);
            rootview = itemView.findViewById(R.id.rl_root);
            oname = (TextView) itemView.findViewById(R.id.oname);
            livename = (TextView) itemView.findViewById(R.id.livename);
            uicon = (ImageView) itemView.findViewById(R.id.uicon);
            iv_portrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            livecnt = (TextView) itemView.findViewById(R.id.livecnt);
            livetype = (TextView) itemView.findViewById(R.id.livetype);

            // The font is loaded from the assets each time a holder is built, not on each bind.
            // createFromAsset throws if the font file is missing from the assets.
            Typeface typeFace1 = Typeface.createFromAsset(mContext.getAssets(),
                    "fonts/tradegothic-boldcondtwenty.ttf");
            livename.setTypeface(typeFace1);
            livecnt.setTypeface(typeFace1);
        }
    }
}
