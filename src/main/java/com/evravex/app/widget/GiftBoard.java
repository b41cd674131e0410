/*
 * Gift picker panel that loads a gift list from the server and shows it as ViewPager pages of
 * GridViews, with ROW × COLUMN (8) cells per page, one selected gift and its quantity. The success
 * callback of init replaces mList, builds the page adapter and the page-dot indicator, passes
 * every gift resource path to DownloadService and reports the first gift to the listener.
 * mSelectedIndex indexes the whole of mList, and each grid adapter holds a subList view plus its
 * page start so that cells map back to it. Taps and setNum change the selected gift's count and
 * redraw the current page.
 */
package com.evravex.app.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiGiftList;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.main.update.DownloadService;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.TDevice;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class GiftBoard extends LinearLayout {
    private static final String TAG = "GiftPanel";
    /**
     * ROW × COLUMN = 8 gifts fill one page, and page counts, page starts and tap positions all use
     * this product.
     */
    private static final int ROW = 2;
    private static final int COLUMN = 4;
    /**
     * Replaced as a whole by a successful init; the grid adapters read subList views of whichever
     * list was current when the pager adapter was built.
     */
    private List<ApiGiftList> mList = new ArrayList<ApiGiftList>();
    /**
     * Index of the selected gift in mList, not within a page; it starts at 0, so the first gift
     * counts as selected before any tap.
     */
    private int mSelectedIndex = 0;
    private ViewPager viewPager;
    private Indicator indicator;
    private OnGiftItemClickListener listener;

    /**
     * Adapters are appended in page order, and the current pager item number is used as an index
     * into this list.
     */
    private ArrayList<GiftPageAdapter.GiftGridAdapter> gridAdapterList = new ArrayList<>();// 每页的 GridView 适配器，方便刷新选中状态

    public int getSize() {
        return mList.size();
    }

    /**
     * Returns a subList view backed by mList, so the cells share the same gift objects and see
     * count changes made through mList; start + count must not exceed getSize().
     */
    public List<ApiGiftList> getResourceList(int start, int count) {
        return mList.subList(start, start + count);
    }

    /**
     * Needs a loaded list and built pages, because both lookups index into them; the redraw covers
     * only the visible page.
     */
    public void setNum(int order) {
        mList.get(mSelectedIndex).setNum(order);
        gridAdapterList.get(viewPager.getCurrentItem()).notifyDataSetChanged();
    }

    /**
     * Linear search by gift id that returns the first match's resource path, or an empty string
     * when no gift has that id.
     */
    public String getResPath(int giftid) {
        for (ApiGiftList item :
                mList) {
            if (item.getId() == giftid)
                return item.getRespath();
        }
        return "";
    }

    /**
     * Starts the asynchronous gift-list request; the pager stays empty until the reply arrives,
     * and a failed request or a null result leaves the board unchanged.
     */
    public void init() {
        TextHttpResponseHandler mHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                GsonBuilder builder = new GsonBuilder();
                Gson googleJson = builder.create();
                // Parses the full generic shape, so getData().getItems() comes back as a typed
                // list of gifts.
                ResultBean<PageBean<ApiGiftList>> resultBean = googleJson.fromJson(responseString, new TypeToken<ResultBean<PageBean<ApiGiftList>>>() {
                }.getType());
                if (resultBean != null) {
                    // An empty item list still passes this check and yields zero pages, no
                    // indicator dots, an empty download array and no listener call.
                    if (resultBean.isSuccess() && resultBean.getData().getItems() != null) {
                        mList = resultBean.getData().getItems();
                        // The adapter builds every page up front from the new mList and appends
                        // one grid adapter per page.
                        viewPager.setAdapter(new GiftPageAdapter());

                        // Built after the list is replaced, because it sizes itself from
                        // getPageSize on the new list.
                        indicator = new Indicator((ViewGroup) findViewById(R.id.indicator));


                        // Collects each gift's resource path, in list order, for DownloadService
                        // to fetch.
                        String[] giftUrl = new String[mList.size()];
                        for (int i = 0; i < mList.size(); i++) {
                            giftUrl[i] = mList.get(i).getRespath();
                        }
                        DownloadService.startService(getContext(), giftUrl, false);


                        // Reports the first gift, matching the initial mSelectedIndex of 0.
                        if (listener != null && mList.size() > 0)
                            listener.onClick(mList.get(0));

                    } else if (!resultBean.isSuccess()) {

                    }

                }
            }
        };
        LiveApi.giftlist(mHandler);


    }

    public void setItemClickListener(OnGiftItemClickListener l) {
        listener = l;
    }


    public interface OnGiftItemClickListener {
        void onClick(ApiGiftList gift);
    }

    /**
     * Rounds up to whole pages: adding 0.4 before rounding lifts any remainder of at least one
     * gift, because the smallest remainder is 1/8 = 0.125. For example, 9 gifts give 1.125 + 0.4 =
     * 1.525, which rounds to 2 pages; 8 give 1.4, which rounds to 1; 0 give 0.4, which rounds to
     * 0.
     */
    private int getPageSize() {
        // 每页 ROW * COLUMN 个礼物，按此计算页数
        float pagesize = getSize() / (float) (ROW * COLUMN);
        return (int) Math.round(pagesize + 0.4);
    }

    /**
     * Inflates the board layout into this view and hooks page changes; no data is loaded until
     * init is called.
     */
    public GiftBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.input_gift_board, this);

        viewPager = (ViewPager) findViewById(R.id.view_pager);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                Log.d(TAG, "pos = " + position);
                // indicator is assigned only in init, and the pager has no pages to select until
                // init succeeds.
                indicator.setSelected(position);
                // Redraws the grid of the newly shown page, so its cells reflect mSelectedIndex
                // and a selected cell there replays its animation.
                gridAdapterList.get(position).notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    /**
     * Builds all page views eagerly in its constructor and keeps them, so instantiateItem only
     * attaches a stored view and destroyItem only detaches it.
     */
    private class GiftPageAdapter extends PagerAdapter {
        private ArrayList<View> viewContainer = new ArrayList<View>();

        public GiftPageAdapter() {
            int pageSize = getPageSize();
            for (int i = 0; i < pageSize; i++) {
                GridView gridView = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.input_gift_gridview, null);
                GiftGridAdapter adapter = new GiftGridAdapter();
                List<ApiGiftList> list;
                int start = i * (ROW * COLUMN);
                // Full pages hold 8 gifts and the last page takes the remainder; with 9 gifts,
                // page 0 has start 0 and count 8, and page 1 has start 8 and count 1.
                int count = (i < pageSize - 1) ? ROW * COLUMN : getSize() - start;
                list = getResourceList(start, count);
                adapter.setResList(list);
                // pageStart lets getView turn a cell position back into an mList index.
                adapter.pageStart = start;
                gridView.setAdapter(adapter);
                gridAdapterList.add(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Turns the tapped cell into an mList index using the visible page;
                        // tapping cell 2 on page 1 gives 1 × 8 + 2 = 10.
                        int pos = viewPager.getCurrentItem() * (ROW * COLUMN) + position;

                        // A newly chosen gift starts at a count of 1, while tapping the already
                        // selected gift steps its count.
                        if (pos != mSelectedIndex) {
                            ApiGiftList item = mList.get(pos);
                            item.setNum(1);
                        } else {
                            ApiGiftList item = mList.get(mSelectedIndex);
                            // Steps through 1, 10, 30, 66, 188, 520 and 1314, then back to 1; any
                            // other count, such as one set through setNum, is left as it is.
                            switch (item.getNum()) {
                                case 1:
                                    item.setNum(10);
                                    break;
                                case 10:
                                    item.setNum(30);
                                    break;
                                case 30:
                                    item.setNum(66);
                                    break;
                                case 66:
                                    item.setNum(188);
                                    break;
                                case 188:
                                    item.setNum(520);
                                    break;
                                case 520:
                                    item.setNum(1314);
                                    break;
                                case 1314:
                                    item.setNum(1);
                                    break;
                            }
                        }
                        // The new selection is stored before the redraw so that getView marks the
                        // right cell; only the current page is redrawn, so a former selection on
                        // another page keeps its old look until that page is shown again.
                        mSelectedIndex = pos;
                        gridAdapterList.get(viewPager.getCurrentItem()).notifyDataSetChanged();
                        // The listener hears every tap, including repeat taps that only change the
                        // count.
                        if (listener != null)
                            listener.onClick(mList.get(pos));

                    }
                });

                viewContainer.add(gridView);
            }
        }

        @Override
        public int getCount() {
            return viewContainer.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for a page is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewContainer.get(position));
            return viewContainer.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private class GiftGridAdapter extends BaseAdapter {
            /**
             * A subList view of mList rather than a copy.
             */
            List<ApiGiftList> resList;
            int pageStart;


            public void setResList(List<ApiGiftList> list) {
                resList = list;
            }

            @Override
            public int getCount() {
                return resList.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }



            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewGroup view;
                // Reuses the recycled cell when the grid passes one in; the icon, title, coin text
                // and count visibility are set again on each call.
                if (convertView == null) {
                    view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_gift_info_view, null);
                } else {
                    view = (ViewGroup) convertView;
                }
                ImageView item_icon = (ImageView) view.findViewById(R.id.item_icon);
                // Shows the placeholder image while loading and the error image if loading fails.
                Glide.with(getContext()).load(StringUtils.isEmpty(resList.get(position).getIconpath()) ? "" : resList.get(position).getIconpath()).asBitmap().placeholder(R.mipmap.widget_dface)
                        .error(R.mipmap.ic_launcher)
                        .into(item_icon);
                TextView item_title = (TextView) view.findViewById(R.id.item_title);
                item_title.setText(resList.get(position).getTitle());
                TextView item_coin = (TextView) view.findViewById(R.id.item_coin);
                item_coin.setText(resList.get(position).getCoin()+" 币");
                View item_gift = view.findViewById(R.id.ll_gift);
                TextView item_num = (TextView) view.findViewById(R.id.item_num);
                // Maps to an index into mList using the first index of the page this grid shows.
                int pos = pageStart + position;
                // Only the selected gift shows its ×count and, while the count is above zero, its
                // scale animation; because getView runs on every redraw, each refresh replays the
                // animation.
                if (pos == mSelectedIndex) {
                    item_num.setText("×" + resList.get(position).getNum());
                    item_num.setVisibility(VISIBLE);
                    if (resList.get(position).getNum() > 0)
                        startShakeByPropertyAnim(item_gift, 1f, 1.2f, 100, 500);
                } else {
                    // Cells that are not selected lose their ll_gift background and hide their
                    // count.
                    item_gift.setBackground(null);
                    item_num.setVisibility(INVISIBLE);
                }
                return view;
            }
        }
    }

    /**
     * Animates SCALE_X and SCALE_Y together through keyframes: 1 at the start, scaleSmall at a
     * quarter, scaleLarge from the half to three quarters, and back to 1 at the end. getView
     * passes 1 and 1.2 over 500 ms, so the cell stays at full size for the first quarter, grows by
     * a fifth, holds, then shrinks back.
     */
    private void startShakeByPropertyAnim(View view, float scaleSmall,
                                          float scaleLarge, float shakeDegrees, long duration) {
        if (null == view) {
            return;
        }

        // 第1 关键帧
        Keyframe kf0 = Keyframe.ofFloat(0, 1.0f);
        PropertyValuesHolder pvhScaleX0 = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                kf0, Keyframe.ofFloat(.25f, scaleSmall), Keyframe.ofFloat(.5f, scaleLarge), Keyframe.ofFloat(.75f, scaleLarge), Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder pvhScaleY0 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0, 1.0f), Keyframe.ofFloat(.25f, scaleSmall), Keyframe.ofFloat(.5f, scaleLarge), Keyframe.ofFloat(.75f, scaleLarge), Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -shakeDegrees),
                Keyframe.ofFloat(.2f, shakeDegrees), Keyframe.ofFloat(.3f, -shakeDegrees),
                Keyframe.ofFloat(.4f, shakeDegrees), Keyframe.ofFloat(.5f, -shakeDegrees),
                Keyframe.ofFloat(.6f, shakeDegrees), Keyframe.ofFloat(.7f, -shakeDegrees),
                Keyframe.ofFloat(.8f, shakeDegrees), Keyframe.ofFloat(.9f, -shakeDegrees),
                Keyframe.ofFloat(1f, 0)
        );

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                pvhScaleX0, pvhScaleY0);

        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Places one dot per page into the given container; the dot for the shown page uses one image,
     * and every other dot uses the other.
     */
    private class Indicator {
        private ViewGroup rootView;
        private ArrayList<ImageView> imageList = new ArrayList<ImageView>();

        public Indicator(ViewGroup root) {
            rootView = root;
            int pageSize = getPageSize();
            for (int i = 0; i < pageSize; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A margin of 4 dp, converted to pixels, goes on the left and right of each dot.
                int px = (int) TDevice.dp2px(4f);
                params.setMargins(px, 0, px, 0);
                imageView.setLayoutParams(params);
                if (i == 0)
                    imageView.setImageResource(R.mipmap.input_gift_indicator_hover);//默认显示是第一个indicator
                else
                    imageView.setImageResource(R.mipmap.input_emoji_indicator_hover);
                imageList.add(imageView);
                rootView.addView(imageView);
            }
        }

        /**
         * Called with the pager position, which matches the dot index because both come from
         * getPageSize.
         */
        public void setSelected(int position) {
            for (int i = 0; i < imageList.size(); i++) {
                if (i != position)
                    imageList.get(i).setImageResource(R.mipmap.input_emoji_indicator_hover);
                else
                    imageList.get(i).setImageResource(R.mipmap.input_gift_indicator_hover);
            }
        }
    }
}
