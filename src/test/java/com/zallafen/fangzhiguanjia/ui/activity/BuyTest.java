/*
 * Runs purchases under Robolectric, starting from the home screen. purchaseSheet opens a product
 * page and its purchase popup, where the type, the quantity limits and their toasts are checked.
 * Confirming leads to GoActivity, which asks for an address when the account has none. Orders are
 * then checked on the server using the token. The stock limit is tested both in the popup and when
 * the order is submitted.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import okhttp3.FormBody;

/** Buying a product: type and quantity, the order screen with its address (added when there is none), pay. */
@Config(qualifiers = "w360dp-h1400dp")
public class BuyTest extends AppTestCase {
    @Test
    public void buyWithoutAddressAddsOneThenOrderStaysUnpaid() {
        String phone = newPhone();
        signUp(phone, "pw1234", 1);
        View pop = purchaseSheet(logIn(openApp(), phone, "pw1234"), "全棉府绸", ">50米起售");
        // Choosing type_xh shows the per-metre price used for this order.
        pop.findViewById(R.id.type_xh).performClick();
        assertEquals("12.5/米", ((TextView) pop.findViewById(R.id.txt_price)).getText().toString());
        // The quantity starts at the minimum, so reducing it is refused.
        pop.findViewById(R.id.btn_reduce).performClick();
        assertEquals("不能再少了哦", lastToast());
        EditText num = (EditText) pop.findViewById(R.id.edt_num);
        num.setText("");
        // An empty quantity is refused and no activity starts.
        pop.findViewById(R.id.txt_sure).performClick();
        assertEquals("请输入购买数量", lastToast());
        assertNull(peekStarted());
        pop.findViewById(R.id.btn_add).performClick();
        num.setText("");
        // Reducing from an empty field puts back the minimum of 50, and one add then gives 51.
        pop.findViewById(R.id.btn_reduce).performClick();
        assertEquals("50", num.getText().toString());
        pop.findViewById(R.id.btn_add).performClick();
        assertEquals("51", num.getText().toString());
        pop.findViewById(R.id.txt_sure).performClick();

        // no address yet: the order screen offers to add one
        follow(GoActivity.class);
        // GoActivity finds no default address, so it shows the toast and a dialog; 确定 in that
        // dialog opens the add form.
        waitFor("the no-address dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("没有默认收货地址，请选择收货地址", lastToast());
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        add_managerActivity add = follow(add_managerActivity.class);
        ((EditText) add.findViewById(R.id.edt_1)).setText("张三");
        ((EditText) add.findViewById(R.id.edt_2)).setText("13700000000");
        ((EditText) add.findViewById(R.id.edt_4)).setText("柯北大道1号");
        add.findViewById(R.id.txt_3_1).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idle(50);
        // Only the city and the district are tapped, yet the label begins with 浙江省, the province
        // the picker shows first.
        tapText(picker, "绍兴市");
        idle(50);
        tapText(picker, "柯桥区");
        tapText(picker, "确定");
        assertEquals("浙江省绍兴市柯桥区", ((TextView) add.findViewById(R.id.txt_3_1)).getText().toString());
        add.findViewById(R.id.toolbar_right_tv).performClick();

        // the new address, chosen in the list, goes back to the order screen
        MyAddressActivity addresses = awaitStarted(MyAddressActivity.class);
        View list = addresses.getWindow().getDecorView();
        waitFor("the new address", () -> texts(list).contains("张三"));
        tapText(list, "张三");
        GoActivity go = follow(GoActivity.class);
        View order = go.getWindow().getDecorView();
        // The total of 647.5 is checked again below against the order stored on the server.
        waitFor("the order summary", () -> texts(order).contains("￥647.5"));
        assertTrue(texts(order).containsAll(Arrays.asList("张三", "浙江省绍兴市柯桥区柯北大道1号", "全棉府绸", "x51")));

        go.findViewById(R.id.btn_tjdd).performClick();
        // Payment fails in this setup, but the order stays placed and unpaid.
        waitFor("the payment answer", () -> "支付失败".equals(lastToast()));
        String token = ((MyAppalication) go.getApplication()).getToken();
        // type 1 with ordersstatus 0 lists unpaid orders; the first proOrder entry is this fresh
        // account's only order.
        JsonObject placed = JsonParser.parseString(post("/order/myOrder.do", new FormBody.Builder().add("token", token)
                .add("type", "1").add("ordersstatus", "0").build())).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("proOrder").get(0).getAsJsonObject();
        assertEquals(51, placed.get("productsnum").getAsInt());
        assertEquals(647.5, placed.get("ordertotalprice").getAsDouble(), 0.001);
        assertEquals("张三", placed.get("receiver").getAsString());

        // opened again (turned) once the order is placed, the screen shows the address and no product
        GoActivity again = launch(GoActivity.class, go.getIntent());
        assertTrue(texts(again.getWindow().getDecorView()).contains("张三"));
        assertFalse(texts(again.getWindow().getDecorView()).contains("全棉府绸"));
    }

    @Test
    public void orderAboveTheStockIsRefusedWithTheServersWord() {
        String phone = newPhone();
        signUp(phone, "pw1234", 1);
        ShouYeActivity home = logIn(openApp(), phone, "pw1234");
        // A default address created on the server lets GoActivity show it without the dialog.
        post("/addr/saveReceiveaddr.do", new FormBody.Builder().add("token", ((MyAppalication) home.getApplication()).getToken())
                .add("receiver", "李四").add("phone", "13600000000").add("addr", "文三路1号").add("defaultaddr", "1").build());
        View pop = purchaseSheet(home, "全棉府绸", ">50米起售");
        pop.findViewById(R.id.type_xh).performClick();
        ((EditText) pop.findViewById(R.id.edt_num)).setText("99999");
        pop.findViewById(R.id.txt_sure).performClick();
        GoActivity go = follow(GoActivity.class);
        waitFor("the order summary", () -> texts(go.getWindow().getDecorView()).contains("李四"));
        go.findViewById(R.id.btn_tjdd).performClick();
        waitFor("the refusal", () -> "库存不足".equals(lastToast()));
    }

    @Test
    public void aStockOnlyProductKeepsItsLeastAndItsStock() {
        String phone = newPhone();
        signUp(phone, "pw1234", 1);
        View pop = purchaseSheet(logIn(openApp(), phone, "pw1234"), "树脂拉链", ">100条起售");
        EditText num = (EditText) pop.findViewById(R.id.edt_num);
        // Reducing at 100 is refused and leaves 100, the minimum stated by >100条起售.
        pop.findViewById(R.id.btn_reduce).performClick();
        assertEquals(Arrays.asList("不能再少了哦", "100"), Arrays.asList(lastToast(), num.getText().toString()));
        // At 50000 the add is refused with the stock toast and the value stays 50000, so 50000 is
        // this product's stock.
        num.setText("50000");
        pop.findViewById(R.id.btn_add).performClick();
        assertEquals(Arrays.asList("已达到最大库存", "50000"), Arrays.asList(lastToast(), num.getText().toString()));
    }

    /** From the home screen: opens the product called name once its page shows least, then its purchase sheet. */
    private static View purchaseSheet(ShouYeActivity home, String name, String least) {
        View root = home.getWindow().getDecorView();
        waitFor("products on the home screen", () -> texts(root).contains(name));
        tapText(root, name);
        newProductdetail detail = follow(newProductdetail.class);
        waitFor("the product", () -> texts(detail.getWindow().getDecorView()).contains(least));
        detail.findViewById(R.id.goumai).performClick();
        // The purchase sheet is a popup window, read as the latest one Robolectric recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
