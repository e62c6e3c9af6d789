// Small stand-in replacement for XUI (com.xuexiang.xui) written for this project, which no registry serves here.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.xuexiang.xui.R;

/** An EditText whose validate() matches its text against app:met_regexp (default: a mainland mobile number). */
public class MaterialEditText extends EditText {

    private String regexp = "^1[3-9]\\d{9}$";

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
        String r = a.getString(R.styleable.MaterialEditText_met_regexp);
        if (r != null) regexp = r;
        a.recycle();
    }

    public boolean validate() {
        return getText().toString().matches(regexp);
    }
}
