// Stand-in for TUIKit: puts a message's text into a TextView; no emoji art is bundled here, so emoji codes stay as typed.
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.EditText;
import android.widget.TextView;

public class FaceManager {
    /** typing: the text goes into an input box, whose cursor then stays at the end. */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        textView.setText(text);
        if (typing && textView instanceof EditText && text != null) {
            ((EditText) textView).setSelection(text.length());
        }
    }
}
