// Small stand-in replacement for CommonTitleBar (com.wuhenzhizao:titlebar) written for this project, which no registry serves here.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

/** A title bar built in code: back button on the left, title in the centre, text and image buttons on the right. */
public class CommonTitleBar extends RelativeLayout {

    private final ImageButton leftImageButton;
    private final ImageButton rightImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only centerText, rightText and rightImageResource are read here; the library's other
        // attributes, such as the left and centre types, have no effect, so the left image button
        // is always present.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        setMinimumHeight(dp(48));

        leftImageButton = imageButton(R.drawable.comm_titlebar_back_normal);
        addView(leftImageButton, params(ALIGN_PARENT_START));

        int rightImage = a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0);
        rightImageButton = imageButton(rightImage);
        rightImageButton.setVisibility(rightImage == 0 ? GONE : VISIBLE);
        addView(rightImageButton, params(ALIGN_PARENT_END));

        centerTextView = textView(a.getString(R.styleable.CommonTitleBar_centerText), 18);
        addView(centerTextView, params(CENTER_IN_PARENT));

        String rightText = a.getString(R.styleable.CommonTitleBar_rightText);
        rightTextView = textView(rightText, 15);
        rightTextView.setVisibility(rightText == null ? GONE : VISIBLE);
        addView(rightTextView, params(ALIGN_PARENT_END));
        a.recycle();
    }

    private ImageButton imageButton(int res) {
        ImageButton b = new ImageButton(getContext());
        b.setBackground(null);
        b.setPadding(dp(12), dp(12), dp(12), dp(12));
        if (res != 0) b.setImageResource(res);
        return b;
    }

    private TextView textView(CharSequence text, int sp) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextColor(Color.parseColor("#333333"));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(12), 0, dp(12), 0);
        t.setSingleLine();
        return t;
    }

    private LayoutParams params(int rule) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
