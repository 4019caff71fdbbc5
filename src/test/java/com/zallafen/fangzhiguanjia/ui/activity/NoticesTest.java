package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zallafen.fangzhiguanjia.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import wjj.com.myrecyclerview.view.SmartRecyclerview;

/**
 * The notices the server writes when a quote comes in (demandPrice), an order is paid (sellOrder_1) or shipped
 * (myOrder_3): the message button → ChatActivity → chatlistActivity, each notice opening what it tells of; and a push.
 */
public class NoticesTest extends DemandTestCase {
    private final String buyer = newPhone(), seller = newPhone();
    private String quote, order;

    /** The buyer's demand gets the seller's quote (passed), then an order on it is paid and shipped. */
    @Before
    public void quoteOrderPayShip() {
        // A buyer (type 1) and a seller (type 2). Each test instance gets new phones.
        signUp(buyer, PW, 1);
        signUp(seller, PW, 2);
        String bt = token(buyer);
        quote = quote(token(seller), demand(bt, "全棉府绸", "1", "0", "5"), "12");
        // The quote is passed, so the buyer is told of it. The order is then paid and shipped,
        // which writes the sellOrder_1 and myOrder_3 notices.
        server.review(quote, true);
        order = first("demandorderid", "/order/saveDO.do", "token", bt, "demandpriceid", quote, "productsnum", "100",
                "receiveaddrid", address(bt, "张三", "1"));
        server.markPaid(order);
        server.deliver(order, "顺丰速运", "SF100");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buyerReadsNoticesThatOpenTheOrderAndTheQuote() {
        ShouYeActivity home = logIn(openApp(), buyer, PW);
        View sy = home.getSupportFragmentManager().findFragmentByTag("sy").getView();
        waitFor("the new-message icon", () -> shows(sy.findViewById(R.id.toolbar_right_btn), true));
        sy.findViewById(R.id.toolbar_right_btn).performClick();
        ChatActivity chat = follow(ChatActivity.class);
        String shipped = "您的订单" + order + "（全棉府绸）已发货，顺丰速运 SF100";
        TextView latest = (TextView) chat.findViewById(R.id.txt_content);
        // The message screen shows the newest notice, which is the shipping one.
        waitFor("the latest notice", () -> shipped.contentEquals(latest.getText()));
        View list = openList(chat, "您的采购需求「全棉府绸」收到新的报价");

        tapText(list, shipped);
        // Opening a notice marks only that notice as read ("1"). The quote notice stays "0" until
        // it is opened.
        assertEquals(order, follow(OrdereDetailActivity.class).getIntent().getStringExtra("productsordersid"));
        waitFor("the read mark on the server", () -> "1".equals(status(buyer, "myOrder_3")));
        assertEquals("0", status(buyer, "demandPrice"));
        tapText(list, "您的采购需求「全棉府绸」收到新的报价");
        Intent offer = follow(MyOffDetialActivity.class).getIntent();
        assertEquals(quote, offer.getStringExtra("textilesdemandpriceid"));
        assertEquals(1, offer.getFlags());

        // all read: the home screen shows the plain icon once pulled down, 我的 once shown again
        waitFor("the read mark on the quote", () -> "1".equals(status(buyer, "demandPrice")));
        ((SmartRecyclerview) sy.findViewById(R.id.recycler)).refresh();
        waitFor("the plain icon on the home screen", () -> shows(sy.findViewById(R.id.toolbar_right_btn), false));
        home.findViewById(R.id.ll_wd).performClick();
        // 我的 picks up the read state when it is shown again.
        returnTo(home);
        waitFor("the plain icon on 我的", () -> shows(home.findViewById(R.id.img_message), false));

        home.findViewById(R.id.img_message).performClick();
        follow(ChatActivity.class);

        // A push broadcast must count one notification in the "fzgj" preferences.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE")
                .putExtra("title", "订单已发货").putExtra("extra", "{\"orderid\":\"" + order + "\"}"));
        idle(100);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fzgj", Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("notification", 0));
    }

    @Test
    public void sellerOpensThePaidOrderFromTheDemandsScreen() {
        ShouYeActivity home = logIn(openApp(), seller, PW);
        home.findViewById(R.id.ll_fb).performClick();
        CgActivity demands = follow(CgActivity.class);
        demands.findViewById(R.id.toolbar_right_btn).performClick();
        String paid = "订单" + order + "（全棉府绸）买家已付款，请尽快发货";
        View list = openList(follow(ChatActivity.class), paid);
        tapText(list, paid);
        assertEquals(order, follow(SellrOdersDetailActivity.class).getIntent().getStringExtra("productsordersid"));
        waitFor("the read mark on the server", () -> "1".equals(status(seller, "sellOrder_1")));
    }

    private static View openList(ChatActivity chat, String notice) {
        // The message entry gets its click listener once the notices have loaded.
        waitFor("the notices", () -> chat.findViewById(R.id.lin_message).hasOnClickListeners());
        chat.findViewById(R.id.lin_message).performClick();
        View list = follow(chatlistActivity.class).getWindow().getDecorView();
        waitFor(notice, () -> texts(list).contains(notice));
        return list;
    }

    /** Whether the message icon shows the new-message picture (red) or else the plain one (white). */
    private static boolean shows(View icon, boolean newMessages) {
        // Before layout the icon has no size, so this answers false and the wait keeps polling.
        if (icon.getWidth() == 0) {
            return false;
        }
        Bitmap shown = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(shown));
        int pixel = shown.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
        // Only the opaque centre pixel is judged. White has green 255, which reads as plain; green
        // below 200 reads as red, meaning new messages.
        return Color.alpha(pixel) == 255 && (Color.green(pixel) < 200) == newMessages;
    }

    /** message_status of the user's notice with this summary, as the server holds it. */
    private static String status(String phone, String summary) {
        for (JsonElement n : call("/myMsg/findNotice.do", "phone", phone).getAsJsonObject("data").getAsJsonArray("notice")) {
            if (summary.equals(n.getAsJsonObject().get("summary").getAsString())) {
                return n.getAsJsonObject().get("message_status").getAsString();
            }
        }
        // null when no notice with this summary exists yet, so the waits above keep polling.
        return null;
    }
}
