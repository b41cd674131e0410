/*
 * Connects a face panel to one EditText. Emoji taps are inserted into that field through
 * InputHelper.input2OSC, the panel's delete key is forwarded to InputHelper.backspace on it, and
 * the panel's request to hide the keyboard is applied to the same field. The panel's pages come
 * from an EmojiRecyclerView that is given this view.
 */
package com.evravex.app.improve.emoji;

import android.content.Context;
import android.widget.EditText;

import com.evravex.app.emoji.Emojicon;
import com.evravex.app.emoji.InputHelper;
import com.evravex.app.improve.face.FacePanelView;
import com.evravex.app.improve.face.FaceRecyclerView;
import com.evravex.app.util.TDevice;

/**
 * Emoji View
 */
public class EmojiView extends FacePanelView {

    private EditText mEditText;
    public EmojiView(Context context,EditText edit) {
        super(context);
        mEditText=edit;
        setListener(new FacePanelListener() {
            @Override
            public void onDeleteClick() {
                InputHelper.backspace(mEditText);
            }

            @Override
            public void hideSoftKeyboard() {
                TDevice.hideSoftKeyboard(mEditText);
            }

            @Override
            public void onFaceClick(Emojicon v) {
                InputHelper.input2OSC(mEditText, v);
            }
        });
    }

    // 创建一个RecyclerView
	@Override
    protected FaceRecyclerView createRecyclerView() {
        FaceRecyclerView recyclerView = new EmojiRecyclerView(getContext(),this);

        return recyclerView;
    }
}
