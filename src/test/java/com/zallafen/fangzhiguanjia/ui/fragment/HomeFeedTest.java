/*
 * Tests the logged-out home feed against the test server's data: banner, hot categories, new
 * products and a running promotion. Taps are checked through the intents they start, consumed one
 * by one by started(). The flash-sale tests read the countdown's day, hour, minute and second
 * labels, both as shown and as a total number of seconds. Server state changed by a test (the
 * promotion's end) is restored in finally. The last test adds an interceptor to the shared HTTP
 * client so that one home request at a time fails.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.activity.BannerActivity;
import com.zallafen.fangzhiguanjia.ui.activity.FabricMarketActivity;
import com.zallafen.fangzhiguanjia.ui.activity.FlashSaleActivity;
import com.zallafen.fangzhiguanjia.ui.activity.MarketActicity;
import com.zallafen.fangzhiguanjia.ui.activity.newProductdetail;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The home feed (SyFragment, logged out) and the flash sale it leads to, with the promotion running or over. */
@Config(qualifiers = "w360dp-h1400dp")
public class HomeFeedTest extends AppTestCase {
    @Test
    public void homeFeedTapsOpenTheirScreens() {
        View root = home();
        assertTrue(texts(root).containsAll(Arrays.asList("限时促销", "热门分类", "新品推荐", "印花雪纺", "￥7.5/米")));
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("http://www.textile-app.example/app/activity.html", started(BannerActivity.class).getStringExtra("weburl"));
        tapText(root, "面料市场");
        started(FabricMarketActivity.class);
        GridView hot = (GridView) root.findViewById(R.id.gv_major);
        // The second hot-category cell (position 1) is 雪纺, sent with category ids 1 and 103.
        hot.performItemClick(hot.getChildAt(1), 1, 0);
        Intent market = started(MarketActicity.class);
        assertEquals(Arrays.asList("雪纺", "1", "103"), Arrays.asList(market.getStringExtra("Category2_name"),
                market.getStringExtra("Category1_id"), market.getStringExtra("Category2_id")));
        tapText(root, "印花雪纺");
        assertEquals("1003", started(newProductdetail.class).getStringExtra("shop_productsid"));
    }

    @Test
    public void flashSaleListCountsDownAndOpensAProduct() {
        tapText(home(), "更多 >");
        FlashSaleActivity flashSale = follow(FlashSaleActivity.class);
        View sale = flashSale.getWindow().getDecorView();
        waitFor("the promoted products", () -> texts(sale).contains("树脂拉链"));
        List<String> shown = texts(sale);
        assertTrue(shown.containsAll(Arrays.asList("全棉府绸", "涤纶春亚纺", "￥0.8/条")));
        assertFalse(shown.contains("印花雪纺"));
        TextView second = (TextView) sale.findViewById(R.id.second);
        // Two days and 23 hours is what an end just under 72 hours away gives, which is where the
        // finally in the next test sets it.
        assertEquals(Arrays.asList("2", "23"), Arrays.asList(text(sale, R.id.day), text(sale, R.id.hour)));
        String before = second.getText().toString();
        idle(2000);
        // After 2 seconds the seconds label must have changed, so the countdown is running.
        assertNotEquals(before, second.getText().toString());
        tapText(sale, "涤纶春亚纺");
        assertEquals("1002", started(newProductdetail.class).getStringExtra("shop_productsid"));
        // Once the activity is destroyed, a further 2 seconds must leave the seconds label
        // unchanged.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(flashSale);
        String left = second.getText().toString();
        idle(2000);
        assertEquals(left, second.getText().toString());
    }

    @Test
    public void withoutAPromotionTheHomeHasNoFlashSaleRow() {
        // Sets the promotion's end one second in the past, so no promotion is running.
        server.promotionEnds(System.currentTimeMillis() - 1000);
        try {
            List<String> shown = texts(home());
            assertFalse(shown.contains("限时促销"));
            assertTrue(shown.contains("印花雪纺"));
        } finally {
            // Sets the end 72 hours ahead again for the other tests.
            server.promotionEnds(System.currentTimeMillis() + 72 * 3600000L);
        }
    }

    /** The flash sale's row shown again after more products load counts on from the time it showed. */
    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void flashSaleRowCountsOnWhenShownAgain() {
        // This test uses a shorter screen than the class default.
        View root = openApp().getWindow().getDecorView();
        settle();
        waitFor("the flash sale", () -> texts(root).contains("限时促销"));
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler);
        int rows = list.getAdapter().getItemCount(), left = secondsLeft(root);
        // 61 s guarantees at least 60 seconds have passed on the clock the countdown reads.
        idle(61000); // a minute on, the list is scrolled down to load more products and back up
        // Scrolling far down reaches the list's end and loads more; scrolling back up shows the
        // flash-sale row again.
        list.scrollBy(0, 100000);
        waitFor("more products", () -> list.getAdapter().getItemCount() > rows);
        list.scrollBy(0, -100000);
        idle(0);
        // For example, if left was 259170, the row must now show 259110 or less.
        assertTrue(secondsLeft(root) <= left - 60);
    }

    /**
     * A home request that fails leaves out its part, loads the rest and ends the loading dialog; so does a promotion
     * answered with a status other than "1" (here while the product list fails).
     */
    @Test
    public void aFailedRequestStillLoadsTheRestOfTheHome() {
        // A one-element array lets the interceptor lambda see the path changed on each pass
        // through the loop.
        String[] failing = new String[1];
        // The interceptor stays on the shared client for every request that follows, not only the
        // home screen's.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            if (path.equals(failing[0])) {
                throw new IOException("no network");
            }
            // Only in the pass where the product list fails does the promotion answer with status
            // "0" instead of reaching the server.
            if (path.equals("/other/promotion.do") && failing[0].startsWith("/products")) { // no promotion
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json"), "{\"status\":\"0\",\"message\":\"暂无促销\"}")).build();
            }
            return chain.proceed(chain.request());
        }).build());
        for (String path : new String[]{"/other/carouselImage.do", "/other/image.do", "/other/promotion.do", "/products/findProductsList.do"}) {
            failing[0] = path;
            View root = openApp().getWindow().getDecorView();
            settle();
            // Whichever request fails, the loading dialog must end up dismissed.
            assertFalse(path, ShadowDialog.getLatestDialog().isShowing());
            // When the product list fails, the categories still show; in every other pass the new
            // products still show.
            assertTrue(path, texts(root).containsAll(path.startsWith("/products")
                    ? Arrays.asList("面料市场", "热门分类") : Arrays.asList("面料市场", "新品推荐")));
        }
    }

    private static View home() {
        View root = openApp().getWindow().getDecorView();
        waitFor("the new products", () -> texts(root).contains("新品推荐"));
        return root;
    }

    /** The time left that the flash sale's countdown shows, in seconds. */
    private static int secondsLeft(View root) {
        // For example, 2 days, 23 h, 59 m and 30 s give ((2·24+23)·60+59)·60+30 = 259170.
        return ((Integer.parseInt(text(root, R.id.day)) * 24 + Integer.parseInt(text(root, R.id.hour))) * 60
                + Integer.parseInt(text(root, R.id.minute))) * 60 + Integer.parseInt(text(root, R.id.second));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity the app started next, which must be of class cls (not launched). */
    private static Intent started(Class<?> cls) {
        // The intent is only peeked while waiting; getNextStartedActivity then takes it off the
        // queue, so each call checks the next started activity.
        waitFor(cls.getSimpleName() + " to be started", () -> peekStarted() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
