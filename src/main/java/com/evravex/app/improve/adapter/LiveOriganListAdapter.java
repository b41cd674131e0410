/*
 * Shows ApiOriganList entries as rows of item_list_live. Binding writes the name and loads the
 * same photo URL into two image views. It labels the live mode from two string flags, maps the
 * numeric type to a string resource and text colour, and shows a spring or autumn badge from the
 * season value. The view count is shown in units of ten thousand. Every branch sets the text
 * together with the colour or visibility, so a recycled row does not keep the previous item's
 * state in these views.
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
import com.evravex.app.bean.ApiOriganList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

import java.text.DecimalFormat;

public class LiveOriganListAdapter extends BaseRecyclerAdapter<ApiOriganList> {


    /**
     * Hides the mContext inherited from BaseRecyclerAdapter. onCreateDefaultViewHolder reads this
     * copy, which the constructor sets.
     */
    private Context mContext;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_title)
        TextView item_title;
        @Bind(R.id.item_img)
        ImageView item_img;
        @Bind(R.id.iv_logo)
        ImageView ivLogo;
        @Bind(R.id.item_live)
        TextView item_live;
        @Bind(R.id.item_type)
        TextView item_type;
        @Bind(R.id.item_look_num)
        TextView item_look_num;
        @Bind(R.id.item_season)
        ImageView item_season;
        /**
         * Text colour that item_type had straight after inflation, captured once for each holder.
         */
        int typeColor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must run after ButterKnife.bind, which assigns item_type, and before any bind
            // changes the colour. Otherwise a recycled holder would carry white or red into types
            // 1 and 2 instead of the layout's own colour.
            typeColor = item_type.getCurrentTextColor();
        }
    }


    private RequestManager mImageLoader;

    public LiveOriganListAdapter(Context context, int mode, RequestManager mImageLoader) {
        super(context, mode);
        this.mImageLoader = mImageLoader;
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_live, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiOriganList item, int position) {
        ViewHolder vh = (ViewHolder) holder;

        vh.item_title.setText(item.getO_name());
        // Both image views receive the O_photo URL; widget_dface is shown while loading and on
        // failure.
        mImageLoader.load(StringUtils.isEmpty(item.getO_photo()) ? "" : item.getO_photo()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.item_img);
        mImageLoader.load(StringUtils.isEmpty(item.getO_photo()) ? "" : item.getO_photo()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.ivLogo);
        // If both flags are "1", the later check wins and the label reads 棚内直播. If neither is "1",
        // item_live is left empty.
        vh.item_live.setText("");
        // The flags are compared as strings, so only exactly "1" counts; "0", "true" or " 1" do
        // not.
        if (!TextUtils.isEmpty(item.getO_isP_replay())) {
            if (item.getO_isP_replay().equals("1")) {
                vh.item_live.setText("现场直播");
            }
        }
        if (!TextUtils.isEmpty(item.getO_isO_replay())) {
            if (item.getO_isO_replay().equals("1")) {
                vh.item_live.setText("棚内直播");
            }
        }

        // Types 1 and 2 use the colour the view had when it was inflated.
        if (item.getO_type() == 1) {
            vh.item_type.setText(R.string.search_type_origan);
            vh.item_type.setTextColor(vh.typeColor);
        } else if (item.getO_type() == 2) {
            vh.item_type.setText(R.string.search_type_association);
            vh.item_type.setTextColor(vh.typeColor);
        } else if (item.getO_type() == 3) {
            vh.item_type.setText(R.string.search_type_fc);
            // Types 3 and 4, like any unknown type, use white; types 5 and 6 use #f05b5b.
            vh.item_type.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (item.getO_type() == 4) {
            vh.item_type.setText(R.string.search_type_fosterorigan);
            vh.item_type.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (item.getO_type() == 5) {
            vh.item_type.setText(R.string.search_type_column);
            vh.item_type.setTextColor(Color.parseColor("#f05b5b"));
        } else if (item.getO_type() == 6) {
            vh.item_type.setText(R.string.search_type_pigeonry);
            vh.item_type.setTextColor(Color.parseColor("#f05b5b"));
        } else {
            // Any other type, including 0 and negative values, shows the literal 其他 rather than a
            // string resource.
            vh.item_type.setText("其他");
            vh.item_type.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Season 1 shows the spring badge and 2 the autumn badge. Any other value removes the
        // badge from the layout with GONE.
        if (item.getO_season() == 1) {
            vh.item_season.setVisibility(View.VISIBLE);
            vh.item_season.setImageResource(R.mipmap.ic_spring);
        } else if (item.getO_season() == 2) {
            vh.item_season.setVisibility(View.VISIBLE);
            vh.item_season.setImageResource(R.mipmap.ic_autumn);
        } else {
            // The image resource is not changed here, since the view takes no space and is not
            // drawn.
            vh.item_season.setVisibility(View.GONE);
        }

        // Shown in units of 10,000 with one decimal, e.g. "12345" → 1.2345 → "1.2万观看". A
        // non-numeric string makes parseDouble throw. An empty one clears the text.
        if (!StringUtils.isEmpty(item.getO_readtimes())) {
            double num = Double.parseDouble(item.getO_readtimes()) / 10000;
            // DecimalFormat rounds half-even by default, so 12500 views gives 1.25 and shows
            // 1.2万观看, while 99 gives 0.0099 and shows 0.0万观看.
            DecimalFormat df = new DecimalFormat("0.0");
            vh.item_look_num.setText(df.format(num) + "万观看");
        } else {
            vh.item_look_num.setText("");
        }


    }


}
