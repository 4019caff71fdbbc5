/*
 * Checks search and the fabric market against a catalogue of five known products. products()
 * reduces a list's texts to those names in screen order. shows() and leads() wait on that list,
 * which lets the tests follow category choices, sort order, paging and the title-box filter.
 * search() drives SearchActivity from the home box, and started() consumes the next started
 * intent, so routing is checked by target class without running it: a guest goes to login, a
 * role-2 account to CgActivity, and a buyer to the market.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Search (SearchActivity and its history) by role, and the fabric market (MarketActicity) it and the home lead to. */
public class SearchMarketTest extends AppTestCase {
    private static final List<String> PRODUCTS = Arrays.asList("全棉府绸", "涤纶春亚纺", "印花雪纺", "精梳棉汗布", "树脂拉链");

    @Test
    public void fabricMarketFiltersSortsSearchesAndLoadsMore() {
        View home = openApp().getWindow().getDecorView();
        waitFor("the hot categories", () -> home.findViewById(R.id.gv_major) != null);
        GridView hot = (GridView) home.findViewById(R.id.gv_major);
        // The first hot category opens the market preset to 全棉布.
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        MarketActicity market = awaitStarted(MarketActicity.class);
        View m = market.getWindow().getDecorView();
        shows(m, "全棉府绸");
        assertEquals("全棉布", text(m, R.id.txt_cate));

        settle();
        m.findViewById(R.id.txt_cate).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle(100);
        assertEquals(Arrays.asList("梭织面料", "针织面料", "辅料", "全棉布", "涤纶布", "雪纺"), texts(pop));
        tapText(pop, "雪纺");
        shows(m, "印花雪纺");
        assertEquals("雪纺", text(m, R.id.txt_cate));
        m.findViewById(R.id.txt_cate).performClick();
        View pop2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle(100);
        tapText(pop2, "针织面料");
        // Picking a top-level kind reloads the popup's subcategories, which the test waits for
        // before tapping one.
        waitFor("the knit categories", () -> texts(pop2).contains("罗纹"));
        tapText(pop2, "汗布");
        shows(m, "精梳棉汗布");

        // txt_zh restores the default order. The first tap on txt_jg sorts by rising price and the
        // second reverses it, so the leaders change each time.
        m.findViewById(R.id.txt_zh).performClick();
        leads(m, "全棉府绸", "涤纶春亚纺");
        m.findViewById(R.id.txt_jg).performClick();
        leads(m, "树脂拉链", "涤纶春亚纺");
        assertEquals("价格由低到高", text(m, R.id.txt_jg));
        m.findViewById(R.id.txt_jg).performClick();
        leads(m, "精梳棉汗布", "全棉府绸");
        RecyclerView list = (RecyclerView) m.findViewById(R.id.gv_shop);
        // Scrolls far down to load more, then keeps nudging the list until the 没有更多了 footer is
        // laid out with a real height.
        list.scrollBy(0, 5000);
        idle(3100);
        waitFor("the end of the list", () -> {
            list.scrollBy(0, 100);
            View end = findText(list, "没有更多了");
            return end != null && end.getHeight() > 0;
        });
        ((EditText) m.findViewById(R.id.toolbar_title_edt)).setText("棉");
        shows(m, "精梳棉汗布", "全棉府绸");
    }

    @Test
    public void buyerSearchOpensTheMarketAndItsHistoryRepeatsIt() {
        String phone = newPhone();
        signUp(phone, "abc123", 1);
        ShouYeActivity home = logIn(openApp(), phone, "abc123");
        // A buyer's search opens the market with the words in its title box. The same words are
        // then tapped on the search screen to repeat the search.
        search(home, "雪纺");
        View m = awaitStarted(MarketActicity.class).getWindow().getDecorView();
        shows(m, "印花雪纺");
        assertEquals("雪纺", text(m, R.id.toolbar_title_edt));
        home.findViewById(R.id.toolbar_title_edt).performClick();
        tapText(follow(SearchActivity.class).getWindow().getDecorView(), "雪纺");
        shows(awaitStarted(MarketActicity.class).getWindow().getDecorView(), "印花雪纺");
    }

    @Test
    public void searchRoutesByRole() {
        ShouYeActivity home = openApp();
        // Empty words are refused before any screen is started.
        search(home, "");
        assertEquals("搜索不能为空", lastToast());
        assertNull(peekStarted());
        SearchActivity search = search(home, "棉");
        // A guest is sent to login both from the search button and from tapping the 棉 text with
        // the box emptied.
        started(LoginActivity.class);
        ((EditText) search.findViewById(R.id.edt_search)).setText("");
        tapText(search.getWindow().getDecorView(), "棉");
        started(LoginActivity.class);
        String phone = newPhone();
        signUp(phone, "abc123", 2);
        search(logIn(home, phone, "abc123"), "棉");
        // Role 2 goes to CgActivity, with the words passed as the search_name extra.
        assertEquals("棉", started(CgActivity.class).getStringExtra("search_name"));
    }

    /** From the home screen's search box: types the words on the search screen and taps its search button. */
    private static SearchActivity search(ShouYeActivity home, String words) {
        home.findViewById(R.id.toolbar_title_edt).performClick();
        SearchActivity search = follow(SearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_search)).setText(words);
        search.findViewById(R.id.right).performClick();
        idle(100);
        return search;
    }

    /** The activity the app started next, which must be of class cls (not launched). */
    private static Intent started(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the market lists exactly these products, in this order. */
    private static void shows(View m, String... names) {
        List<String> want = Arrays.asList(names);
        waitFor("the products " + want, () -> products(m).equals(want));
    }

    /** Waits until the market's list begins with these products, in this order. */
    private static void leads(View m, String... names) {
        List<String> want = Arrays.asList(names);
        // The size check comes first, so subList is never called while the list is still shorter
        // than wanted.
        waitFor("the products " + want + " first", () -> products(m).size() >= want.size() && products(m).subList(0, want.size()).equals(want));
    }

    private static List<String> products(View m) {
        // Keeps only catalogue names, in the order texts() yields them. Prices and labels on the
        // same rows are dropped.
        return texts(m.findViewById(R.id.gv_shop)).stream().filter(PRODUCTS::contains).collect(Collectors.toList());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
