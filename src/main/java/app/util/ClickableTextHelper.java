package app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClickableTextHelper {
    public static final ClickableTextHelper INSTANCE = new ClickableTextHelper();

    /** The agreement page, the same one the one-key login page links to. */
    public static final String PRIVACY_URL = "http://www.app.example/faq/privacy.html";

    private ClickableTextHelper() {
    }

    /**
     * Makes every 《…》 in the text a link that opens the agreement page. The view showing it needs
     * LinkMovementMethod for taps to reach the links.
     */
    public final CharSequence linkify(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Pattern.compile("《[^》]*》").matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    widget.getContext().startActivity(intent);
                }
            }, matcher.start(), matcher.end(), 0);
        }
        return spannable;
    }
}
