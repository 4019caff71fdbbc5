/*
 * Shows a web page inside the app, under a toolbar whose back button closes the screen. onCreate
 * loads a fixed page into the WebView and turns on JavaScript. It then installs a WebViewClient so
 * that followed links load in the same WebView rather than leaving the app.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.view.CustomToolBar;

public class pActivity extends BaseActivity {


    private WebView webView;
    private CustomToolBar tool;


    private LinearLayout layout;
    private PopupWindow popupWindow;
    private int screenWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_p);
        WindowManager wm = this.getWindowManager();

        screenWidth = wm.getDefaultDisplay().getWidth();
        tool = (CustomToolBar) findViewById(R.id.tool);
        webView = (WebView) findViewById(R.id.webView);
        tool.setLeftvtnOnClick(new CustomToolBar.SetBackOnClick() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });

        webView.loadUrl("http://app.weave-desk.example/app/pt_colors.html");
        webView.getSettings().setJavaScriptEnabled(true);
        //重写shouldOverrideUrlLoading，链接在当前WebView中打开，不跳转系统浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }


}
