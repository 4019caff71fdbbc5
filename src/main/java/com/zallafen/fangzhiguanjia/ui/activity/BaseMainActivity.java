package com.zallafen.fangzhiguanjia.ui.activity;

/**
 * Base of the main screens (LoginActivity, ShouYeActivity). They need exactly what BaseActivity
 * gives (baseSetContentView), so it is BaseActivity under this name.
 */
public abstract class BaseMainActivity extends BaseActivity {
}
