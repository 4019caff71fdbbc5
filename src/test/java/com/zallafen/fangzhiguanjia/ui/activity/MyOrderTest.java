/*
 * Drives the buyer's order screens end to end against the server reached through post(). Each test
 * places product and demand orders over HTTP and moves them on (paid, shipped, received). It then
 * opens 我的订单 from the home screen and checks which status tab lists which order, what the detail
 * screen shows, and what the pay, receive, delete and buy-again taps do. The @Before step adds an
 * OkHttp interceptor that records every order id the server signed an Alipay string for, and pay()
 * compares that record with the one order tapped. Rows and detail screens are found through the
 * label "订单编号：" followed by the order id.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.FormBody;
import okhttp3.Response;

/**
 * The buyer's orders (我的 → 我的订单): the status lists of product and demand orders, the detail screen, paying an
 * unpaid order (Alipay answers unpaid here), confirming receipt of a shipped one, deleting, buying again. Orders are
 * placed and moved on by post(): payment is Alipay's notify (markPaid), shipping is the seller's (deliver).
 */
@Config(qualifiers = "w360dp-h1400dp")
public class MyOrderTest extends AppTestCase {
    /**
     * The buyer made before each test: its phone logs in through the app, its token signs the
     * server calls made as that buyer, and addr is the id of the one default address every order
     * here is placed with.
     */
    private String phone;
    private String token;
    private String addr;
    /** The orders the server signed an Alipay order string for (alipayInfo answered status "1"). */
    private final List<String> signed = new CopyOnWriteArrayList<>();

    /**
     * The client is rebuilt with the interceptor before any screen opens, so later requests sent
     * through OkHttpUtils pass through it; only then is the role 1 buyer signed up, logged in and
     * given an address.
     */
    @Before
    public void buyerWithAddress() {
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // peekBody reads up to 64 KiB of the answer without consuming it, so the caller still
            // receives the whole body.
            if (chain.request().url().encodedPath().equals("/alipay/alipayInfo.do")
                    && response.peekBody(65536).string().contains("\"status\":\"1\"")) {
                // The cast relies on alipayInfo being sent as a form; every field is scanned and
                // each orderid value is recorded, so one tap is expected to add exactly one id.
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) {
                    if (form.name(i).equals("orderid")) signed.add(form.value(i));
                }
            }
            return response;
        }).build());
        phone = newPhone();
        signUp(phone, "pw1234", 1);
        // call() has already asserted status "1", so data.token is present here.
        token = call("/user/login.do", "phone", phone, "loginpassword", "pw1234").getAsJsonObject("data").get("token").getAsString();
        call("/addr/saveReceiveaddr.do", "token", token, "receiver", "李四", "phone", "13600000000", "province", "浙江省",
                "city", "杭州市", "area", "西湖区", "addr", "文三路1号", "defaultaddr", "1");
        // The address just saved is the buyer's only one, so the first row is it.
        addr = call("/addr/findUserid.do", "token", token).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("receiveaddrid").getAsString();
    }

    /**
     * One product order is left unpaid, one is only paid (待发货), one is paid and delivered (待收货),
     * and one demand order is made; each status tab must list only its own order, and 全部 of the
     * product orders must leave out the demand order.
     */
    @Test
    public void listsSplitOrdersByStatusAndOpenDetail() {
        String unpaid = productOrder("1001", "米样", 2), paid = productOrder("1002", "现货", 100);
        String shipped = productOrder("1003", "现货", 30), demand = demandOrder();
        server.markPaid(paid);
        ship(shipped);
        MyOrderActivity orders = openOrders();
        waitFor("全部", () -> shows(orders, unpaid) && shows(orders, paid) && shows(orders, shipped));
        assertFalse(shows(orders, demand));
        tab(orders, "待付款", unpaid);
        assertFalse(shows(orders, paid) || shows(orders, shipped));
        tab(orders, "待发货", paid);
        assertFalse(shows(orders, unpaid) || shows(orders, shipped));
        tab(orders, "待收货", shipped);
        assertFalse(shows(orders, unpaid) || shows(orders, paid));

        // The shipped order was placed with quantity 30, hence the "x30" expected on its detail
        // screen.
        OrdereDetailActivity detail = detail(orders, shipped);
        assertEquals("待收货", text(detail, R.id.txt_type));
        assertEquals("现货", text(detail, R.id.txt_ptype));
        assertEquals("确认收货", text(detail, R.id.txt_sh_fk));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("x30"));

        clickText(orders, "采购订单");
        waitFor("采购订单 全部", () -> shows(orders, demand));
        assertFalse(shows(orders, unpaid));

        // turned, the screen shows one pair of lists, and 采购订单 the demand orders alone
        MyOrderActivity turned = Robolectric.buildActivity(MyOrderActivity.class, orders.getIntent()).setup().recreate().get();
        // Recreating the activity stands for a screen rotation; the demand order must still be
        // found only under 采购订单 afterwards.
        clickText(turned, "采购订单");
        waitFor("采购订单 after turning", () -> shows(turned, demand));
        assertFalse(shows(turned, unpaid));
    }

    @Test
    public void payUnpaidOrderFromListAndDetailStaysUnpaid() {
        String first = productOrder("1002", "现货", 100);
        // Nine orders here plus `last` and `first` make eleven unpaid product orders; the list is
        // expected to show one page of ten, with `first` left off.
        for (int i = 0; i < 9; i++) {
            productOrder("1004", "现货", 20);
        }
        String last = productOrder("1004", "现货", 20);
        String demand = demandOrder();
        MyOrderActivity orders = openOrders();
        tab(orders, "待付款", last);
        // one page of ten: the oldest of the eleven is not listed
        assertEquals(10, ((ListView) row(orders, last).getParent()).getAdapter().getCount());
        assertFalse(shows(orders, first));
        // The same order is paid twice, once from its list row and once from its detail screen,
        // and each time Alipay answers unpaid.
        pay(last, () -> row(orders, last).findViewById(R.id.txt_sh_fk).performClick());

        OrdereDetailActivity detail = detail(orders, last);
        assertEquals("待付款", text(detail, R.id.txt_type));
        pay(last, () -> detail.findViewById(R.id.txt_sh_fk).performClick());

        clickText(orders, "采购订单");
        tab(orders, "待付款", demand);
        OrdereDetailActivity demandDetail = detail(orders, demand);
        pay(demand, () -> demandDetail.findViewById(R.id.txt_sh_fk).performClick());
        // After three failed payments, both orders must still have server status "0".
        assertEquals("0", status(last));
        assertEquals("0", status(demand));
    }

    @Test
    public void confirmReceiptFromListAndDetailMovesOrderToDone() {
        String first = productOrder("1001", "米样", 3), second = productOrder("1003", "米样", 4);
        String waiting = productOrder("1002", "现货", 100), demand = demandOrder();
        // The two shipped product orders and the shipped demand order fill 待收货; `waiting` is only
        // paid, so it stays in 待发货.
        ship(first);
        ship(second);
        ship(demand);
        server.markPaid(waiting);
        MyOrderActivity orders = openOrders();
        tab(orders, "待收货", first);
        toast("收货成功", () -> row(orders, first).findViewById(R.id.txt_sh_fk).performClick());
        // After a receipt the list reloads: the received order leaves and the other one stays, and
        // after the second receipt only the empty-list text is left.
        waitFor("the list without the received order", () -> !shows(orders, first) && shows(orders, second));
        toast("收货成功", () -> row(orders, second).findViewById(R.id.txt_sh_fk).performClick());
        waitFor("the emptied list", () -> texts(orders.getWindow().getDecorView()).contains("暂无待收货订单"));
        assertFalse(shows(orders, second));
        tab(orders, "完成", first);

        // awaiting shipment: nothing to pay or receive, and it cannot be deleted
        tab(orders, "待发货", waiting);
        OrdereDetailActivity unshipped = detail(orders, waiting);
        assertEquals(View.GONE, unshipped.findViewById(R.id.txt_sh_fk).getVisibility());
        toast("当前订单不可删除", () -> unshipped.findViewById(R.id.txt_delete).performClick());

        clickText(orders, "采购订单");
        tab(orders, "待收货", demand);
        OrdereDetailActivity detail = detail(orders, demand);
        toast("收货成功", () -> detail.findViewById(R.id.txt_sh_fk).performClick());
        // A receipt confirmed on the detail screen closes it and opens the order list again, where
        // the demand order must be under 完成 and have server status "4".
        assertTrue(detail.isFinishing());
        MyOrderActivity again = follow(MyOrderActivity.class);
        clickText(again, "采购订单");
        tab(again, "完成", demand);
        assertEquals("4", status(demand));
        openTabsAndLeave(again, "待付款", "待发货", "待收货", "完成");
    }

    @Test
    public void ordersWithoutLoginShowNoSpinner() {
        MyOrderActivity orders = launch(MyOrderActivity.class, null);
        for (String tab : new String[]{"待付款", "待发货", "待收货", "完成"}) {
            clickText(orders, tab);
        }
        settle();
        assertNoSpinner(orders);
    }

    @Test
    public void deleteUnpaidOrdersAndBuyAgainFromFinishedOne() {
        String fromDetail = productOrder("1003", "米样", 2), shipped = productOrder("1001", "米样", 3);
        String fromList = productOrder("1001", "米样", 1);
        String paid = productOrder("1002", "现货", 100), done = demandOrder(), received = productOrder("1003", "米样", 5);
        server.markPaid(paid);
        ship(shipped);
        // Both orders are shipped and then received through the API, so each one ends up under 完成.
        for (String order : new String[]{done, received}) {
            ship(order);
            call("/order/receiveGoods.do", "token", token, "orderid", order);
        }
        MyOrderActivity orders = openOrders();
        waitFor("全部", () -> shows(orders, fromList) && shows(orders, fromDetail) && shows(orders, paid));
        toast("已删除", () -> row(orders, fromList).findViewById(R.id.txt_delete).performClick());
        assertFalse(shows(orders, fromList));
        // the unpaid order now sits in the row that showed the shipped one
        assertEquals("付款", ((TextView) row(orders, fromDetail).findViewById(R.id.txt_sh_fk)).getText().toString());
        toast("当前订单不可删除", () -> row(orders, paid).findViewById(R.id.txt_delete).performClick());
        // taps before the order's details have arrived do nothing
        CountDownLatch held = hold("/order/getOrderInfo.do");
        tapText(orders.getWindow().getDecorView(), "订单编号：" + fromDetail);
        OrdereDetailActivity detail = follow(OrdereDetailActivity.class);
        for (int id : new int[]{R.id.txt_delete, R.id.txt_again, R.id.txt_sh_fk}) {
            detail.findViewById(id).performClick();
        }
        assertNull(peekStarted());
        held.countDown();
        waitFor("the order detail", () -> text(detail, R.id.txt_ddbh).equals("订单编号：" + fromDetail));
        toast("已删除", () -> detail.findViewById(R.id.txt_delete).performClick());
        MyOrderActivity back = follow(MyOrderActivity.class);
        waitFor("全部 after deleting", () -> shows(back, paid));
        assertFalse(shows(back, fromList) || shows(back, fromDetail));

        // a product order is bought again on its product's page
        tab(back, "完成", received);
        // Buying again from a finished product order, from its row or from its detail, opens that
        // order's product (1003) on newProductdetail.
        row(back, received).findViewById(R.id.txt_again).performClick();
        assertEquals("1003", follow(newProductdetail.class).getIntent().getStringExtra("shop_productsid"));
        detail(back, received).findViewById(R.id.txt_again).performClick();
        newProductdetail product = follow(newProductdetail.class);
        waitFor("the product", () -> texts(product.getWindow().getDecorView()).contains("JH-1003"));

        clickText(back, "采购订单");
        tab(back, "完成", done);
        // Buying again from a finished demand order opens the seller's quote from demandOrder(),
        // priced 8.0 per 米, with its bottom bar shown.
        row(back, done).findViewById(R.id.txt_again).performClick();
        MyOffDetialActivity quote = follow(MyOffDetialActivity.class);
        waitFor("the quote", () -> texts(quote.getWindow().getDecorView()).contains("￥8.0/米"));
        assertEquals(View.VISIBLE, quote.findViewById(R.id.bottom).getVisibility());
    }

    // ---- the app's screens

    private MyOrderActivity openOrders() {
        // Logs in through the app's own screens, opens the Mine tab (ll_wd), then taps lin_shop to
        // reach the order list.
        ShouYeActivity home = logIn(openApp(), phone, "pw1234");
        home.findViewById(R.id.ll_wd).performClick();
        idle(100);
        home.findViewById(R.id.lin_shop).performClick();
        return follow(MyOrderActivity.class);
    }

    /**
     * Searches every text in the window, so an order counts as shown when its label is anywhere on
     * screen, not only in the current list.
     */
    private static boolean shows(Activity activity, String orderId) {
        return texts(activity.getWindow().getDecorView()).contains("订单编号：" + orderId);
    }

    /** Chooses a status tab and waits until its list shows the order. */
    private static void tab(Activity orders, String name, String orderId) {
        clickText(orders, name);
        waitFor(name + " list", () -> shows(orders, orderId));
    }

    /**
     * Climbs from the order's label up to the view whose parent is an AdapterView, which is the
     * whole list row holding that order's buttons; the test fails with the order id if no label is
     * found.
     */
    private static View row(Activity activity, String orderId) {
        View view = findText(activity.getWindow().getDecorView(), "订单编号：" + orderId);
        assertNotNull("no row for " + orderId, view);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Waits until txt_ddbh shows this order's number, so the screen's fields have loaded before
     * the caller reads or taps them.
     */
    private static OrdereDetailActivity detail(Activity orders, String orderId) {
        tapText(orders.getWindow().getDecorView(), "订单编号：" + orderId);
        OrdereDetailActivity detail = follow(OrdereDetailActivity.class);
        waitFor("the order detail", () -> text(detail, R.id.txt_ddbh).equals("订单编号：" + orderId));
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The toast record is cleared first, so an older toast with the same text cannot end the wait.
     */
    private static void toast(String text, Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor(text, () -> text.equals(lastToast()));
    }

    /** Alipay is handed the server's signed string for this order, and answers unpaid. */
    private void pay(String orderId, Runnable action) {
        signed.clear();
        toast("支付失败", action);
        assertEquals(Arrays.asList(orderId), signed);
    }

    // ---- set-up through the server, as the buyer, a seller, Alipay and the shipper would

    private static JsonObject call(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        JsonObject answer = JsonParser.parseString(post(path, body.build())).getAsJsonObject();
        assertEquals(path + ": " + answer, "1", answer.get("status").getAsString());
        return answer;
    }

    /**
     * Picks the price tier of the product whose price_name equals `tier`, with the last match
     * winning, then orders `num` of it to the buyer's address and returns the new
     * productsordersid.
     */
    private String productOrder(String productId, String tier, int num) {
        String priceId = null;
        for (JsonElement t : call("/products/productDetails.do", "productsid", productId).getAsJsonObject("data").getAsJsonArray("price")) {
            if (t.getAsJsonObject().get("price_name").getAsString().equals(tier)) {
                priceId = t.getAsJsonObject().get("price_id").getAsString();
            }
        }
        return call("/order/savePO.do", "token", token, "receiveaddrid", addr, "price_id", priceId, "productsnum", "" + num)
                .getAsJsonObject("data").get("productsordersid").getAsString();
    }

    /** A demand by this buyer, a seller's quote of 8.0/米 on it, and the buyer's order from that quote. */
    private String demandOrder() {
        // Each call signs up a new role 2 seller; the buyer posts a demand for 200, the seller
        // quotes 8.0 per 米, and the buyer orders 200 from that quote.
        String seller = newPhone();
        signUp(seller, "pw1234", 2);
        String sellerToken = call("/user/login.do", "phone", seller, "loginpassword", "pw1234").getAsJsonObject("data")
                .get("token").getAsString();
        call("/demand/saveDemand.do", "token", token, "productsname", "真丝双绉", "demand_img", "/seed/p1a.png", "category1", "1",
                "buytextilesneed", "200", "productstype", "0");
        // The first row of the buyer's demand list is taken to be the demand just saved.
        String demandId = call("/demand/myDemandList.do", "token", token).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("buytextilesdemandid").getAsString();
        call("/demandPrice/saveDemandPrice.do", "token", sellerToken, "buytextilesdemandid", demandId, "productsprice", "8.0",
                "productspic", "/seed/p2a.png", "productssupply", "500", "productssupplyunit", "米", "productstype", "0");
        String quoteId = call("/demandPrice/findDemandid.do", "buytextilesdemandid", demandId).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("buytextilesdemandpriceid").getAsString();
        return call("/order/saveDO.do", "token", token, "receiveaddrid", addr, "demandpriceid", quoteId, "productsnum", "200")
                .getAsJsonObject("data").get("demandorderid").getAsString();
    }

    /**
     * Both server steps must report true, which leaves the order awaiting receipt.
     */
    private static void ship(String orderId) {
        assertTrue(server.markPaid(orderId));
        assertTrue(server.deliver(orderId, "顺丰速运", "SF1234567890"));
    }

    /**
     * Reads ordersstatus from the order's detail as the buyer; the tests expect "0" for an unpaid
     * order and "4" for a received one.
     */
    private String status(String orderId) {
        return call("/order/getOrderInfo.do", "token", token, "orderid", orderId).getAsJsonObject("data")
                .get("ordersstatus").getAsString();
    }
}
