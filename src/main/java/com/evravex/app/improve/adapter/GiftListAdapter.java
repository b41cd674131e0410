/*
 * Shows gift items in a RecyclerView and tracks one selected item. The selected row gets a
 * highlighted background, a visible "×count" label and, when the count is positive, a scale pulse.
 * setSelected handles taps: choosing a new position resets that item's count to 1 and refreshes
 * both the old and the new rows, while choosing the selected position again advances its count
 * through a fixed cycle. Each refresh runs onBindDefaultViewHolder, which reads mSelectedIndex and
 * the item's count to decide how the row looks.
 */
package com.evravex.app.improve.adapter;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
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
import com.evravex.app.bean.ApiGiftList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

/**
 * 礼物列表Adapter
 */
public class GiftListAdapter extends BaseRecyclerAdapter<ApiGiftList>{

    private RequestManager mImageLoader;
    /**
     * Position of the selected gift, matched against the position given to onBindDefaultViewHolder
     * and passed to getItem. It starts at 0, so the first row is highlighted before any call to
     * setSelected.
     */
    private int mSelectedIndex = 0;

    /**
     * The Glide RequestManager is kept so each bind can load its gift icon through it.
     */
    public GiftListAdapter(Context context, int mode, RequestManager requestManager) {
        super(context, mode);
        mImageLoader = requestManager;
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.fragment_gift_info_view, parent, false));
    }

    /**
     * 绑定View
     */

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ApiGiftList bean, int position) {
        // A row whose title is empty returns here before any of its views are touched.
        if (StringUtils.isEmpty(bean.getTitle()))
            return;
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Glide shows widget_dface while the icon loads and ic_launcher if the load fails.
            mImageLoader.load(StringUtils.isEmpty(bean.getIconpath())? ""
                    :bean.getIconpath()).asBitmap().placeholder(
                    R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(
                    holder.item_icon);
            holder.item_title.setText(bean.getTitle());
            holder.item_coin.setText(bean.getCoin() + " 币");
            // Non-selected rows must clear the background and hide the count, because a holder
            // that was once selected can be reused for another position.
            if (position == mSelectedIndex) {
                holder.item_gift.setBackgroundResource(R.drawable.bg_button_gift);
                holder.item_num.setText("×" + bean.getNum());
                holder.item_num.setVisibility(View.VISIBLE);
                // The pulse plays on every bind of the selected row with a positive count, so each
                // setSelected call replays it through notifyItemChanged.
                if (bean.getNum() > 0) {
                    // With these arguments the scale is 1 at the start, 1 at the quarter mark, 1.2
                    // at the half and three-quarter marks, and 1 again at the end, over 500 ms.
                    startShakeByPropertyAnim(holder.item_gift,1f,1.2f,100f,500);
                }
            } else {
                holder.item_gift.setBackground(null);
                holder.item_num.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Example: with 0 selected, setSelected(3) sets item 3's count to 1 and refreshes rows 0 and
     * 3. Calling setSelected(3) again raises the count from 1 to 10.
     */
    public void setSelected(int position) {
        if (position != mSelectedIndex) {
            // The old index is saved before it is overwritten so its row can be rebound without
            // the highlight.
            int tmp = mSelectedIndex;
            mSelectedIndex = position;
            ApiGiftList bean = getItem(position);
            bean.setNum(1);
            notifyItemChanged(tmp);
            notifyItemChanged(mSelectedIndex);
        }else {
            ApiGiftList bean = getItem(mSelectedIndex);
            // Counts cycle 1, 10, 30, 66, 188, 520, 1314 and then back to 1. Any other value
            // matches no case and stays as it is, but the row is still refreshed.
            switch (bean.getNum()) {
                case 1:
                    bean.setNum(10);
                    break;
                case 10:
                    bean.setNum(30);
                    break;
                case 30:
                    bean.setNum(66);
                    break;
                case 66:
                    bean.setNum(188);
                    break;
                case 188:
                    bean.setNum(520);
                    break;
                case 520:
                    bean.setNum(1314);
                    break;
                case 1314:
                    bean.setNum(1);
                    break;
            }
            notifyItemChanged(mSelectedIndex);
        }
    }

    /**
     * Keyframe fractions run from 0 to 1 across duration milliseconds. The scale keyframes return
     * to 1 at the end, so the view finishes at its normal size. A null view does nothing.
     */
    private void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration)
    {
        if (view != null)
        {
            //x轴缩放
            PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                    Keyframe.ofFloat(0, 1f),
                    Keyframe.ofFloat(0.25f, scaleSmall),
                    Keyframe.ofFloat(0.5f, scaleLarge),
                    Keyframe.ofFloat(0.75f, scaleLarge),
                    Keyframe.ofFloat(1, 1f));
            //y轴缩放
            PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                    Keyframe.ofFloat(0, 1f),
                    Keyframe.ofFloat(0.25f, scaleSmall),
                    Keyframe.ofFloat(0.5f, scaleLarge),
                    Keyframe.ofFloat(0.75f, scaleLarge),
                    Keyframe.ofFloat(1, 1f));
            //旋转
            PropertyValuesHolder rotationValuesHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                    Keyframe.ofFloat(0, 0f),
                    Keyframe.ofFloat(0.1f, -shakeDegrees),
                    Keyframe.ofFloat(0.2f, shakeDegrees),
                    Keyframe.ofFloat(0.3f, -shakeDegrees),
                    Keyframe.ofFloat(0.4f, shakeDegrees),
                    Keyframe.ofFloat(0.5f, -shakeDegrees),
                    Keyframe.ofFloat(0.6f, shakeDegrees),
                    Keyframe.ofFloat(0.7f, -shakeDegrees),
                    Keyframe.ofFloat(0.8f, shakeDegrees),
                    Keyframe.ofFloat(0.9f, -shakeDegrees),
                    Keyframe.ofFloat(1, 0f)
            );
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXValuesHolder, scaleYValuesHolder);
            objectAnimator.setDuration(duration);
            objectAnimator.start();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_icon)
        ImageView item_icon;
        @Bind(R.id.item_num)
        TextView item_num;
        @Bind(R.id.item_title)
        TextView item_title;
        @Bind(R.id.item_coin)
        TextView item_coin;
        @Bind(R.id.ll_gift)
        View item_gift;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
