// Stand-in for SeparatedEditText: a single-line code input of at most maxLength characters (android:maxLength, else 6); clearText empties it.
package com.kenny.separatededittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class SeparatedEditText extends EditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * This is a plain single-line EditText with no separate cells drawn, unlike the library, which
     * draws one box per character.
     */
    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "maxLength") == null) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
    }

    public void clearText() {
        setText("");
    }
}
