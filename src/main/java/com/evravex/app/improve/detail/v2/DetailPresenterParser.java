/*
 * Loads one item's detail page for the detail screen: getDetail works out a URL from the bean's
 * type, href and id on a background thread, scrapes the page with Jsoup into that same bean, then
 * posts a message to handlerMsg. The handler turns the message into either an error layout or
 * success calls on both views. mUrl and mBean are shared between the worker thread and whoever
 * reads them afterwards.
 */
package com.evravex.app.improve.detail.v2;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evravex.app.api.ApiHttpClient;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.util.StringUtils;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DetailPresenterParser extends DetailPresenter
{
	/**
	 * Stays null until the background run in getDetail assigns it.
	 */
	private String mUrl;
	public static final int timeout = 5000;
	public static final String useragent = "Mozilla/5.0";
	public static final String urlencodde = "UTF-8";
	DetailPresenterParser(DetailContract.View mView, DetailContract.EmptyView mEmptyView, SubBean mBean,
						  String ident)
	{
		super(mView, mEmptyView, mBean, ident);

	}

	public String getUrl()
	{
		return mUrl;
	}

	/**
	 * Created with the no-argument constructor, so messages are handled on the looper of the
	 * thread that builds the presenter. what 1 means failure; any other value means success.
	 */
	private Handler handlerMsg = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
				mEmptyView.showErrorLayout(3);
			else {
				mView.showGetDetailSuccess(mBean);
				mEmptyView.showGetDetailSuccess(mBean);
			}
		}
	};

	@Override
	public void getDetail()
	{
		AppOperator.runOnThread(new Runnable() {
			@Override
			public void run()
			{
				String url;
				// Type 4 puts the href in the username parameter; type 111 uses the href as the
				// full URL; any other type uses a path, e.g. type 7, id 42 gives PAGE_URL +
				// "mobile/7-0-42-1.html".
				if (mBean.getType() == 4) {
					url = String.format(
							ApiHttpClient.PAGE_URL + "mobile/index" +
									".php?moduleid=%s&username=%s&action=news&itemid=%s",
							mBean.getType(), mBean.getHref(), mBean.getId());
				} else if (mBean.getType() == 111) {
					url = mBean.getHref();
				} else {
					url = String.format(ApiHttpClient.PAGE_URL + "mobile/%s-0-%s-1.html",
							mBean.getType(), mBean.getId());
				}
				mUrl = url;
				// Only type 111 can reach this with an empty URL, namely when the href is empty.
				if (StringUtils.isEmpty(mUrl)) {
					handlerMsg.sendEmptyMessage(1);
					return;
				}
				try {
					// At SDK 19 or lower nothing is fetched, yet success is still reported with
					// the bean unchanged.
					if (Build.VERSION.SDK_INT > 19) {
						Document doc = Jsoup.connect(url).timeout(timeout)
											.method(Connection.Method.GET)
											.userAgent(useragent)
											.execute()
											.parse();
						mBean.setBody(doc.body().getElementsByClass("main").html());
						// The whole text of the content elements is joined into a single tag.
						mBean.setTags(new String[]{doc.body()
															.getElementsByClass("content")
															.text()});
						// A title already present in the bean wins over the scraped one.
						if (TextUtils.isEmpty(mBean.getTitle()))
							mBean.setTitle(doc.getElementsByClass("title").text());
					}
					// A fresh Message has what 0, so the handler takes the success branch.
					Message msg = new Message();
					handlerMsg.sendMessageDelayed(msg, 10);
				}
				catch (IOException e) {
					e.printStackTrace();
					handlerMsg.sendEmptyMessage(1);
				}
			}
		});
	}
}
