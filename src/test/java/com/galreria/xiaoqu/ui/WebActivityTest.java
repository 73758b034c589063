/*
 * Checks that the Me tab's share entry, once visible, opens the web page at the backend's share
 * URL for the signed-in user (id 2001, which the URL ends with) with JavaScript enabled.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import app.album.preview.PersonalFragment;
import com.galreria.xiaoqu.R;
import org.junit.Test;

public class WebActivityTest extends MeTabTestBase {

    @Test
    public void theShareLinkOpensInTheWebPage() {
        PersonalFragment me = meTab(logIn("13800002001"));
        assertTrue(settle(() -> me.getBinding().shareEntry.getVisibility() == View.VISIBLE));
        me.getBinding().shareEntry.performClick();
        WebActivity web = next(WebActivity.class);
        WebView page = web.findViewById(R.id.webview);
        assertEquals(backend.url() + "share?u=2001", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
