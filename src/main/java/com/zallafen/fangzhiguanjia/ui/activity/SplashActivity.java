/*
 * Shows a splash layout for 2 seconds, then opens the next screen and finishes itself so it leaves
 * the back stack. A stored Gui value of 1 in the fzgj preferences leads to ShouYeActivity. Any
 * other value, including the missing-value default of -1, leads to GuideActivity.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;

public class SplashActivity extends AppCompatActivity {
	private Intent it;
	private Bitmap bitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );

		ShareSDK.initSDK(this);
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older devices keep an opaque
		// status bar.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			Window window=getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_splash);
		MyAppalication app= ( MyAppalication ) getApplication();
		app.addActivity(this);
		SharedPreferences sharedPreferences = getSharedPreferences("fzgj", Activity.MODE_PRIVATE);
		int gui = sharedPreferences.getInt("Gui", -1);
		Handler han1 = new Handler();
		// Both branches post on a Handler created on the main thread, so the navigation runs on
		// the UI thread after the delay.
		if (gui==1) {
			han1.postDelayed( new Runnable() {
				public void run() {
					it = new Intent( getApplicationContext(),ShouYeActivity.class);
					startActivity( it );
					finish();
				}
			}, 2000 );
		}else{

			han1.postDelayed( new Runnable() {
				public void run() {
					it = new Intent( getApplicationContext(),GuideActivity.class );
					startActivity( it );
					finish();
				}
			}, 2000 );
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap=null;
		}
		System.gc();
	}
}
