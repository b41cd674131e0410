/*
 * Hands the text back unchanged as a CharSequence; the textSize argument is not used.
 */
package com.evravex.app.controller;

/**
 * 聊天内容的表情解析。应用里的表情都是文字（Unicode 表情与颜文字，见打赏消息），没有表情图片，
 * TextView 按字号直接画出，所以内容原样显示；null 显示为空
 */
public class EmojiManager {

    public static CharSequence parse(String text, float textSize) {
        return text == null ? "" : text;
    }
}
