/*
 * Carries one danmaku as parsed data: the int type can be set, while text and the RichText
 * segments, each holding a string type, content and color, are only read.
 */
package com.evravex.app.improve.bean;

import java.util.List;

/**
 * 弹幕：类型、文字，以及分段的富文本（文字段带颜色，图标段只有类型）
 */
public class DanmakuEntity {
    private int type;
    private String text;
    /**
     * Null until something assigns it; this class offers no setter for it.
     */
    private List<RichText> richText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public List<RichText> getRichText() {
        return richText;
    }

    public static class RichText {
        private String type;
        private String content;
        private String color;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        /**
         * RRGGBB without '#', or null.
         */
        public String getColor() {
            return color;
        }
    }
}
