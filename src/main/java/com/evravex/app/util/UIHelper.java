/*
 * Starts screens. Most go through showSimpleBack, which packs a SimpleBackPage value and an
 * argument bundle into an intent for SimpleBackActivity. Detail pages go through DetailActivity
 * with a SubBean instead. clearAppCache empties the app's file and cache folders, and
 * showUserAvatar shows an image in a dialog.
 */
package com.evravex.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.detail.general.AuctionDetailFragment;
import com.evravex.app.improve.detail.v2.DetailActivity;
import com.evravex.app.main.subscription.NoticeSubFragment;
import com.evravex.app.main.subscription.UserFansSubFragment;
import com.evravex.app.ui.SimpleBackActivity;

import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.FileUtils;

import java.io.File;

/**
 * 界面跳转帮助类
 */
public class UIHelper {

    public static void showSimpleBack(Context context, SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        // SimpleBackActivity reads the page value and the arguments back under these two keys, so
        // both must stay in step with it.
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
        context.startActivity(intent);
    }

    public static void showLoginActivity(Context context) {
        LoginActivity.show(context);
    }

    /**
     * 某个用户关注的人
     */
    public static void showUserFollow(Context context, String uid) {
        showSimpleBack(context, SimpleBackPage.CATALOG_USER_FOLLOW, userArgs(uid));
    }

    /**
     * 某个用户的粉丝
     */
    public static void showUserFans(Context context, String uid) {
        showSimpleBack(context, SimpleBackPage.CATALOG_USER_FANS, userArgs(uid));
    }

    private static Bundle userArgs(String uid) {
        Bundle args = new Bundle();
        // The follow page and the fans page both read the user id under UserFansSubFragment's key.
        args.putString(UserFansSubFragment.BUNDLE_KEY_TAG, uid);
        return args;
    }

    /**
     * 打开详情页：moduleId 与 itemId 定出页面，moduleId 111 时 href 就是页面地址；
     * 条目类型、收藏状态、图片与作者不在详情页显示
     */
    public static void showDetail(Context context, int type, int moduleId, int itemId, String href, boolean fav,
                                  String img, String nick, String icon) {
        SubBean bean = new SubBean();
        // Only moduleId, itemId and href reach the bean, and moduleId is stored as its type.
        bean.setType(moduleId);
        bean.setId(itemId);
        bean.setHref(href);
        DetailActivity.show(context, bean);
    }

    /**
     * 某个主办方的全部公告
     */
    public static void showOriganNotice(Context context, String oid) {
        Bundle args = new Bundle();
        args.putString(NoticeSubFragment.BUNDLE_KEY_TAG, oid);
        showSimpleBack(context, SimpleBackPage.CATALOG_ORIGAN_NOTICE, args);
    }

    /**
     * 打开竞品或商品详情：条目的标题与正文
     */
    public static void showAuctionDetail(Context context, SubBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(AuctionDetailFragment.BUNDLE_KEY_BEAN, bean);
        showSimpleBack(context, SimpleBackPage.CATALOG_AUCTION_DETAIL, args);
    }

    /**
     * 清除设置页统计的缓存：内部文件与缓存目录、外部缓存目录和 SD 卡上的网络缓存
     */
    public static void clearAppCache(boolean showToast) {
        AppContext context = AppContext.getInstance();
        // Each folder keeps itself and loses only its contents. A null folder, such as an absent
        // external cache, is skipped by clearDir.
        clearDir(context.getFilesDir());
        clearDir(context.getCacheDir());
        clearDir(MethodsCompat.getExternalCacheDir(context));
        // The network cache folder under the SD card path, named by the HTTP library's config.
        clearDir(new File(FileUtils.getSDCardPath() + File.separator + HttpConfig.CACHEPATH));
        if (showToast) {
            AppContext.showToastShort("缓存清除成功");
        }
    }

    private static void clearDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are emptied first because File.delete fails on a folder that still
                // holds files. A delete that fails is ignored.
                clearDir(file);
                file.delete();
            }
        }
    }

    /**
     * 在对话框里显示用户的大头像
     */
    public static void showUserAvatar(Context context, String avatarUrl) {
        ImageView image = new ImageView(context);
        // Keeps the avatar's aspect ratio when the dialog sizes the view. The placeholder shows
        // until Glide's load finishes.
        image.setAdjustViewBounds(true);
        Glide.with(context).load(avatarUrl).placeholder(R.mipmap.widget_dface).into(image);
        new AlertDialog.Builder(context).setView(image).show();
    }
}
