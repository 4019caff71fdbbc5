/*
 * Shows one page in a WebView under the toolbar. The title and address come from the intent flags,
 * JavaScript is on, and links stay inside the view.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;

/**
 * A web page in a WebView, like pActivity. Flags 1 (from ZhuceActivity) shows the user agreement;
 * otherwise the page is the extra "weburl" (BannerActivity, the carousel's pages).
 */
public class WebActivity extends BaseActivity {

    private CustomToolBar tool;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_web);
        tool = (CustomToolBar) findViewById(R.id.tool);
        webView = (WebView) findViewById(R.id.webView);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
        String url;
        // Compares the whole flags value, so an intent carrying 1 plus any other flag bit takes
        // the else branch.
        if (getIntent().getFlags() == 1) {
            tool.settitle("用户协议");
            url = "http://app.weave-desk.example/app/agreement.html";
        } else {
            tool.settitle("详情");
            // Every other caller supplies the address in the "weburl" extra.
            url = getIntent().getStringExtra("weburl");
        }
        // Set before loadUrl, so scripts already run on the first page.
        webView.getSettings().setJavaScriptEnabled(true);
        //链接在当前WebView中打开，不跳转系统浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells WebView the load was handled here.
                return true;
            }
        });
        webView.loadUrl(url);
    }
}
