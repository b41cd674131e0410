/*
 * A plain ListView subclass that only passes the XML-inflation constructor's context and
 * attributes to ListView.
 */
package com.evravex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ChatListView extends ListView {

    public ChatListView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

}
