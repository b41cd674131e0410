/*
 * Shows a RecyclerView list of ApiNewsList items, giving each item one of several card layouts.
 * getItemViewType maps an item's itemtype, moduleid and image fields to a view-type constant.
 * onCreateDefaultViewHolder then inflates the layout and holder for that constant, and
 * onBindDefaultViewHolder fills whatever holder it gets by testing its class. Organization cards
 * carry their data in the item's tag field: an OriganDevice for the info card, and a list of
 * ApiNoticeList for the notice card, which is shown through a nested OriganNoticeListAdapter. The
 * adapter registers itself as the header callback, so the header row is built from mHeaderView.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.bean.ApiNewsList;
import com.evravex.app.bean.ApiNoticeList;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.widget.TweetPicturesLayout;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.TDevice;
import com.evravex.app.util.UIHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.DecimalFormat;
import java.util.List;

public class NewsListAdapter extends BaseRecyclerAdapter<ApiNewsList> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Notice list taken from the tag of the notice card bound most recently; each notice-card bind
     * overwrites it.
     */
    private List<ApiNoticeList> noticeList;
    /**
     * Nested adapter created by the notice-card bind that ran most recently; each such bind
     * replaces it.
     */
    private OriganNoticeListAdapter noticeadapter;
    /**
     * Photo URLs split from the comma-separated O_photo string of the info card bound most
     * recently.
     */
    private String[] userPicList;
    /**
     * View-type constants returned by getItemViewType and matched in onCreateDefaultViewHolder;
     * they must differ from 0, which getItemViewType reads as a regular item.
     */
    private static final int VIEW_TYPE_THREE = 12;
    private static final int VIEW_TYPE_ONE = 11;
    private static final int VIEW_TYPE_NONE = 10;
    private static final int VIEW_TYPE_GROUP = 13;
    private static final int VIEW_TYPE_VIDEO_CONTEXT = 14;
    private static final int VIEW_TYPE_LIVE_CONTEXT = 15;
    private static final int VIEW_TYPE_AUCTION_CONTEXT = 16;
    private static final int VIEW_TYPE_ORIGAN_INFO = 17;
    private static final int VIEW_TYPE_ORIGAN_NOTICE = 18;//机构公告
    private static final int VIEW_TYPE_PERSON_CONTEXT=19;
    /**
     * Glide request manager supplied by the caller; every image load during bind goes through it.
     */
    private RequestManager mImageLoader;

    /**
     * Registers this adapter as its own header callback, so header creation and binding come back
     * to onCreateHeaderHolder and onBindHeaderHolder here.
     */
    public NewsListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        this.mImageLoader = rm;
        this.mContext = context;
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    public int getItemViewType(int position) {
        // The base class decides first; only a result of 0, a regular list item, is refined
        // further, and any other value is returned unchanged.
        int DEFAULT_TYPE = super.getItemViewType(position);
        if (DEFAULT_TYPE == 0 && position <= mItems.size()) {
            final ApiNewsList mItem = getItem(position);
            if (mItem != null) {
                // Itemtype 0 picks a type by moduleid and then by images, and itemtype 1 is the
                // group card; any other itemtype keeps 0. Example: itemtype 0, moduleid 5 and img3
                // "x" give VIEW_TYPE_THREE; with img3 empty and img "y" the same item gives
                // VIEW_TYPE_ONE, because img3 is checked before img.
                switch (mItem.getItemtype()) {
                    case 0:
                        // special module ids pick their own layout, otherwise the image count decides
                        if (mItem.getModuleid() == 101) {
                            DEFAULT_TYPE = VIEW_TYPE_LIVE_CONTEXT;
                        } else if (mItem.getModuleid() == 102) {
                            DEFAULT_TYPE = VIEW_TYPE_AUCTION_CONTEXT;
                        } else if (mItem.getModuleid() == 112) {
                            DEFAULT_TYPE = VIEW_TYPE_ORIGAN_INFO;
                        }else if(mItem.getModuleid() == 113){
                            DEFAULT_TYPE=VIEW_TYPE_ORIGAN_NOTICE;
                        }else if(mItem.getModuleid() == 103){
                            DEFAULT_TYPE=VIEW_TYPE_PERSON_CONTEXT;
                        } else if (!StringUtils.isEmpty(mItem.getImg3())) {
                            DEFAULT_TYPE = VIEW_TYPE_THREE;
                        } else if (!StringUtils.isEmpty(mItem.getImg())) {
                            DEFAULT_TYPE = VIEW_TYPE_ONE;
                        } else {
                            DEFAULT_TYPE = VIEW_TYPE_NONE;
                        }
                        break;
                    case 1:
                        DEFAULT_TYPE = VIEW_TYPE_GROUP;
                        break;
                }
            }
        }
        return DEFAULT_TYPE;
    }

    //没有图片
    class NoImageView extends RecyclerView.ViewHolder {
        private TextView hotTitle;
        private TextView usernick;
        private TextView pubdate;

        public NoImageView(View itemView) {
            super(itemView);
            hotTitle = (TextView) itemView.findViewById(R.id.hot_title);
            usernick = (TextView) itemView.findViewById(R.id.user_nick);
            pubdate = (TextView) itemView.findViewById(R.id.pub_date);
        }
    }

    //多张图片
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView hotTitle;
        private ImageView hotImg1;
        private ImageView hotImg2;
        private ImageView hotImg3;
        private TextView usernick;
        private TextView pubdate;

        public ViewHolder(View itemView) {
            super(itemView);
            hotTitle = (TextView) itemView.findViewById(R.id.hot_title);
            hotImg1 = (ImageView) itemView.findViewById(R.id.hot_image);
            hotImg2 = (ImageView) itemView.findViewById(R.id.hot_image2);
            hotImg3 = (ImageView) itemView.findViewById(R.id.hot_image3);
            usernick = (TextView) itemView.findViewById(R.id.user_nick);
            pubdate = (TextView) itemView.findViewById(R.id.pub_date);
        }
    }

    //只有一张图片
    class OneImageView extends RecyclerView.ViewHolder {
        private TextView hotTitle;
        private ImageView hotImg1;
        private TextView usernick;
        private TextView pubdate;

        public OneImageView(View itemView) {
            super(itemView);
            hotTitle = (TextView) itemView.findViewById(R.id.hot_title);
            hotImg1 = (ImageView) itemView.findViewById(R.id.hot_image);
            usernick = (TextView) itemView.findViewById(R.id.user_nick);
            pubdate = (TextView) itemView.findViewById(R.id.pub_date);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_THREE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_has_image, viewGroup, false);
            holder = new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_ONE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_one_image, viewGroup, false);
            holder = new OneImageView(view);
        } else if (viewType == VIEW_TYPE_NONE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_no_image, viewGroup, false);
            holder = new NoImageView(view);
        } else if (viewType == VIEW_TYPE_GROUP) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_group_image, viewGroup, false);
            holder = new GroupImageView(view);
        } else if (viewType == VIEW_TYPE_VIDEO_CONTEXT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_list, viewGroup, false);
            holder = new VideoImageView(view);
        } else if (viewType == VIEW_TYPE_LIVE_CONTEXT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_live, viewGroup, false);
            holder = new LiveVideoImageView(view);
        } else if (viewType == VIEW_TYPE_AUCTION_CONTEXT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_live, viewGroup, false);
            holder = new LiveVideoImageView(view);
        } else if (viewType == VIEW_TYPE_ORIGAN_INFO) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_user_info, viewGroup, false);
            holder = new OriganInfoView(view);
        }else if (viewType == VIEW_TYPE_ORIGAN_NOTICE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_group_image_v2, viewGroup, false);
            holder = new OriganNoticeView(view);
        }else if(viewType==VIEW_TYPE_PERSON_CONTEXT){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_live, viewGroup, false);
            holder = new PersonLiveView(view);
        }
        return holder;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ApiNewsList item, int position) {
        // These are separate ifs, not else-if, so a holder that matches two classes runs both
        // branches; PersonLiveView, a subclass of LiveVideoImageView, depends on this.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            vh.hotTitle.setText(item.getTitle());
            vh.pubdate.setText(StringUtils.formatSomeAgo(item.getPubDate()));
            vh.usernick.setText(item.getUsernick());
            // All three images load when img or img3 is non-null; the empty checks turn a missing
            // URL into an empty string before Glide sees it.
            if (item.getImg() != null || item.getImg3() != null) {
                // Only the first image falls back to ic_launcher on error; the other two fall back
                // to the placeholder image.
                mImageLoader.load(StringUtils.isEmpty(item.getImg()) ? "" : item.getImg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.drawable.ic_launcher).into(vh.hotImg1);
                mImageLoader.load(StringUtils.isEmpty(item.getImg2()) ? "" : item.getImg2()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.hotImg2);
                mImageLoader.load(StringUtils.isEmpty(item.getImg3()) ? "" : item.getImg3()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.hotImg3);
            }
        }
        if (holder instanceof NoImageView) {
            NoImageView vh = (NoImageView) holder;
            vh.hotTitle.setText(item.getTitle());
            vh.pubdate.setText(StringUtils.formatSomeAgo(item.getPubDate()));
            vh.usernick.setText(item.getUsernick());
        }
        if (holder instanceof OneImageView) {
            OneImageView vh = (OneImageView) holder;
            vh.hotTitle.setText(item.getTitle());
            mImageLoader.load(StringUtils.isEmpty(item.getImg()) ? "" : item.getImg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.hotImg1);
            vh.pubdate.setText(StringUtils.formatSomeAgo(item.getPubDate()));
            vh.usernick.setText(item.getUsernick());
        }
        if (holder instanceof GroupImageView) {
            GroupImageView vh = (GroupImageView) holder;
            vh.hotTitle.setText(item.getTitle());
            // Itemid 101 hides the more link with INVISIBLE, which keeps its space so the title
            // does not move.
            if (item.getItemid() == 101) {
                vh.tv_more.setVisibility(View.INVISIBLE);
            } else {
                vh.tv_more.setVisibility(View.VISIBLE);
            }
        }
        if (holder instanceof VideoImageView) {
            VideoImageView vh = (VideoImageView) holder;
            mImageLoader.load(StringUtils.isEmpty(item.getImg()) ? "" : item.getImg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.ivLogo);
            vh.tvFrom.setText(item.getTitle());
            // The play count on this card is fixed text, not read from the item.
            vh.tvPlayTime.setText("101次播放");
            // img2 is passed as the video source and the title as the player's extra argument; img
            // also fills the player thumbnail below.
            vh.videoPlayer.setUp(item.getImg2(), 0
                    , item.getTitle());
            mImageLoader.load(StringUtils.isEmpty(item.getImg()) ? "" : item.getImg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.videoPlayer.thumbImageView);
        }
        if (holder instanceof LiveVideoImageView) {
            LiveVideoImageView vh = (LiveVideoImageView) holder;
            mImageLoader.load(StringUtils.isEmpty(item.getImg()) ? "" : item.getImg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.ivLogo);
            vh.tvFrom.setText(item.getTitle());
            // The browse count string is parsed and scaled to units of ten thousand with one
            // decimal. Example: "12345" gives 1.2345, shown as "1.2" followed by the suffix; "0"
            // gives 0.0, and the label is hidden.
            double num = Double.parseDouble(item.getBrowsecnt()) / 10000;
            DecimalFormat df = new DecimalFormat("0.0");
            vh.tvPlayTime.setText(df.format(num) + "万次播放");
            if (num == 0) {
                vh.tvPlayTime.setVisibility(View.INVISIBLE);
            } else {
                vh.tvPlayTime.setVisibility(View.VISIBLE);
            }
            // ivPic and ivLogo both load img.
            mImageLoader.load(StringUtils.isEmpty(item.getImg()) ? "" : item.getImg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.ivPic);
        }
        if (holder instanceof OriganInfoView) {
            OriganInfoView vh = (OriganInfoView) holder;
            // For this card the item's tag must hold an OriganDevice, or the cast fails.
            OriganDevice mBean = (OriganDevice) item.tag;
            vh.tvAddress.setText(mBean.getO_address());
            vh.tvProfiles.setText(mBean.getO_profiles());
            // Phone texts and the call listener are cleared first because the holder may be
            // recycled from another item; without this, an item with no phone would show the
            // previous item's numbers, and tapping the icon would open its menu.
            vh.tvPhonename.setText("");
            vh.tvPhone.setText("");
            vh.ivCall.setOnClickListener(null);
            if (!TextUtils.isEmpty(mBean.getO_phone())) {
                // O_phone is a comma-separated list of name%number pairs. Example: "A%111,B%222"
                // adds menu items 111 and 222 with ids 1 and 2 and orders 0 and 1, and sets the
                // name text to "A\nB" and the phone text to "111\n222". Entries with no % are
                // skipped.
                String[] phones_str = mBean.getO_phone().split(",");
                if (phones_str.length > 0) {
                    final PopupMenu popupMenu = new PopupMenu(mContext, vh.ivCall);
                    Menu menu = popupMenu.getMenu();
                    String showname = "";
                    String showphone = "";
                    for (int i = 0; i < phones_str.length; i++) {
                        if (!TextUtils.isEmpty(phones_str[i])) {
                            String[] strs = phones_str[i].split("%");
                            if (strs.length > 1) {
                                // Menu id i+1 and order i keep the items in the string's order;
                                // the title is the number in black, and the click listener reads
                                // it back to dial.
                                menu.add(0, i + 1, i, addColor(strs[1], mContext.getResources().getColor(R.color.black)));
                                if (i == phones_str.length - 1) {
                                    showname += strs[0];
                                    showphone += strs[1];
                                } else {
                                    showname += (strs[0] + "\n");
                                    showphone += (strs[1] + "\n");
                                }
                            }
                        }
                    }
                    vh.tvPhonename.setText(showname);
                    vh.tvPhone.setText(showphone);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The title is the spanned number, and toString drops the color span
                            // before dialing; returning false reports the click as not consumed.
                            if (!TextUtils.isEmpty(item.getTitle())) {
                                TDevice.callphone(item.getTitle().toString(), mContext);
                            }
                            return false;
                        }
                    });

                    // The popup is built during bind but only shown when the call icon is tapped.
                    vh.ivCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupMenu.show();
                        }
                    });
                }
            }
            // O_photo is a comma-separated URL list; an empty value hides the whole picture row
            // with GONE, so it takes no space.
            String str = mBean.getO_photo();
            if (TextUtils.isEmpty(str)) {
                vh.mLayoutpic.setVisibility(View.GONE);
            } else {
                vh.mLayoutpic.setVisibility(View.VISIBLE);
                userPicList = str.split(",");
                vh.mLayoutImages.setImage(userPicList);
            }
        }
        if (holder instanceof OriganNoticeView) {
            OriganNoticeView vh = (OriganNoticeView) holder;
            vh.hotTitle.setText("最新公告");
            // The tag must hold a List of ApiNoticeList; this unchecked cast does not check
            // element types at run time.
            noticeList = (List<ApiNoticeList>) item.tag;
            final List<ApiNoticeList> notices = noticeList;
            // The nested adapter, its layout manager and its click listener are set up on each
            // bind, so every holder shows the notices of the item bound to it.
            noticeadapter = new OriganNoticeListAdapter(mContext, 0);
            vh.fragment_container.setLayoutManager(new LinearLayoutManager(mContext));
            vh.fragment_container.setAdapter(noticeadapter);
            noticeadapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, long itemId) {
                    // Reads the list this adapter was filled with, so clicks match the shown notices.
                    ApiNoticeList notice = notices.get(position);
                    if (notice != null) {
                        UIHelper.showDetail(mContext, 0, notice.getModuleid(), notice.getItemid(),
                                notice.getUsername(), false, notice.getPortrait(), notice.getUsername(), notice.getPortrait());
                    }
                }
            });
            noticeadapter.addAll(notices);
            // The itemid is turned into a string at bind time for the more link's listener, which
            // each bind replaces.
            final String oid = item.getItemid() + "";
            vh.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showOriganNotice(mContext, oid);
                }
            });
        }
        if (holder instanceof PersonLiveView) {
            PersonLiveView vh = (PersonLiveView) holder;
            // This runs after the LiveVideoImageView branch above, so the user icon and nick
            // replace the img logo and title set there; the count and ivPic are set again with the
            // same values.
            mImageLoader.load(StringUtils.isEmpty(item.getUsericon()) ? "" : item.getUsericon()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.ivLogo);
            vh.tvFrom.setText(item.getUsernick());
            double num = Double.parseDouble(item.getBrowsecnt()) / 10000;
            DecimalFormat df = new DecimalFormat("0.0");
            vh.tvPlayTime.setText(df.format(num) + "万次播放");
            if (num == 0) {
                vh.tvPlayTime.setVisibility(View.INVISIBLE);
            } else {
                vh.tvPlayTime.setVisibility(View.VISIBLE);
            }
            mImageLoader.load(StringUtils.isEmpty(item.getImg()) ? "" : item.getImg()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(vh.ivPic);
        }
    }

    /**
     * Holder for the itemtype 1 card: a title and a more link whose visibility depends on itemid.
     */
    class GroupImageView extends RecyclerView.ViewHolder {
        private TextView hotTitle;
        private TextView tv_more;

        public GroupImageView(View itemView) {
            super(itemView);
            hotTitle = (TextView) itemView.findViewById(R.id.hot_title);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Holder for the video card, with an embedded JCVideoPlayerStandard player and its thumbnail.
     */
    class VideoImageView extends RecyclerView.ViewHolder {
        private TextView tvFrom;
        private TextView tvPlayTime;
        private ImageView ivLogo;
        private JCVideoPlayerStandard videoPlayer;

        public VideoImageView(View itemView) {
            super(itemView);
            tvFrom = (TextView) itemView.findViewById(R.id.tv_from);
            tvPlayTime = (TextView) itemView.findViewById(R.id.tv_play_time);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            videoPlayer = (JCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
        }
    }

    /**
     * The fields are protected so PersonLiveView inherits them; both the live and the person
     * branches of bind fill them.
     */
    class LiveVideoImageView extends RecyclerView.ViewHolder {
        protected TextView tvFrom;
        protected TextView tvPlayTime;
        protected ImageView ivLogo;
        protected ImageView ivPic;

        public LiveVideoImageView(View itemView) {
            super(itemView);
            tvFrom = (TextView) itemView.findViewById(R.id.tv_from);
            tvPlayTime = (TextView) itemView.findViewById(R.id.tv_play_time);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
    /**
     * Adds no views; its own class lets onBindDefaultViewHolder run the person-card branch after
     * the live-card branch.
     */
    class PersonLiveView extends LiveVideoImageView {
        public PersonLiveView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the info card inflated from fragment_user_info: address, profile text, phone
     * names and numbers, a call icon and a picture grid.
     */
    class OriganInfoView extends RecyclerView.ViewHolder {
        private TextView tvAddress;
        private TextView tvPhone;
        private TextView tvPhonename;
        private TextView tvProfiles;
        private ImageView ivCall;
        private RelativeLayout mLayoutGV;
        private TweetPicturesLayout mLayoutImages;
        private LinearLayout mLayoutphone;
        private LinearLayout mLayoutpic;

        public OriganInfoView(View itemView) {
            super(itemView);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mLayoutImages = (TweetPicturesLayout) itemView.findViewById(R.id.fl_image);
            tvPhonename = (TextView) itemView.findViewById(R.id.tv_phone_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvProfiles = (TextView) itemView.findViewById(R.id.tv_profiles);
            ivCall = (ImageView) itemView.findViewById(R.id.iv_call);
            mLayoutGV = (RelativeLayout) itemView.findViewById(R.id.gv_list_father);
            mLayoutphone = (LinearLayout) itemView.findViewById(R.id.layout_phone);
            mLayoutpic = (LinearLayout) itemView.findViewById(R.id.layout_pic);
        }
    }

    /**
     * Holder for the notice card; fragment_container is the nested RecyclerView that receives a
     * new adapter on every bind.
     */
    class OriganNoticeView extends RecyclerView.ViewHolder {
        private TextView hotTitle;
        private TextView tv_more;
        private RecyclerView fragment_container;

        public OriganNoticeView(View itemView) {
            super(itemView);
            hotTitle = (TextView) itemView.findViewById(R.id.hot_title);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            fragment_container = (RecyclerView) itemView.findViewById(R.id.lv_content);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int hd) {

    }

    /**
     * 设置文字颜色
     */
    private SpannableStringBuilder addColor(CharSequence content, int color) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        if (color != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            stringBuilder.setSpan(colorSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

}
