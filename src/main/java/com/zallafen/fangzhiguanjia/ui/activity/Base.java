package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.utils.Status;

/**
 * Template for screens that name their layout in bindLayout(): onCreate reads the intent
 * (initParms), shows the layout, looks up the views (initView) and sets the listeners
 * (setListener). Clicks on views given this activity as listener go to widgetClick.
 */
public abstract class Base extends AppCompatActivity implements View.OnClickListener {

    public abstract void widgetClick(View v);

    public abstract void initParms(Intent parms);

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void setListener();

    /**
     * The order matters. The intent is read first, so initView can use those values. The content
     * view is set before initView, so lookups find the views. Listeners come last, on views that
     * now exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAppalication app = (MyAppalication) getApplication();
        app.addActivity(this);
        initParms(getIntent());
        // With a null parent, the layout params of the XML root are ignored.
        View view = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(view);
        initView(view);
        setListener();
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns the translucent (immersive) status bar on or off for this screen.
     */
    public void setSetStatusBarColor(boolean on) {
        new Status().setTranslucentStatus(getWindow(), on);
    }

    /**
     * Starts clz from this activity with an empty intent.
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }
}
