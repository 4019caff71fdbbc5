/*
 * Base for the app's activities: on creation it registers the activity with the application
 * object, installs a shared base layout and passes its status-bar placeholder view to the
 * translucent-window helper. Subclasses call baseSetContentView after super.onCreate to put their
 * own layout inside that base layout.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.utils.Utils;

public abstract class BaseActivity extends AppCompatActivity  {
    private LinearLayout llContent;
    private View statues;
    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAppalication app= (MyAppalication) getApplication();
        app.addActivity(this);
        utils=new Utils();
        setContentView(R.layout.layout_baseactivity);
        statues=findViewById(R.id.statues);
        utils.setTranslucentWindows(this,statues);
    }

    /**
     * Depends on onCreate having already set the base layout, since the content container is
     * looked up in it; each call appends another view rather than replacing the previous one.
     */
    public void baseSetContentView(int layoutResID) {
        llContent=((LinearLayout)findViewById(R.id.content));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v= inflater.inflate( layoutResID, null);
        llContent.addView(v);
    }



}
