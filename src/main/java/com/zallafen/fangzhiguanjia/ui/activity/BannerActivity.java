package com.zallafen.fangzhiguanjia.ui.activity;

/**
 * The web page of a carousel picture (extra "weburl", from BuyerFragment and MultiAdapter):
 * WebActivity without flags.
 */
public class BannerActivity extends WebActivity {
}
