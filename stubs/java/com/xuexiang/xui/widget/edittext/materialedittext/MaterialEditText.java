// Small stand-in replacement for XUI (com.xuexiang.xui) written for this project, which no registry serves here.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText whose validate() checks that its text is a mainland mobile number. */
public class MaterialEditText extends EditText {

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean validate() {
        return getText().toString().matches("^1[3-9]\\d{9}$");
    }
}
