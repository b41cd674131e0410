/*
 * Turns a DanmakuEntity into one styled line of text and sends it to every DanMuView registered
 * through add. The rich-text parts are joined in order with their colors, and the plain text is
 * used when no part yields any text. The broadcast flag picks the priority.
 */
package com.evravex.app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.anbetter.danmuku.DanMuView;
import com.anbetter.danmuku.model.DanMuModel;
import com.evravex.app.improve.bean.DanmakuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕：把 DanmakuEntity 的文字段（按各自颜色）拼成一条弹幕，交给添加过的弹幕视图
 */
public class DanMuHelper {
    /**
     * Views receive danmaku in the order they were added; a view added twice gets each danmaku
     * twice.
     */
    private final List<DanMuView> mDanMuViews = new ArrayList<>();

    public DanMuHelper(Context context) {
    }

    public void add(DanMuView danMuView) {
        mDanMuViews.add(danMuView);
    }

    /**
     * @param broadcast a broadcast danmaku goes ahead of the others
     */
    public void addDanMu(DanmakuEntity entity, boolean broadcast) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (entity.getRichText() != null) {
            for (DanmakuEntity.RichText part : entity.getRichText()) {
                // Icon parts have no art here and are left out.
                if (!"text".equals(part.getType()) || TextUtils.isEmpty(part.getContent())) {
                    continue;
                }
                int start = text.length();
                text.append(part.getContent());
                // Colors arrive as hex without the leading '#', so "ff0000" becomes red;
                // Color.parseColor throws IllegalArgumentException for any value it cannot read.
                if (!TextUtils.isEmpty(part.getColor())) {
                    text.setSpan(new ForegroundColorSpan(Color.parseColor("#" + part.getColor())), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (text.length() == 0 && entity.getText() != null) {
            text.append(entity.getText());
        }
        for (DanMuView view : mDanMuViews) {
            // Each view gets its own model, while the styled text object is shared among them.
            DanMuModel danMu = new DanMuModel();
            danMu.setText(text);
            danMu.setPriority(broadcast ? DanMuModel.HIGH : DanMuModel.NORMAL);
            view.add(danMu);
        }
    }
}
