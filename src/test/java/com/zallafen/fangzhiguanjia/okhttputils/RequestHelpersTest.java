package com.zallafen.fangzhiguanjia.okhttputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.bean.Baojia;
import com.zallafen.fangzhiguanjia.bean.LoginData;
import com.zallafen.fangzhiguanjia.bean.MyAddr;
import com.zallafen.fangzhiguanjia.bean.ProductOrders;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.Data;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.DeleteOrder;
import com.zallafen.fangzhiguanjia.okhttputils.myorder.ReceiverGood;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.FormBody;

/**
 * The app's own request helpers against the server stand-in: what they send and what the answers they hand to their
 * callers hold, for the account, address and order paths and the refusals the callers check.
 */
public class RequestHelpersTest extends AppTestCase {

    @Test
    public void registerThenLogInGivesTokenIdentityAndStatesThatOutliveTheNextLogin() {
        String phone = newPhone();
        post("/registerCode.do", new FormBody.Builder().add("mobile", phone).build());
        Baojia reg = await(cb -> {
            RegistAndLogin r = new RegistAndLogin();
            r.get(2, "pw1234", phone, server.smsCode(phone));
            r.setSetLogin(cb::accept);
        });
        assertEquals(reg.getMessage(), "1", reg.getStatus());

        LoginData first = login(phone, "pw1234");
        assertEquals("1", first.getStatus());
        LoginData.DataBean d = first.getData();
        assertFalse(d.getToken().isEmpty());
        assertEquals(2, d.getIdentityid());
        assertEquals(phone, d.getUsername());
        // MineFragment calls equals on the state that matches the identity: neither may be null
        assertEquals("0", d.getAutonym_status());
        assertEquals("0", d.getEnterprise_status());

        // the app logs in again silently and often; a token from an earlier login must still work
        String second = login(phone, "pw1234").getData().getToken();
        assertFalse(second.equals(d.getToken()));
        assertEquals("1", addresses(d.getToken()).getStatus());
    }

    @Test
    public void savedAddressesListWithTheDefaultFirstAndOnlyForTheirOwner() {
        String token = newUser(1);
        saveAddr(token, "张三", "1");
        saveAddr(token, "李四", "0");
        MyAddr list = addresses(token);
        assertEquals("1", list.getStatus());
        assertEquals(2, list.getData().size());
        MyAddr.DataBean a = list.getData().get(0);
        assertEquals("张三", a.getReceiver());
        assertEquals("浙江省", a.getProvince());
        assertEquals("绍兴市", a.getCity());
        assertEquals("柯桥区", a.getArea());
        assertEquals("笛扬路1号", a.getAddr());
        assertEquals("13900000000", a.getPhone());
        assertEquals("1", a.getDefaultaddr());
        assertEquals("0", list.getData().get(1).getDefaultaddr());

        // a new default goes first (the order screens ship to data[0]) and the old one is no longer default
        saveAddr(token, "王五", "1");
        list = addresses(token);
        assertEquals("王五", list.getData().get(0).getReceiver());
        assertEquals("1", list.getData().get(0).getDefaultaddr());
        for (MyAddr.DataBean x : list.getData().subList(1, 3)) assertEquals("0", x.getDefaultaddr());

        // another user has none: an empty list (the order screens then ask for an address), not a refusal
        MyAddr other = addresses(newUser(1));
        assertEquals("1", other.getStatus());
        assertTrue(other.getData().isEmpty());
    }

    @Test
    public void productOrderMovesThroughTheStatusListsFromPlacedToReceivedAndOnlyUnpaidDeletes() {
        String token = newUser(1);
        saveAddr(token, "张三", "1");
        String addr = addresses(token).getData().get(0).getReceiveaddrid();
        String oid = placeOrder(token, addr, 60);

        ProductOrders.DataBean.ProOrderBean row = only(orders(token, "1", "0"), oid);
        assertEquals("0", row.getOrdersstatus());
        assertEquals("全棉府绸", row.getProductsname());
        assertEquals(12.5, row.getProductsprice(), 0.001);
        assertEquals(60, row.getProductsnum());
        assertEquals("米", row.getProductsnumunit());
        assertEquals(12.5 * 60 + 10, row.getOrdertotalprice(), 0.001);
        assertEquals(0, orders(token, "1", "1").getPageInfo().getSize());
        assertTrue(orders(token, "2", "").getData().getDemOrder().isEmpty());

        // paid (Alipay's notice): 待付款 → 待发货; an unshipped order cannot be received, a paid one not deleted
        assertTrue(server.markPaid(oid));
        assertTrue(orders(token, "1", "0").getData().getProOrder().isEmpty());
        only(orders(token, "1", "1"), oid);
        assertEquals("0", receive(token, oid).getStatus());
        assertEquals("0", delete(token, oid));

        assertTrue(server.deliver(oid, "顺丰速运", "SF100"));
        only(orders(token, "1", "3"), oid);
        assertEquals("1", receive(token, oid).getStatus());
        assertEquals("4", only(orders(token, "1", "4"), oid).getOrdersstatus());
        assertEquals("4", only(orders(token, "1", ""), oid).getOrdersstatus());

        // an unpaid order deletes and leaves the lists
        String other = placeOrder(token, addr, 50);
        assertEquals("1", delete(token, other));
        for (ProductOrders.DataBean.ProOrderBean r : orders(token, "1", "").getData().getProOrder()) {
            assertFalse(r.getProductsordersid().equals(other));
        }
    }

    @Test
    public void refusalsCarryStatusZeroAMessageAndNoData() {
        String phone = newPhone();
        signUp(phone, "right1", 1);

        LoginData wrong = login(phone, "wrong1");
        assertEquals("0", wrong.getStatus());
        assertEquals("手机号或密码错误", wrong.getMessage());
        assertNull(wrong.getData()); // MineFragment only checks data != null
        assertNull(login(newPhone(), "right1").getData());
        assertNull(login("", "").getData()); // MineFragment logs in with empty phone and password

        Baojia taken = register(phone, "123456");
        assertEquals("0", taken.getStatus());
        assertEquals("该手机号已注册", taken.getMessage());

        // an unknown token: the screens check status before reading the list
        assertEquals("0", addresses("no-such-token").getStatus());
        ProductOrders none = orders("no-such-token", "1", "");
        assertEquals("0", none.getStatus());
        assertNull(none.getData());
    }

    // ---------------------------------------------------------------- through the app's helpers

    /** Starts a request through a helper and runs the main looper until its answer has reached the callback. */
    private static <T> T await(Consumer<Consumer<T>> request) {
        List<T> got = new ArrayList<>();
        request.accept(got::add);
        waitFor("the helper's answer", () -> !got.isEmpty());
        return got.get(0);
    }

    private static LoginData login(String phone, String pw) {
        return await(cb -> {
            Login l = new Login();
            l.get(phone, pw);
            l.setSetLogin(cb::accept);
        });
    }

    private static Baojia register(String phone, String code) {
        return await(cb -> {
            RegistAndLogin r = new RegistAndLogin();
            r.get(1, "pw1234", phone, code);
            r.setSetLogin(cb::accept);
        });
    }

    /** A new account (1 buyer, 2 seller), logged in through the Login helper; its token. */
    private static String newUser(int identityid) {
        String phone = newPhone();
        signUp(phone, "pw1234", identityid);
        return login(phone, "pw1234").getData().getToken();
    }

    private static void saveAddr(String token, String receiver, String defa) {
        await(cb -> {
            Save_addr s = new Save_addr();
            s.getdata(token, "浙江省", "绍兴市", "柯桥区", "笛扬路1号", receiver, "13900000000", defa);
            s.setGetp(cb::accept);
        });
    }

    private static MyAddr addresses(String token) {
        return await(cb -> {
            FindUserPlace f = new FindUserPlace();
            f.get(token);
            f.setSetUserPlace(cb::accept);
        });
    }

    private static ProductOrders orders(String token, String type, String status) {
        return await(cb -> {
            Data d = new Data();
            d.getdata_p(token, type, status, "1", new Dialog(RuntimeEnvironment.getApplication()));
            d.setGetData(cb::accept);
        });
    }

    private static Baojia receive(String token, String oid) {
        return await(cb -> {
            ReceiverGood r = new ReceiverGood();
            r.Sure(token, oid);
            r.setGetReceiverData(cb::accept);
        });
    }

    private static String delete(String token, String oid) {
        return await((Consumer<readMessageOK.Readmeg> cb) -> {
            DeleteOrder d = new DeleteOrder();
            d.delete("https://app.shop-service.example/order/delOrderByID.do", token, oid);
            d.setGetdelete(cb::accept);
        }).getStatus();
    }

    /** The single row of order oid in a listing; the listing's pageInfo.size counts it (the screens build no list at 0). */
    private static ProductOrders.DataBean.ProOrderBean only(ProductOrders list, String oid) {
        assertEquals("1", list.getStatus());
        assertTrue(list.getPageInfo().getSize() > 0);
        ProductOrders.DataBean.ProOrderBean found = null;
        for (ProductOrders.DataBean.ProOrderBean r : list.getData().getProOrder()) {
            if (r.getProductsordersid().equals(oid)) {
                assertNull("listed twice", found);
                found = r;
            }
        }
        assertTrue("order " + oid + " not listed", found != null);
        return found;
    }

    /** GoActivity's savePO (no helper of its own): 全棉府绸's 现货 tier, 12.5 a metre, postage 10. */
    private static String placeOrder(String token, String addr, int num) {
        JsonObject prod = JsonParser.parseString(post("/products/productDetails.do",
                new FormBody.Builder().add("productsid", "1001").build())).getAsJsonObject().getAsJsonObject("data");
        String priceId = null;
        for (JsonElement t : prod.getAsJsonArray("price")) {
            if (t.getAsJsonObject().get("price_name").getAsString().equals("现货")) {
                priceId = t.getAsJsonObject().get("price_id").getAsString();
            }
        }
        JsonObject answer = JsonParser.parseString(post("/order/savePO.do", new FormBody.Builder().add("token", token)
                .add("receiveaddrid", addr).add("price_id", priceId).add("productsnum", "" + num).build())).getAsJsonObject();
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer.getAsJsonObject("data").get("productsordersid").getAsString();
    }
}
