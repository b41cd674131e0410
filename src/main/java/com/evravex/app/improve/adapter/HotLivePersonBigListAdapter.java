/*
 * Binds live-room entries to card rows, with an optional header supplied by the base adapter. Each
 * bind sets the host name, the room name and two images. It also shows a viewer count in units of
 * ten thousand and a live or not-live label, and sets the card's side margins by position parity.
 * The adapter registers itself as the header callback, so the base class asks it for the header
 * holder.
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
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.TDevice;

import java.text.DecimalFormat;

/**
 * 热门直播页面Adapter
 */
public class HotLivePersonBigListAdapter extends BaseRecyclerAdapter<ApiPersonLive>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private RequestManager mImageLoader;

    public HotLivePersonBigListAdapter(Context context, int mode, RequestManager mImageLoader) {
        super(context, mode);
        this.mImageLoader = mImageLoader;
        this.mContext = context;
        // Registering itself makes onCreateHeaderHolder and onBindHeaderHolder below the source of
        // the header row.
        this.setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_person_hot_item, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the base adapter's mHeaderView instead of inflating a layout, so parent is not
        // used.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        // header view不需要绑定数据
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final ApiPersonLive item, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder vieiw = (ViewHolder) holder;
            vieiw.oname.setText(item.getUname());
            vieiw.livename.setText(item.getLivename());
            // The live logo goes into uicon and the user icon into iv_portrait. Each shows
            // widget_dface while loading and ic_launcher on failure.
            mImageLoader.load(TextUtils.isEmpty(item.getLivelogo()) ? "" : item.getLivelogo())
                    .asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.drawable.ic_launcher)
                    .into(vieiw.uicon);
            mImageLoader.load(TextUtils.isEmpty(item.getUicon()) ? "" : item.getUicon())
                    .asBitmap()
                    .placeholder(R.mipmap.widget_dface)
                    .error(R.drawable.ic_launcher)
                    .into(vieiw.iv_portrait);
            // Each card fills the width and is 230 dp tall, with a 10 dp margin on the outer side
            // and 5 dp on the inner side. Example: position 4 gets left 10 and right 5, and
            // position 5 gets left 5 and right 10.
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
            // The read count is converted to text, parsed as a double and divided by 10000, then
            // shown with one decimal. Example: 12345 gives 1.2345, shown as "1.2万". A value that
            // does not parse throws NumberFormatException.
            double num = Double.parseDouble(String.valueOf(item.getReadnum())) / 10000;
            DecimalFormat df = new DecimalFormat("0.0");
            vieiw.livecnt.setText(df.format(num) + "万");
            // Only an islive of 0 counts as not live. INVISIBLE hides the room name but keeps its
            // space, so the card layout does not shift.
            vieiw.livetype.setText(item.getIslive()==0?"暂无直播": "正在直播");
            if (item.getIslive()==0){
                vieiw.livename.setVisibility(View.INVISIBLE);
            }else {
                vieiw.livename.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Finds the row views by id and applies the asset font to the room name and the count. It
     * reads the outer adapter's mContext, which is why the class is not static. The font is loaded
     * again for each new holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView uicon;
        private ImageView iv_portrait;
        private TextView livecnt;
        private TextView livename;
        private TextView oname;
        private TextView livetype;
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
            livetype = (TextView) itemView.findViewById(R.id.livetype);
        }
    }
}
