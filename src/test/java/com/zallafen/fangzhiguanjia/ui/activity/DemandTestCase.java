package com.zallafen.fangzhiguanjia.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/** The demand and quote jobs' set-up, made on the server as the other side or the operator would, and shared steps. */
abstract class DemandTestCase extends AppTestCase {
    /**
     * One password for every account these tests make.
     */
    static final String PW = "123456";

    /**
     * role 1 is the buyer and role 2 the seller, as the tests use them.
     */
    static String account(int role) {
        String phone = newPhone();
        signUp(phone, PW, role);
        return phone;
    }

    /**
     * kv holds key/value pairs, so its length must be even, or kv[i + 1] runs past the end.
     */
    static JsonObject call(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        return JsonParser.parseString(post(path, form.build())).getAsJsonObject();
    }

    /** The first row of the list answered, or the named field of the data object; a value of it. */
    static String first(String key, String path, String... kv) {
        // An empty data array throws here, so callers need the server to have at least one row.
        JsonObject answer = call(path, kv);
        return (answer.get("data").isJsonArray() ? answer.getAsJsonArray("data").get(0) : answer.get("data"))
                .getAsJsonObject().get(key).getAsString();
    }

    static String token(String phone) {
        return first("token", "/user/login.do", "phone", phone, "loginpassword", PW);
    }

    /** A demand (500 米) of the buyer with this token, open for days (0: closed at once); its id. */
    static String demand(String token, String name, String category, String type, String days) {
        // The id is read from the first row of the buyer's list, which must be the demand just
        // saved.
        call("/demand/saveDemand.do", "token", token, "productsname", name, "demand_img", "/d.png", "category1", category,
                "productstype", type, "buytextilesneed", "500", "buytextilesneedunit", "米", "needday", days);
        return first("buytextilesdemandid", "/demand/myDemandList.do", "token", token);
    }

    /** A quote (100 米 at price) of the seller with this token on the demand; its id. */
    static String quote(String token, String demandId, String price) {
        // As with demand, the first row of the seller's quote list must be this quote.
        call("/demandPrice/saveDemandPrice.do", "token", token, "buytextilesdemandid", demandId, "productsprice", price,
                "productssupply", "100", "productssupplyunit", "米", "productspic", "/q.png");
        return first("buytextilesdemandpriceid", "/demandPrice/myDemandPriceList.do", "token", token);
    }

    /** Saves an address; the id of the default one. */
    static String address(String token, String receiver, String isDefault) {
        // With isDefault "1", the first row of the list is taken as the default address.
        call("/addr/saveReceiveaddr.do", "token", token, "receiver", receiver, "phone", "13700000000", "addr", "柯桥1号",
                "defaultaddr", isDefault);
        return first("receiveaddrid", "/addr/findUserid.do", "token", token);
    }

    /** A passed quote ordered, paid, shipped and received: the demand is "4", the quote (1,1). */
    static void deal(String buyer, String seller, String demandId) {
        String quoteId = quote(seller, demandId, "10");
        // The quote must be passed before the buyer can order it.
        server.review(quoteId, true);
        String orderId = first("demandorderid", "/order/saveDO.do", "token", buyer, "demandpriceid", quoteId,
                "productsnum", "1", "receiveaddrid", address(buyer, "收货人", "1"));
        server.markPaid(orderId);
        server.deliver(orderId, "顺丰", "SF1");
        call("/order/receiveGoods.do", "token", buyer, "orderid", orderId);
    }

    /** Taps the + picture, answers the photo dialog and the gallery, and waits for the upload. */
    static void pickPhoto(Activity activity) throws IOException {
        // Clearing toasts first, so an earlier 上传成功 cannot end the wait before this upload.
        ShadowToast.reset();
        ((GridView) activity.findViewById(R.id.gv_photo)).performItemClick(null, 0, 0);
        answerPhotoPicker(activity);
        waitFor("the upload", () -> "上传成功".equals(lastToast()));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static ListView list(FragmentActivity tabs, int tab) {
        // Each tab's fragment is tagged "tab" plus its index. A tab not yet made gives null here
        // and throws.
        return (ListView) tabs.getSupportFragmentManager().findFragmentByTag("tab" + tab).getView().findViewById(R.id.lv_scdd);
    }

    /** The tab's list stops scrolling: its fragment asks for the next page. */
    static void loadMore(FragmentActivity tabs, int tab) {
        ((AbsListView.OnScrollListener) tabs.getSupportFragmentManager().findFragmentByTag("tab" + tab))
                .onScrollStateChanged(list(tabs, tab), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The user scrolls the tab's list to its last row. */
    static void scrollToEnd(FragmentActivity tabs, int tab) {
        // On an empty list this selects -1.
        list(tabs, tab).setSelection(list(tabs, tab).getCount() - 1);
        idle(100);
    }

    /** The texts of each row of the list, as its adapter shows them. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        // A null adapter gives no rows. getView with no recycled view builds every row, not only
        // those on screen.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }
}
