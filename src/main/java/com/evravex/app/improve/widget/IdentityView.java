/*
 * A text badge that shows "官方" or "作者" from the flags of an Author.Identity and is removed from
 * layout when neither flag applies.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evravex.app.improve.bean.simple.Author;

/**
 * 身份标识：官方人员显示"官方"，软件作者显示"作者"，都不是时不显示
 */
public class IdentityView extends TextView {

    public IdentityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Author.Identity identity) {
        // The official check comes first, so an identity with both flags set shows "官方". A null
        // identity hides the view.
        if (identity != null && identity.officialMember) {
            setText("官方");
            setVisibility(View.VISIBLE);
        } else if (identity != null && identity.softwareAuthor) {
            setText("作者");
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
