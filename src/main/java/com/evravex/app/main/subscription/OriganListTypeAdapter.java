/*
 * Fills recycler rows from ApiOriganList items: title, photo, up to three replay badges, a type
 * label, a season label and a view count. The base adapter creates holders and hands each item to
 * onBindDefaultViewHolder. The header goes through the header callback this adapter registers on
 * itself. Rows are recycled, so each branch sets visibility and text both ways and leaves no state
 * from an earlier item.
 */
package com.evravex.app.main.subscription;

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

public class OriganListTypeAdapter extends BaseRecyclerAdapter<ApiOriganList> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{
    private RequestManager mImageLoader;
    private Context mContext;

    /**
     * mode is passed through to the base adapter, and rm is the Glide RequestManager used for
     * every row image.
     */
    public OriganListTypeAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        this.mImageLoader = rm;
        this.mContext = context;
        // Registering itself as the header callback makes the base adapter call
        // onCreateHeaderHolder and onBindHeaderHolder below.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header holder wraps the header view kept by the base adapter. onBindHeaderHolder is
        // empty, so the header has no data bound per position.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Inflating with parent and attachToRoot false keeps the row's layout params without
        // adding it to the list twice.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiOriganList item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.item_title.setText(item.getO_name());
        // A null or empty photo is passed as an empty string. widget_dface serves as both the
        // placeholder and the error image.
        mImageLoader.load(StringUtils.isEmpty(item.getO_photo())?"":item.getO_photo()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.item_img);
        // replay_close counts the replay badges shown. A flag counts only when it is exactly "1";
        // null, empty or any other value hides its badge.
        int replay_close = 0;
        //比赛直播
        if(!TextUtils.isEmpty(item.getO_isP_replay())&&item.getO_isP_replay().equals("1")){
            vh.item_status_game.setVisibility(View.VISIBLE);
            replay_close+=1;
        }else{
            vh.item_status_game.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getO_isO_replay())&&item.getO_isO_replay().equals("1")){
            vh.item_status_ori.setVisibility(View.VISIBLE);
            replay_close+=1;
        }else{
            vh.item_status_ori.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getO_isN_replay())&&item.getO_isN_replay().equals("1")){
            vh.item_status_num.setVisibility(View.VISIBLE);
            replay_close+=1;
        }else{
            vh.item_status_num.setVisibility(View.GONE);
        }
        // The close badge appears only when no replay badge does. For example, flags "1", "0" and
        // null give a count of 1, so the close badge is hidden.
        if(replay_close==0){
            vh.item_status_close.setVisibility(View.VISIBLE);
        }else{
            vh.item_status_close.setVisibility(View.GONE);
        }

        // Types 1 and 4 show the season label; every other type hides it. Type 5 uses red text on
        // its background, and the other known types use white text.
        if(item.getO_type() == 1){
            vh.item_leixing.setText(R.string.search_type_origan);
            vh.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_origan);
            vh.item_leixing.setTextColor(mContext.getResources().getColor(R.color.white));
            vh.item_season.setVisibility(View.VISIBLE);
        }else if(item.getO_type() == 2){
            vh.item_leixing.setText(R.string.search_type_association);
            vh.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_ass);
            vh.item_leixing.setTextColor(mContext.getResources().getColor(R.color.white));
            vh.item_season.setVisibility(View.GONE);
        }else if(item.getO_type() == 3){
            vh.item_leixing.setText(R.string.search_type_fc);
            vh.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_fc);
            vh.item_leixing.setTextColor(Color.parseColor("#FFFFFF"));
            vh.item_season.setVisibility(View.GONE);
        }else if(item.getO_type() == 4){
            vh.item_leixing.setText(R.string.search_type_fosterorigan);
            vh.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_foster);
            vh.item_leixing.setTextColor(Color.parseColor("#FFFFFF"));
            vh.item_season.setVisibility(View.VISIBLE);
        }else if(item.getO_type() == 5){
            vh.item_leixing.setText(R.string.search_type_column);
            vh.item_leixing.setBackgroundResource(R.drawable.live_list_leixing_column);
            vh.item_leixing.setTextColor(Color.parseColor("#f05b5b"));
            vh.item_season.setVisibility(View.GONE);
        }else{
            // Any type outside 1 to 5 gets a fixed label, and background resource 0 removes the
            // previous row's background.
            vh.item_leixing.setText("其他");
            vh.item_leixing.setBackgroundResource(0);
            vh.item_leixing.setTextColor(Color.parseColor("#FFFFFF"));
            vh.item_season.setVisibility(View.GONE);
        }

        // The season text is set even when the label is hidden by the type above. Season 1 and 2
        // map to their strings; any other value gets a fixed label with the background removed.
        if(item.getO_season() == 1){
            vh.item_season.setText(R.string.dictionary_season_spring);
            vh.item_season.setBackgroundResource(R.drawable.live_list_season_spring);
        }else if(item.getO_season() == 2){
            vh.item_season.setText(R.string.dictionary_season_autumn);
            vh.item_season.setBackgroundResource(R.drawable.live_list_season_autumn);
        }else{
            vh.item_season.setText("未知");
            vh.item_season.setBackgroundResource(0);
        }

        //观看量
        if(StringUtils.isEmpty(item.getO_readtimes())){
            vh.item_layout_look.setVisibility(View.GONE);
        }else{
            vh.item_layout_look.setVisibility(View.VISIBLE);
            // The count is shown in units of ten thousand with one decimal. "15000" gives 1.5,
            // shown as "1.5万观看", and "250" gives 0.025, shown as "0.0万观看". A non-numeric string
            // makes parseDouble throw.
            double num = Double.parseDouble(item.getO_readtimes())/10000;
            DecimalFormat df=new DecimalFormat("0.0");
            vh.item_look_num.setText(df.format(num)+"万观看");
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
