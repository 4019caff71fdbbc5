/*
 * Shows a two-page swipe guide whose pages are text views built in code, one per entry of PAGES,
 * each on the matching PAGE_COLORS background. A page listener shows the go button only on the
 * last page. Pressing the button records in prefs "fzgj" that the guide was seen, opens
 * ShouYeActivity and finishes the guide so Back does not return to it.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;

/**
 * First-run guide, opened by SplashActivity while prefs "Gui" is not 1. 立即体验 on the last page
 * stores "Gui"=1 and opens the home screen.
 */
public class GuideActivity extends AppCompatActivity {

    private static final String[] PAGES = {
            "纺织管家\n\n找面料 · 发采购 · 一站搞定",
            "买家发布求购\n卖家在线报价\n\n交易更放心"};
    /**
     * Indexed by the same position as PAGES, so it needs at least as many entries; colour i fills
     * page i.
     */
    private static final int[] PAGE_COLORS = {0xff2c8bf2, 0xff1bb28d};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        final Button go = (Button) findViewById(R.id.guide_go);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so comparing identity
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setText(PAGES[position]);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(PAGE_COLORS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With two pages the button appears only at position 1. The listener fires only
                // when the page changes, so on the first page the button keeps the visibility the
                // layout gives it.
                go.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("fzgj", MODE_PRIVATE).edit();
                editor.putInt("Gui", 1);
                // apply writes in the background; the stored 1 is the value that keeps the guide
                // from opening again.
                editor.apply();
                startActivity(new Intent(getApplicationContext(), ShouYeActivity.class));
                finish();
            }
        });
    }
}
