/*
 * Shows chat messages in a RecyclerView, with a top row whose text follows the loading state kept
 * by BaseRecyclerAdapter. getItemViewType chooses a layout for each message, and
 * onCreateDefaultViewHolder and onBindDefaultViewHolder then build and fill the matching holder.
 * Text rows show the nickname, emoji-parsed content, a relative time and an avatar loaded through
 * the shared Glide RequestManager. addAll puts new pages at the front, so older history appears
 * above the rows already shown.
 */
package com.evravex.app.improve.adapter;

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
import com.evravex.app.bean.TpMessages;
import com.evravex.app.controller.EmojiManager;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.util.StringUtils;

import java.util.List;

public class MsgListAdapter extends BaseRecyclerAdapter<TpMessages> implements
		BaseRecyclerAdapter.OnLoadingHeaderCallBack {

	public static final int VIEW_TYPE_TEXT = 1;
	public static final int VIEW_TYPE_INFO = 2;
	private Context mContext;
	private RequestManager mImageLoader;
	private int mNameColor;
	private int mMsgColor;

	public MsgListAdapter(Context context, int linearLayoutOrientation,
			RequestManager imageLoader, int nameColor, int msgColor) {
		super(context, linearLayoutOrientation);
		mImageLoader = imageLoader;
		mContext = context;
		mNameColor = nameColor;
		mMsgColor = msgColor;
		// The adapter starts in the load-more state, so the first header bind shows the pull
		// prompt.
		setState(STATE_LOAD_MORE, true);
		setOnLoadingHeaderCallBack(this);
	}

	/**
	 * The header reuses the footer layout and holder; the base class calls this because the
	 * constructor registers the adapter as its own header callback.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
		return new FooterViewHolder(mInflater.inflate(
				R.layout.recycler_footer_view, parent, false));
	}

	@Override
	public void onBindHeaderHolder(RecyclerView.ViewHolder holder,
			final int position) {
		FooterViewHolder fvh = (FooterViewHolder) holder;
		// A recycled header may have been set to GONE by an earlier STATE_HIDE bind, so visibility
		// is restored before the switch decides again.
		fvh.itemView.setVisibility(View.VISIBLE);
		// The progress bar is hidden in every listed state. A state not listed here keeps whatever
		// text the row showed before.
		switch (mState) {
		case STATE_LOAD_MORE:
			fvh.tv_footer.setText("下拉加载更多聊天记录");
			fvh.pb_footer.setVisibility(View.GONE);
			break;
		case STATE_HIDE:
			fvh.itemView.setVisibility(View.GONE);
			break;
		case STATE_LOADING:
			fvh.tv_footer.setText("下拉加载更多聊天记录");
			fvh.pb_footer.setVisibility(View.GONE);
			break;
		case STATE_NO_MORE:
			fvh.tv_footer.setText(mContext.getResources().getString(
					R.string.state_not_more));
			fvh.pb_footer.setVisibility(View.GONE);
			break;
		case STATE_LOAD_ERROR:
			fvh.tv_footer.setText(mContext.getResources().getString(
					R.string.state_load_error));
			fvh.pb_footer.setVisibility(View.GONE);
			break;
		case STATE_REFRESHING:
			fvh.tv_footer.setText(mContext.getResources().getString(
					R.string.state_refreshing));
			fvh.pb_footer.setVisibility(View.GONE);
			break;
		case STATE_INVALID_NETWORK:
			fvh.tv_footer.setText(mContext.getResources().getString(
					R.string.state_network_error));
			fvh.pb_footer.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(
			ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_INFO) {
			return new InfoViewHolder(LayoutInflater.from(mContext).inflate(
					R.layout.fragment_msg_info_view, parent, false));
		}
		return new ViewHolder(LayoutInflater.from(mContext).inflate(
				R.layout.fragment_msg_text_view, parent, false));
	}

	@Override
	public int getItemViewType(int position) {
		// A non-zero type comes from the base class for its extra rows and is returned unchanged.
		int vt = super.getItemViewType(position);
		// only ordinary items (type 0) are split by message type
		if (vt != 0)
			return vt;

		if (position > mItems.size())
			return vt;

		TpMessages mItem = getItem(position);
		// A message of type 2 maps to VIEW_TYPE_INFO (2), and any other type, such as 1 or 5, maps
		// to VIEW_TYPE_TEXT (1).
		switch (mItem.getMsgType()) {
		case 2:
			return VIEW_TYPE_INFO;
		}

		return VIEW_TYPE_TEXT;
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder,
			TpMessages item, int position) {
		// Items with an empty nickname are still bound, with an empty name.
		String name = StringUtils.isEmpty(item.getNickName()) ? ""
				: item.getNickName() + ": ";
		if (holder instanceof ViewHolder) {
			ViewHolder vh = (ViewHolder) holder;
			// Zero means no color was given, so the layout's own text color is kept.
			if (mNameColor != 0) {
				vh.item_username.setTextColor(mNameColor);
			}
			vh.item_username.setText(name);
			if (mMsgColor != 0) {
				vh.item_msgtext.setTextColor(mMsgColor);
			}
			// The text size is passed so parsed emoji are sized to match the text.
			vh.item_msgtext.setText(EmojiManager.parse(item.getContents(),
					vh.item_msgtext.getTextSize()));
			// A time such as 12:30 is prefixed with today's date in yyyy-MM-dd form plus a space
			// before it is turned into a relative time.
			if (item.getAddTime().length() <= 8) {// 只有小时：分钟,少于等于8字符
				vh.item_msgtmr.setText(item.getAddTime());
				StringUtils.getCurrentDate();
				vh.item_msgtmr
						.setText(StringUtils
								.formatSomeAgo(StringUtils
										.getDataTime("yyyy-MM-dd ")
										+ item.getAddTime()));
			} else {
				vh.item_msgtmr.setText(StringUtils.formatSomeAgo(item
						.getAddTime()));
			}

			// An empty icon URL is passed as an empty string. widget_dface shows while loading,
			// and ic_launcher shows if loading fails.
			mImageLoader
					.load(StringUtils.isEmpty(item.getIconUrl()) ? ""
							: item.getIconUrl()).asBitmap()
					.placeholder(R.mipmap.widget_dface)
					.error(R.mipmap.ic_launcher).into(vh.item_portrait);
		}
		// Info rows show only an animated notice image and the message text, with no name, time or
		// avatar.
		if (holder instanceof InfoViewHolder) {
			InfoViewHolder vh = (InfoViewHolder) holder;
			mImageLoader.load(R.mipmap.ic_new1).asGif().into(vh.item_notice);
			vh.item_msgtext.setText(EmojiManager.parse(item.getContents(),
					vh.item_msgtext.getTextSize()));
		}
	}

	@Override
	public void addAll(List<TpMessages> items) {
		if (items == null)
			return;
		// Inserting at index 0 places a newly loaded page of earlier history above the current
		// rows. The whole list is redrawn afterwards, and even an empty list triggers that redraw.
		mItems.addAll(0, items);
		notifyDataSetChanged();
	}

	/**
	 * Holder for type 2 rows. ButterKnife.bind fills its fields through the matching generated
	 * ViewBinder.
	 */
	public static class InfoViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.username)
		TextView item_username;
		@Bind(R.id.msg_text)
		TextView item_msgtext;
		@Bind(R.id.iv_notice)
		ImageView item_notice;

		public InfoViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}
	}

	/**
	 * Holder for text rows, with its portrait, name, text and time views bound by ButterKnife in
	 * the constructor.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.iv_portrait)
		ImageView item_portrait;
		@Bind(R.id.username)
		TextView item_username;
		@Bind(R.id.msg_text)
		TextView item_msgtext;
		@Bind(R.id.msg_tmr)
		TextView item_msgtmr;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}
}
