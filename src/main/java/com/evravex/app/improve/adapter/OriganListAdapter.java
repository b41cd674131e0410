/*
 * Shows ApiOriganList entries in a RecyclerView, one recycler_item row per entry, on top of
 * BaseRecyclerAdapter. The base adapter asks for rows through onCreateDefaultViewHolder and fills
 * them through onBindDefaultViewHolder. The adapter also registers itself as the header callback,
 * so header rows come from onCreateHeaderHolder. Binding turns each entry into a title, a cover
 * image loaded through the Glide RequestManager given to the constructor, status icons for three
 * replay flags, a type badge, a season badge and a view count.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiOriganList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

import java.text.DecimalFormat;

public class OriganListAdapter extends BaseRecyclerAdapter<ApiOriganList> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{
    private Context mContext;
    private RequestManager mImageLoader;

    /**
     * rm is kept for image loading in every bind, and context is kept to inflate rows and read
     * color resources. Registering this adapter as its own OnLoadingHeaderCallBack hands the
     * header hooks below to the base adapter.
     */
    public OriganListAdapter(Context context, int mode,RequestManager rm) {
        super(context, mode);
        mImageLoader = rm;
        this.mContext = context;
        setOnLoadingHeaderCallBack(this);
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
            // Wraps the existing mHeaderView rather than inflating a new view, so parent is not
            // used here.
            return new HeaderViewHolder(mHeaderView);
    }
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to add the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item,parent,false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ApiOriganList item, int position) {
        // onCreateDefaultViewHolder returns only ViewHolder, which is what makes this cast valid
        // for default rows.
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.item_title.setText(item.getO_name());
        // An empty photo URL is replaced by an empty string before loading, and asBitmap decodes a
        // still bitmap. widget_dface is both the placeholder and the error image, so a missing or
        // failed cover looks the same as one still loading.
        mImageLoader.load(StringUtils.isEmpty(item.getO_photo()) ? "" : item.getO_photo())
                .asBitmap()
                .placeholder(R.mipmap.widget_dface)
                .error(R.mipmap.widget_dface)
                .into(holder.item_img);
        // Holders are recycled, so each flag below sets its icon to both VISIBLE and GONE rather
        // than only showing it. replay_close counts how many of the three flags equal "1". For
        // example, a P flag of "1", an O flag of "0" and a null N flag give a count of 1, so only
        // the game icon shows.
        int replay_close = 0;
        if (!TextUtils.isEmpty(item.getO_isP_replay()) && item.getO_isP_replay().equals("1")) {
            holder.item_status_game.setVisibility(View.VISIBLE);
            replay_close++;
        } else {
            holder.item_status_game.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getO_isO_replay()) && item.getO_isO_replay().equals("1")) {
            holder.item_status_ori.setVisibility(View.VISIBLE);
            replay_close++;
        } else {
            holder.item_status_ori.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getO_isN_replay()) && item.getO_isN_replay().equals("1")) {
            holder.item_status_num.setVisibility(View.VISIBLE);
            replay_close++;
        } else {
            holder.item_status_num.setVisibility(View.GONE);
        }
        // When no flag is set, the close icon takes the place of the three status icons; any set
        // flag hides it.
        if (replay_close == 0) {
            holder.item_status_close.setVisibility(View.VISIBLE);
        } else {
            holder.item_status_close.setVisibility(View.GONE);
        }
        // The type picks the badge text, background and text color. Types 1 and 4 also show the
        // season badge, and every other type hides it. Any type outside 1 to 6 falls to the last
        // branch with a literal label. Types 5, 6 and the fallback share the
        // live_list_leixing_column background and the #f05b5b text color.
        if (item.getO_type() == 1) {
            holder.item_leixing.setText(R.string.search_type_origan);
            holder.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_origan);
            holder.item_leixing.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.item_season.setVisibility(View.VISIBLE);
        } else if (item.getO_type() == 2) {
            holder.item_leixing.setText(R.string.search_type_association);
            holder.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_ass);
            holder.item_leixing.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.item_season.setVisibility(View.GONE);
        } else if (item.getO_type() == 3) {
            holder.item_leixing.setText(R.string.search_type_fc);
            holder.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_fc);
            holder.item_leixing.setTextColor(Color.parseColor("#FFFFFF"));
            holder.item_season.setVisibility(View.GONE);
        }else if (item.getO_type() == 4) {
            holder.item_leixing.setText(R.string.search_type_fosterorigan);
            holder.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_foster);
            holder.item_leixing.setTextColor(Color.parseColor("#FFFFFF"));
            holder.item_season.setVisibility(View.VISIBLE);
        }else if(item.getO_type()==5){
            holder.item_leixing.setText(R.string.search_type_column);
            holder.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_column);
            holder.item_leixing.setTextColor(Color.parseColor("#f05b5b"));
            holder.item_season.setVisibility(View.GONE);
        }else if(item.getO_type()==6){
            holder.item_leixing.setText(R.string.search_type_pigeonry);
            holder.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_column);
            holder.item_leixing.setTextColor(Color.parseColor("#f05b5b"));
            holder.item_season.setVisibility(View.GONE);
        }else{
            holder.item_leixing.setText("其他");
            holder.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_column);
            holder.item_leixing.setTextColor(Color.parseColor("#f05b5b"));
            holder.item_season.setVisibility(View.GONE);
        }
        // The season text and background are set even when the branch above hid the badge. Any
        // season other than 1 or 2 shows a literal label, and setBackgroundResource(0) removes a
        // background that a recycled holder may still carry.
        if (item.getO_season() == 1) {//春季
            holder.item_season.setText(R.string.dictionary_season_spring);
            holder.item_season.setBackgroundResource(R.drawable.live_list_season_spring);
        } else if (item.getO_season() == 2) {//秋季
            holder.item_season.setText(R.string.dictionary_season_autumn);
            holder.item_season.setBackgroundResource(R.drawable.live_list_season_autumn);
        } else {
            holder.item_season.setText("未知");
            holder.item_season.setBackgroundResource(0);
        }
        // An empty read count hides the whole view-count block. Otherwise the block is shown
        // again, because a recycled holder may have hidden it.
        if(StringUtils.isEmpty(item.getO_readtimes())){
            holder.item_layout_look.setVisibility(View.GONE);
        }else{
            holder.item_layout_look.setVisibility(View.VISIBLE);
            // The count must parse as a number and is shown in units of ten thousand with one
            // decimal place. For example, "123456" gives 12.3456, which formats as "12.3" before
            // the suffix is added, and "5000" gives "0.5".
            double num = Double.parseDouble(item.getO_readtimes())/10000;
            DecimalFormat df = new DecimalFormat("0.0");
            holder.item_look_num.setText(df.format(num)+"万观看");
        }

    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_title)
        TextView item_title;
        @Bind(R.id.item_anim)
        ImageView item_anim;
        @Bind(R.id.item_img)
        ImageView item_img;
        @Bind(R.id.item_leixing)
        TextView item_leixing;
        @Bind(R.id.item_season)
        TextView item_season;
        @Bind(R.id.item_time)
        TextView item_time;
        @Bind(R.id.item_status_close)
        ImageView item_status_close;
        @Bind(R.id.item_status_game)
        ImageView item_status_game;
        @Bind(R.id.item_status_ori)
        ImageView item_status_ori;
        @Bind(R.id.item_status_num)
        ImageView item_status_num;
        @Bind(R.id.item_layout_look)
        LinearLayout item_layout_look;
        @Bind(R.id.item_look_num)
        TextView item_look_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
