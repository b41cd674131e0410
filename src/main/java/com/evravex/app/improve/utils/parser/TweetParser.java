/*
 * Turns a tweet body into a styled Spannable by running a fixed chain of rich-text passes from
 * RichTextParser and then rendering emoji. It can also strip HTML by replacing each PatternHtml
 * match with its first group. One shared instance is created eagerly and handed out by
 * getInstance.
 */
package com.evravex.app.improve.utils.parser;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.evravex.app.emoji.InputHelper;
import com.evravex.app.util.HTMLUtil;

import java.util.regex.Matcher;

public class TweetParser extends RichTextParser{
    private static TweetParser mInstance = new TweetParser();

    /**
     * 单例
     */
    public static TweetParser getInstance() {
        return mInstance;
    }

    /**
     * 解析单条推文
     *
     * @param context 上下文环境
     * @param body    解析的body
     */
    @Override
    public Spannable parse(final Context context, String body) {
        if (TextUtils.isEmpty(body)) return null;//body为空时,直接返回
        body = HTMLUtil.rollbackReplaceTag(body);//解析body
        // Each pass takes the previous pass's Spannable, so the at-user result feeds gist, git,
        // tag and link parsing in that order before emoji rendering.
        Spannable spannable = parseOnlyAtUser(context, body);//解析@
        spannable = parseOnlyGist(context, spannable);//解析代码片段
        spannable = parseOnlyGit(context, spannable);//解析代码片段
        spannable = parseOnlyTag(context, spannable);//解析标签
        spannable = parseOnlyLink(context, spannable);
        return InputHelper.displayEmoji(context.getResources(), spannable);
    }


    /**
     * 去除html
     */
    public Spannable clearHtmlTag(CharSequence html) {
        SpannableStringBuilder sb = new SpannableStringBuilder(html);
        Matcher html_matcher;
        String html_content; // 正则表达式比配的内容

        // Matching restarts on the whole updated text after every replacement, because replace
        // shifts the offsets; the loop ends only when no match is left.
        while (true) {
            html_matcher = PatternHtml.matcher(sb.toString());
            if (!html_matcher.find()) {
                break;
            }
            html_content = html_matcher.group(1);
            sb.replace(html_matcher.start(), html_matcher.end(), html_content);
        }

        return sb;
    }
}
