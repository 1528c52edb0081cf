/*
 * Opens a WebView whose action-bar title and URL are read once from the launching intent's extras,
 * EXTRA_WEB_TITLE and EXTRA_WEB_URL; MoreWebActivity reuses it as is.
 */
package com.galnorex.takeout.ui.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity;
import com.galnorex.takeout.utils.Consts;

/**
 * 网页: 标题取 web_title，加载 web_url
 */
public class SupplierWebActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        injectViews();
        actionBar.setTitle(getIntent().getStringExtra(Consts.EXTRA_WEB_TITLE));
        WebView webView = findViewById(R.id.web_webview);
        // Scripts on the loaded page run only because of this setting; WebView disables JavaScript
        // by default.
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置了 WebViewClient 后链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(Consts.EXTRA_WEB_URL));
    }
}
