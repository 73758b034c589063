/*
 * Opens a URL in an in-app WebView under a page title, both taken from the intent. Launcher.launch
 * and the static launch write the "url" and "title" extras. onCreate reads the title before the
 * base class builds the screen. initViews reads the URL and wires a WebChromeClient that drives
 * the progress bar from the load progress.
 */
package com.galreria.xiaoqu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

import app.ui.base.BaseBindingActivity;

/**
 * Shows the page at the "url" extra under the "title" extra, with a progress bar while it loads.
 */
public final class WebActivity extends BaseBindingActivity<ViewDataBinding> {
    public static final Launcher launcher = new Launcher();

    public WebActivity() {
        super(R.layout.activity_web, "");
    }

    /**
     * Static shortcut that passes its arguments unchanged to the shared launcher.
     */
    public static final void launch(Context context, String url, String title) {
        launcher.launch(context, url, title);
    }

    @Override
    public void onCreate(Bundle savedState) {
        String title = getIntent().getStringExtra("title");
        setPageTitle(title == null ? "" : title);
        // The title is stored before super.onCreate runs, so the base class's creation already
        // sees it; a null extra becomes an empty title.
        super.onCreate(savedState);
    }

    @Override
    public void initViews() {
        final ProgressBar progress = findViewById(R.id.progress);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links clicked in the page load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // Shown while the page is partly loaded, e.g. a value of 60 shows the bar at 60;
                // at 100 it is hidden, and it reappears if a later navigation reports less than
                // 100.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing extra is loaded as an empty URL rather than null.
        webView.loadUrl(url == null ? "" : url);
    }

    public static final class Launcher {
        public final void launch(Context context, String url, String title) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }
}
