/*
 * Builds the minus button, a numeric EditText and the plus button in code. The number is kept only
 * as the EditText's text and is clamped to mMin..mMax whenever it is read. mSteps maps each range
 * start to its step, so floorEntry finds the step of the range a value falls in. The step label is
 * refreshed after setPriceRange, setCurrentNum and clicks, but not while the user types.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

/**
 * 数量选择：减号、可输入的数字、加号。每次加减的步长由区间给出，如 "0:200;3000:500"
 * 表示 3000 以下每步 200，3000 起每步 500；数字不低于最小值，不高于最大值
 */
public class NumberPickerView extends LinearLayout implements View.OnClickListener {
    private final Button mMinus;
    private final Button mPlus;
    private final EditText mNum;
    private final TreeMap<Integer, Integer> mSteps = new TreeMap<>();
    /**
     * Defaults to 0 until setMinDefaultNum is called.
     */
    private int mMin;
    /**
     * There is no upper limit until setMaxValue is called.
     */
    private int mMax = Integer.MAX_VALUE;
    private TextView mStepView;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinus = new Button(context);
        mMinus.setText("-");
        mNum = new EditText(context);
        mNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNum.setGravity(Gravity.CENTER);
        mNum.setMinEms(3);
        mPlus = new Button(context);
        mPlus.setText("+");
        addView(mMinus);
        addView(mNum);
        addView(mPlus);
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
    }

    public void setMinDefaultNum(int min) {
        mMin = min;
    }

    public void setMaxValue(int max) {
        mMax = max;
    }

    /**
     * 区间以 ";" 分隔，每段 "起点:步长"；不成对的段略过
     */
    public void setPriceRange(String range) {
        mSteps.clear();
        for (String part : range.split(";")) {
            String[] pair = part.split(":");
            if (pair.length == 2) {
                // A start or step that is not a number makes Integer.valueOf throw, and this
                // method does not catch it.
                mSteps.put(Integer.valueOf(pair[0].trim()), Integer.valueOf(pair[1].trim()));
            }
        }
        showStep();
    }

    /**
     * 显示当前步长的文字控件
     */
    public void setShowStepNumView(TextView stepView) {
        mStepView = stepView;
    }

    /**
     * 以给定数字加上区间在该处的步长为当前数字（出价时即当前价加一次加价）
     */
    public void setCurrentNum(int num) {
        // With "0:200;3000:500", num 3000 finds the 3000 entry and becomes 3500, capped at mMax.
        // The result is not raised to mMin here.
        setNum(Math.min(mMax, num + step(mSteps.floorEntry(num))));
    }

    private void setNum(int num) {
        mNum.setText(String.valueOf(num));
        showStep();
    }

    private void showStep() {
        if (mStepView != null) {
            mStepView.setText("加价幅度：" + step(mSteps.floorEntry(getNumText())));
        }
    }

    private static int step(Map.Entry<Integer, Integer> step) {
        // A value below the first range start has no entry and gets step 0, so the buttons leave
        // it unchanged.
        return step == null ? 0 : step.getValue();
    }

    public void setTextWatcher(TextWatcher watcher) {
        mNum.addTextChangedListener(watcher);
    }

    /**
     * 当前数字，限在最小值与最大值之间；没填或填的不是数字时为最小值
     */
    public int getNumText() {
        int num;
        try {
            num = Integer.parseInt(mNum.getText().toString());
        } catch (NumberFormatException e) {
            num = mMin;
        }
        // With mMin 100, the text "50" reads as 100, and empty text reads as mMin.
        return Math.max(mMin, Math.min(mMax, num));
    }

    @Override
    public void onClick(View v) {
        int num = getNumText();
        if (v == mPlus) {
            // Plus uses the step of the range that contains num.
            setNum(Math.min(mMax, num + step(mSteps.floorEntry(num))));
        } else {
            // Minus uses lowerEntry, the range strictly below num, so stepping down undoes
            // stepping up. For example, 2800 plus 200 gives 3000, and 3000 minus 200 gives 2800
            // rather than 2500.
            setNum(Math.max(mMin, num - step(mSteps.lowerEntry(num))));
        }
    }
}
