/*
 * Tests the seller's side of demand orders. Orders are made straight through the server API by
 * sell(). Its first call signs up the seller (role 2) and the buyer (role 1), keeps their tokens
 * and saves a buyer address. Each call then posts a demand, a seller quote of 12.5 per 米 with
 * postage 10, and the buyer's order for n 米, and returns the new order id. The UI is reached
 * through soldOrders(), which logs the seller in only once and keeps that home activity in a
 * field, so later calls just tap the 售出订单 row again. Helpers read the visible texts, find an
 * order's row by its 订单编号 label, and check the buyer's side through API calls that must answer
 * status "1".
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallafen.fangzhiguanjia.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.FormBody;

/** The seller's sold orders (我的 → 售出订单): lists, detail, price change, shipping; the buyer's side set up by post(). */
@Config(qualifiers = "w360dp-h1400dp")
public class SoldOrdersTest extends DemandTestCase {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own pair of new
     * accounts.
     */
    private final String seller = newPhone(), buyer = newPhone();
    /**
     * Set by the first sell() call; sellerToken can be pointed at another seller so that a later
     * sell() quotes as that seller.
     */
    private String buyerToken, sellerToken, addrId;
    /**
     * Null until soldOrders() first logs in; after that the same home activity is reused for the
     * rest of the test.
     */
    private ShouYeActivity home;

    @Test
    public void soldOrdersAreListedByStatusAndOpen() {
        String unpaid = sell(3), paid = sell(5), shipped = sell(2);
        // This gives three states: unpaid is left as made, paid is only marked paid, and shipped
        // is marked paid and then delivered.
        server.markPaid(paid);
        server.markPaid(shipped);
        server.deliver(shipped, "顺丰速运", "SF1");
        // A second seller's order is made by swapping sellerToken; it must not appear in the
        // logged-in seller's list.
        String other = newPhone();
        signUp(other, PW, 2);
        sellerToken = token(other);
        String othersOrder = sell(7);

        SCDDActivity list = soldOrders();
        waitFor("the sold orders", () -> shown(list).contains("订单编号：" + shipped));
        List<String> all = shown(list);
        // Quantities appear as "求购数量：" with the number and 米, for example 3 as "求购数量：3米".
        assertTrue(all.toString(), all.contains("求购数量：3米") && all.contains("求购数量：5米"));
        assertFalse(all.contains("订单编号：" + othersOrder));
        // The shipping box appears only on the order that is paid and not yet shipped.
        assertEquals(View.GONE, row(list, unpaid).findViewById(R.id.lin_fh).getVisibility());
        assertEquals(View.VISIBLE, row(list, paid).findViewById(R.id.lin_fh).getVisibility());
        assertEquals(View.GONE, row(list, shipped).findViewById(R.id.lin_fh).getVisibility());
        // Each tab is paired with the text to wait for. 完成 expects the empty-list note, and 待发货
        // comes last so the paid row is on screen for the click below.
        for (String[] tab : new String[][]{{"待付款", unpaid}, {"待收货", shipped}, {"完成", "暂无订单"}, {"待发货", paid}}) {
            tab(list, tab[0], tab[1]);
            // Rows are counted by their 订单编号 labels: none under 完成 and exactly one under each
            // other tab, so the other seller's order is never counted.
            assertEquals(tab[0], tab[0].equals("完成") ? 0 : 1, shown(list).stream().filter(t -> t.startsWith("订单编号")).count());
        }
        row(list, paid).findViewById(R.id.txt_sh_fk).performClick();
        // The row's button starts the shipping screen with the order id in the "sordersid" extra.
        assertEquals(paid, peekStarted().getStringExtra("sordersid"));
        follow(FHActivity.class);
    }

    @Test
    public void sellerChangesThePriceOfAnUnpaidOrder() {
        String oid = sell(4);
        SellrOdersDetailActivity detail = open("待付款", oid);
        // "x4" is the ordered quantity shown on the detail.
        waitFor("the category", () -> screen(detail).containsAll(List.of("梭织面料", "x4")));
        // An unpaid order offers no shipping button.
        assertEquals(View.GONE, detail.findViewById(R.id.rel_fh).getVisibility());
        detail.findViewById(R.id.rel_edit).performClick();
        EditText total = (EditText) detail.findViewById(R.id.edt_sfje);
        // The edit box is prefilled with the total, 4 米 × 12.5 plus 10 postage = 60.0.
        assertEquals("60.0", total.getText().toString());
        // An empty total is refused with a toast before any request is made.
        total.setText("");
        detail.findViewById(R.id.rel_qr).performClick();
        assertEquals("请将信息填写完整", lastToast());
        total.setText("55.5");
        ((EditText) detail.findViewById(R.id.edt_yf)).setText("8");
        detail.findViewById(R.id.rel_qr).performClick();
        // The total box hides once the server accepts the change, which ends the edit.
        waitFor("the new price", () -> total.getVisibility() == View.GONE);
        assertTrue(screen(detail).contains("55.5"));
        // The new price and postage are read back through the buyer's own order query, not the
        // seller's screen.
        assertEquals(55.5, buyersOrder(oid).get("ordertotalprice").getAsDouble(), 0);
        assertEquals(8, buyersOrder(oid).get("postage").getAsDouble(), 0);

        // the buyer pays while the seller edits: the server refuses, the edit stays open, the price stays
        detail.findViewById(R.id.rel_edit).performClick();
        // The order becomes paid while the edit is open, so the next confirmation is refused.
        server.markPaid(oid);
        total.setText("40");
        detail.findViewById(R.id.rel_qr).performClick();
        settle();
        // The confirm button staying visible shows the edit is still open after the refusal.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_qr).getVisibility());
        assertEquals(55.5, buyersOrder(oid).get("ordertotalprice").getAsDouble(), 0);
    }

    @Test
    public void sellerShipsAPaidOrder() {
        String oid = sell(6);
        server.markPaid(oid);
        SellrOdersDetailActivity detail = open("待发货", oid);
        // A paid order can no longer have its price edited.
        assertEquals(View.GONE, detail.findViewById(R.id.rel_edit).getVisibility());
        detail.findViewById(R.id.rel_fh).performClick();
        assertEquals(oid, peekStarted().getStringExtra("sordersid"));
        FHActivity ship = follow(FHActivity.class);
        ship.findViewById(R.id.fh_submit).performClick();
        // Both fields are required; the toast comes before any request.
        assertEquals("请填写物流公司和物流单号", lastToast());
        ((EditText) ship.findViewById(R.id.fh_company)).setText("顺丰速运");
        ((EditText) ship.findViewById(R.id.fh_num)).setText("SF1001");
        ship.findViewById(R.id.fh_submit).performClick();
        waitFor("the shipping answer", ship::isFinishing);
        assertEquals("发货成功", lastToast());

        List<String> shown = screen(open("待收货", oid));
        assertTrue(shown.toString(), shown.containsAll(List.of("待收货", "物流公司：顺丰速运", "物流单号：SF1001")));
        // The buyer's own order list, queried with these parameters, must now include the shipped
        // order.
        String buyers = post("/order/myOrder.do", form("token", buyerToken, "type", "2", "ordersstatus", "3"));
        assertTrue(buyers, buyers.contains("\"demandorderid\":\"" + oid + "\""));
    }

    @Test
    public void soldOrdersAnsweredWithoutListOrLeftEarlyLeaveNoSpinner() {
        // Opened with no login, every tab must end its loading without leaving a spinner.
        SCDDActivity loggedOut = launch(SCDDActivity.class, null);
        for (String tab : new String[]{"全部", "待付款", "待发货", "待收货", "完成"}) {
            clickText(loggedOut, tab);
            settle();
            assertNoSpinner(loggedOut);
        }
        sell(3);
        SCDDActivity list = soldOrders();
        waitFor("the sold orders", () -> shown(list).contains("求购数量：3米"));
        openTabsAndLeave(list, "待付款", "待发货", "待收货", "完成");
    }

    /** 我的 → 售出订单, logging in the first time. */
    private SCDDActivity soldOrders() {
        // Logs in only on the first call in a test; later calls reuse the stored home activity.
        if (home == null) {
            home = logIn(openApp(), seller, PW);
            home.findViewById(R.id.ll_wd).performClick();
        }
        home.findViewById(R.id.lin_dd).performClick();
        return follow(SCDDActivity.class);
    }

    /** 售出订单, the tab, the order's row: its detail. */
    private SellrOdersDetailActivity open(String tabName, String oid) {
        SCDDActivity list = soldOrders();
        // tab() returns only once the order's row is shown, so the row lookup below finds it.
        tab(list, tabName, oid);
        row(list, oid).findViewById(R.id.lin_item).performClick();
        return detail(oid);
    }

    /** Chooses a tab and waits for a text in it: an order's row, or the empty list's note. */
    private static void tab(SCDDActivity list, String name, String expected) {
        clickText(list, name);
        // Texts starting with 暂无 are empty-list notes and are matched as given; anything else is
        // an order id, for example "订单编号：" followed by the id.
        String text = expected.startsWith("暂无") ? expected : "订单编号：" + expected;
        waitFor(name, () -> shown(list).contains(text));
    }

    private static SellrOdersDetailActivity detail(String oid) {
        SellrOdersDetailActivity detail = follow(SellrOdersDetailActivity.class);
        waitFor("the order detail", () -> screen(detail).contains("订单编号：" + oid));
        return detail;
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> shown(SCDDActivity list) {
        return texts(list.findViewById(R.id.tab_container));
    }

    private static View row(SCDDActivity list, String oid) {
        View label = findText(list.findViewById(R.id.tab_container), "订单编号：" + oid);
        assertNotNull("no row for " + oid + " in " + shown(list), label);
        // The label's grandparent is taken as the row, which holds lin_fh, txt_sh_fk and lin_item.
        return (View) label.getParent().getParent();
    }

    /** The buyer orders n 米 on a new demand, quoted (12.5 a 米, postage 10) by the seller of sellerToken. */
    private String sell(int n) {
        // A null buyerToken marks the first call in this test, which creates the accounts and the
        // address.
        if (buyerToken == null) {
            signUp(seller, PW, 2);
            signUp(buyer, PW, 1);
            sellerToken = token(seller);
            buyerToken = token(buyer);
            post("/addr/saveReceiveaddr.do", form("token", buyerToken, "receiver", "李买家", "phone", buyer, "addr", "纺织路1号"));
            // The buyer has saved a single address, so the first entry is the one to order to.
            addrId = first(data("/addr/findUserid.do", form("token", buyerToken)), "receiveaddrid");
        }
        // The product name carries n, so each demand is named differently.
        post("/demand/saveDemand.do", form("token", buyerToken, "productsname", "府绸" + n, "demand_img", "/d.jpg",
                "category1", "1", "buytextilesneed", "100"));
        // Relies on the first entry of the buyer's demand list being the demand just posted; the
        // quote lookup below likewise takes the first quote.
        String demand = first(data("/demand/myDemandList.do", form("token", buyerToken)), "buytextilesdemandid");
        post("/demandPrice/saveDemandPrice.do", form("token", sellerToken, "buytextilesdemandid", demand, "productsprice", "12.5",
                "productssupply", "100", "productssupplyunit", "米", "postage", "10", "productspic", "/q.jpg"));
        String quote = first(data("/demandPrice/findDemandid.do", form("buytextilesdemandid", demand)), "buytextilesdemandpriceid");
        // The order id is read from the data of saveDO's answer.
        return data("/order/saveDO.do", form("token", buyerToken, "demandpriceid", quote, "receiveaddrid", addrId,
                "productsnum", "" + n)).getAsJsonObject().get("demandorderid").getAsString();
    }

    private JsonObject buyersOrder(String oid) {
        return data("/order/getOrderInfo.do", form("token", buyerToken, "orderid", oid)).getAsJsonObject();
    }

    private static String first(JsonElement list, String key) {
        return list.getAsJsonArray().get(0).getAsJsonObject().get(key).getAsString();
    }

    /**
     * Arguments are key/value pairs; an odd count makes kv[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static FormBody form(String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        return form.build();
    }

    private static JsonElement data(String path, FormBody form) {
        JsonObject answer = JsonParser.parseString(post(path, form)).getAsJsonObject();
        // Any status other than "1" fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer.get("data");
    }
}
