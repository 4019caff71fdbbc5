package com.zallafen.fangzhiguanjia.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;

/**
 * A row of text tabs over a container. The fragment of a tab is made the first time its tab is
 * chosen, then shown or hidden. Used by MyOfferActivity, MyPurchaseActivity, SCDDActivity and by
 * ProductFragment/NeedFragment.
 */
public abstract class TabsHelper implements View.OnClickListener {

    private FragmentManager fm;
    private int containerId;
    private TextView[] tabs;
    private Fragment[] fragments;

    public TabsHelper(FragmentManager fm, LinearLayout tabRow, int containerId, String... titles) {
        this.fm = fm;
        this.containerId = containerId;
        // Both arrays run parallel to titles. Index, position and tag are the same number.
        tabs = new TextView[titles.length];
        fragments = new Fragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(tabRow.getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            // The tag is a boxed Integer that onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
            // After a re-creation the fragment manager already holds the tabs made before.
            fragments[i] = fm.findFragmentByTag("tab" + i);
        }
    }

    /** Makes the fragment of tab {@code position}. */
    protected abstract Fragment newTab(int position);

    /**
     * Hides every other fragment already made, colours the tabs, and adds or shows the chosen one,
     * all in one transaction. position must be below the number of titles.
     */
    public void select(int position) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != position && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
            tabs[i].setTextColor(tabs[i].getResources().getColor(i == position ? R.color.maincolor : R.color.text_shen));
        }
        if (fragments[position] == null) {
            fragments[position] = newTab(position);
            // The constructor looks fragments up by this tag. Changing its format loses them after
            // re-creation.
            ft.add(containerId, fragments[position], "tab" + position);
        } else {
            ft.show(fragments[position]);
        }
        // commit() runs later and throws IllegalStateException once the host's state is saved, so
        // select only before then.
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        select((Integer) v.getTag());
    }
}
