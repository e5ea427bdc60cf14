/*
 * Shows a web page inside the app under a title bar. start passes the URL and title as extras, and
 * onCreate reads them back. It sets the title, configures the WebView through the shared
 * configureWebView, and loads the URL. Link taps inside the page are handed to another app.
 * onDestroy clears the WebView, detaches it from the view tree, and destroys it before the
 * activity itself goes away.
 */
package com.elmerio.basemodule.widget.webviewactivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.zenrezo.vchat.R;

public class WebViewActivity extends BaseActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra("url_key", url)
                .putExtra("title_key", title == null ? "标题" : title);
        context.startActivity(intent);
    }

    private WebView webView;

    /**
     * Public and static so other screens can give their own WebView the same settings and link
     * handling.
     */
    public static void configureWebView(WebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        // Wide viewport together with overview mode makes the page scale to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);



        settings.supportMultipleWindows();



        // 点击的链接交给系统按Uri打开（如默认浏览器）
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The hit test result tells whether this navigation came from a tapped element.
                WebView.HitTestResult result = view.getHitTestResult();
                if (null == result) {
                    return false;
                }
                int type = result.getType();
                // A null or unknown hit type is treated as a redirect or script-driven load, and
                // returning false lets the WebView load it itself.
                if ( type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }

                Uri uri = Uri.parse(url);
                // Tapped links open through ACTION_VIEW in whatever app handles the URI, such as a
                // browser.
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from loading the URL. This also holds when no
                // app could open it and the exception was only logged.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_webview_layout);

        TitleView titleView = TitleView.getOrCreate(this);
        titleView.setTitle(this.getIntent().getStringExtra("title_key"));

        webView = (WebView) findViewById(R.id.webview);
        configureWebView(webView);
        webView.loadUrl(this.getIntent().getStringExtra("url_key"));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads empty HTML content so the current page stops before the WebView is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Clearing the field makes a second pass through onDestroy skip this block.
            webView = null;
        }
        super.onDestroy();
    }
}
