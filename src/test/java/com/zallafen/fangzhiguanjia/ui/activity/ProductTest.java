/*
 * Exercises the product detail screen and the buyer's favourites through the UI, then checks the
 * result on the server by posting directly. buyer() signs up and logs in a fresh phone number, so
 * each test starts with no favourites. product() opens a named item from the home feed and returns
 * only once both its name and its category are filled. The paging test records every pageNum that
 * an interceptor sees, which proves which pages were asked for after a failure, a refresh and a
 * server logout. The sharing tests read ShareSDK's records by index, counting from a size taken
 * before they act, so records from other tests don't matter.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.mycollection.MyfavoriteActivity;
import com.zallafen.fangzhiguanjia.utils.MyPicture;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.sharesdk.framework.ShareSDK;
import okhttp3.FormBody;
import wjj.com.myrecyclerview.view.SmartRecyclerview;

/** A product's detail screen (newProductdetail): tiers, favourite and share; the buyer's favourites; sharing the app. */
@Config(qualifiers = "w360dp-h1400dp")
public class ProductTest extends AppTestCase {
    @Test
    public void productDetailShowsTiersAndTakesFavourite() {
        View d = product(buyer(newPhone()), "全棉府绸");
        // Each price is paired with its minimum order length, giving three tiers, and the
        // composition comes from the same detail.
        assertTrue(texts(d).containsAll(Arrays.asList("15.0", ">1米起售", "12.5", ">50米起售", "10.8", ">1000米起售", "100%棉")));
        assertEquals(2, ((ViewPager) d.findViewById(R.id.vpshow)).getAdapter().getCount());
        d.findViewById(R.id.lin_sc).performClick();
        // The icon is identified by the resource id of the label's top drawable. The wait ends
        // once the UI swaps it, and the server's list is then checked separately.
        waitFor("the favourite", () -> icon(d) == R.drawable.product_collected);
        assertEquals(Arrays.asList("1001"), favourites());
        // A second tap toggles the favourite off. The server's list must then be empty, not just
        // the icon changed.
        d.findViewById(R.id.lin_sc).performClick();
        waitFor("the favourite removed", () -> icon(d) == R.drawable.product_nocollect);
        assertEquals(Arrays.asList(), favourites());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void favouritesLoadOnOpenAndOpenTheProduct() {
        String phone = newPhone();
        ShouYeActivity home = buyer(phone);
        String token = ((MyAppalication) RuntimeEnvironment.getApplication()).getToken();
        // The favourite is saved straight on the server before the Mine screen opens, so the
        // favourites list must come from loading on open, not from anything the UI did.
        post("/user/saveCollection.do", new FormBody.Builder().add("token", token).add("collectionproductsid", "1003")
                .add("collectiontype", "0").add("collectionstoreid", "N").build());
        home.findViewById(R.id.ll_wd).performClick();
        View mine = home.getWindow().getDecorView();
        idle(100);
        // Both icons are compared pixel for pixel with the bitmaps MyPicture decodes, which is why
        // this test runs in native graphics mode.
        assertTrue(shows(mine, R.id.img_bj, R.drawable.b_sc) && shows(mine, R.id.img_dd, R.drawable.b_qg));
        tapText(mine, "我的收藏");
        View list = follow(MyfavoriteActivity.class).getWindow().getDecorView();
        waitFor("the favourite", () -> texts(list).contains("印花雪纺"));
        // Once the first load has landed, the refresh indicator text must be gone.
        assertFalse(texts(list).contains("正在刷新..."));
        tapText(list, "印花雪纺");
        // getNextStartedActivity consumes the intent, so it is read once and then checked for both
        // its class and its extra.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(newProductdetail.class.getName(), open.getComponent().getClassName());
        assertEquals("1003", open.getStringExtra("shop_productsid"));
    }

    /**
     * Scrolling to the end asks for the next page: again after a failed try, page 2 after a pull to refresh; a login
     * ended on the server leaves the list as it was.
     */
    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void favouritesAskForTheNextPageAfterAFailureAndARefresh() {
        ShouYeActivity home = buyer(newPhone());
        String token = ((MyAppalication) RuntimeEnvironment.getApplication()).getToken();
        for (String id : new String[]{"1001", "1002", "1003", "1004", "1005"}) {
            post("/user/saveCollection.do", new FormBody.Builder().add("token", token).add("collectionproductsid", id)
                    .add("collectiontype", "0").add("collectionstoreid", "N").build());
        }
        // Holds the pageNum of each favourites request in order. The interceptor may run off the
        // test thread while the test reads the list, hence a CopyOnWriteArrayList.
        List<String> pages = new CopyOnWriteArrayList<>();
        // This is a one-element array so that the interceptor lambda sees the changes the loop
        // makes.
        boolean[] offline = {false};
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().equals("/user/myCollection.do")) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) {
                    if (form.name(i).equals("pageNum")) pages.add(form.value(i));
                }
                // The throw comes after the page is recorded, so the attempt still counts while
                // the list receives a network failure.
                if (offline[0]) throw new IOException("网络不可用");
            }
            return chain.proceed(chain.request());
        }).build());
        home.findViewById(R.id.ll_wd).performClick();
        idle(100);
        tapText(home.getWindow().getDecorView(), "我的收藏");
        SmartRecyclerview list = (SmartRecyclerview) follow(MyfavoriteActivity.class).findViewById(R.id.lv_scdd);
        // Keeps the token the list was opened with, so the last round can end exactly that login
        // on the server.
        String listed = ((MyAppalication) RuntimeEnvironment.getApplication()).getToken();
        waitFor("the favourites", () -> texts(list).contains("树脂拉链"));
        offline[0] = true;
        // Worked rounds. i=0 is offline, so the scroll asks for page 2 and fails. i=1 asks for
        // page 2 again and succeeds. i=2 refreshes (page 1) and then scrolls (page 2). i=3 ends
        // the login, then refreshes and scrolls (pages 1 and 2). Together with the first load's
        // page 1, this gives the seven entries asserted below.
        for (int i = 0; i < 4; i++) {
            if (i == 1) offline[0] = false;
            if (i == 3) post("/user/logout.do", new FormBody.Builder().add("token", listed).build());
            if (i >= 2) list.refresh();
            settle();
            // Scrolling up and then down crosses the end of the list again, so load-more fires
            // even when the list already sits at its bottom.
            list.scrollBy(0, -5000);
            list.scrollBy(0, 5000);
            // Advances the looper clock by 3.1 s before settling, so timed work started by the
            // scroll runs within this round.
            idle(3100);
            settle();
        }
        assertEquals(Arrays.asList("1", "2", "2", "1", "2", "1", "2"), pages);
        // After the login is ended, the refresh must not clear the list: product 1001 is still
        // shown.
        assertTrue(texts(list).contains("全棉府绸"));
    }

    @Test
    public void sharingAProductAndTheAppTellsTheResult() {
        ShouYeActivity home = buyer(newPhone());
        View d = product(home, "印花雪纺");
        // Records are read from this index on, so shares made earlier in the same process are
        // ignored.
        int shared = ShareSDK.getShareRecords().size();
        d.findViewById(R.id.right_btn).performClick();
        // The share entry is in the overflow popup that right_btn opens.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "分享");
        pick(0, "分享成功");
        ShareSDK.ShareRecord record = ShareSDK.getShareRecords().get(shared);
        // Platform 0 is Wechat. The link is the class's share prefix followed by the product id
        // 1003.
        assertEquals(Arrays.asList("Wechat", "印花雪纺", newProductdetail.sharep + "1003"),
                Arrays.asList(record.platform, record.params.get("title"), record.params.get("url")));
        home.findViewById(R.id.ll_wd).performClick();
        View mine = home.getWindow().getDecorView();
        mine.findViewById(R.id.lin_share).performClick();
        // The Mine screen's share goes to platform 1, WechatMoments, with the app's name as its
        // title.
        pick(1, "分享成功");
        record = ShareSDK.getShareRecords().get(shared + 1);
        assertEquals(Arrays.asList("WechatMoments", "纺织管家"), Arrays.asList(record.platform, record.params.get("title")));
        // While a failure is set, each share must report failure. The finally block clears it so
        // that later tests share normally.
        ShareSDK.setFailure(new IllegalStateException("客户端未安装"));
        try {
            d.findViewById(R.id.newp_share).performClick();
            pick(0, "分享失败");
            mine.findViewById(R.id.lin_share).performClick();
            pick(1, "分享失败");
        } finally {
            ShareSDK.setFailure(null);
        }
        // Only the two successful shares were added to the records.
        assertEquals(shared + 2, ShareSDK.getShareRecords().size());
    }

    @Test
    public void tapsBeforeTheProductHasLoadedDoNothing() {
        buyer(newPhone());
        newProductdetail detail = launch(newProductdetail.class, new Intent(RuntimeEnvironment.getApplication(),
                newProductdetail.class).putExtra("shop_productsid", "9999"));
        settle();
        int shared = ShareSDK.getShareRecords().size();
        // On a detail that was never filled, share, buy and chat must neither share anything nor
        // start an activity, as the two checks after the popup confirm.
        for (int id : new int[]{R.id.newp_share, R.id.goumai, R.id.lin_talk}) {
            detail.findViewById(id).performClick();
        }
        detail.findViewById(R.id.right_btn).performClick();
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "分享");
        assertEquals(shared, ShareSDK.getShareRecords().size());
        assertNull(peekStarted());
    }

    /** A buyer account with this phone, logged in through the app; its home screen. */
    private static ShouYeActivity buyer(String phone) {
        signUp(phone, "abc123", 1);
        return logIn(openApp(), phone, "abc123");
    }

    /** Opens the product with this name from the home feed; its detail screen once loaded. */
    private static View product(ShouYeActivity home, String name) {
        View root = home.getWindow().getDecorView();
        waitFor("the home feed", () -> texts(root).contains("新品推荐"));
        tapText(root, name);
        View d = awaitStarted(newProductdetail.class).getWindow().getDecorView();
        // The name alone is not enough. txt_pl must also be non-empty before callers start tapping
        // the detail's buttons.
        waitFor("the product and its category", () -> texts(d).contains(name) && !((TextView) d.findViewById(R.id.txt_pl)).getText().toString().isEmpty());
        return d;
    }

    /** Picks this platform in the share dialog; the toast must tell this result. */
    private static void pick(int platform, String told) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the title first, so a different dialog is never clicked by index.
        assertEquals("分享到", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(platform);
        idle(100);
        assertEquals(told, lastToast());
        // Choosing a platform must also close the chooser.
        assertFalse(dialog.isShowing());
    }

    /** Whether the icon with this id beside the Mine screen's label shows this picture. */
    private static boolean shows(View mine, int id, int picture) {
        // Bitmap.sameAs compares size, configuration and pixels, so a different picture of the
        // same size still fails.
        return ((BitmapDrawable) ((ImageView) mine.findViewById(id)).getDrawable()).getBitmap()
                .sameAs(new MyPicture().readBitMap(RuntimeEnvironment.getApplication(), picture));
    }

    /**
     * Returns the resource id that the favourite label's top drawable was created from. This tells
     * collected from not collected without comparing pixels.
     */
    private static int icon(View detail) {
        return shadowOf(((TextView) detail.findViewById(R.id.txt_sc)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** The ids of the products the logged-in user has favourited, as the server holds them. */
    private static List<String> favourites() {
        String token = ((MyAppalication) RuntimeEnvironment.getApplication()).getToken();
        // Queries with the current login's token and collectiontype 0, the type the saves use, and
        // collects each entry's productsid in reply order. An empty data array gives an empty
        // list.
        String answer = post("/user/myCollection.do", new FormBody.Builder().add("token", token).add("collectiontype", "0").build());
        List<String> ids = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("productsid").getAsString());
        }
        return ids;
    }
}
