/*
 * Abstract base keeping a progress bar and a web view that a subclass constructor hands in. It
 * declares no variables.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public final ProgressBar progress;
    public final WebView webview;

    public WebViewBindingBase(Object bindingComponent, View root, int localFieldCount, ProgressBar progress, WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.webview = webview;
    }
}
