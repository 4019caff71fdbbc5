/*
 * Tests the quote flow across two accounts from DemandTestCase: account 1 posts demands and
 * account 2 quotes on them. Most setup is done through direct server calls (demand, quote, deal,
 * server.review), so each test drives only the screens it checks. The seller tests go through
 * OfferActivity's validation and then MyOfferActivity's lists, where list 0 is 全部 and lists 1 to 4
 * follow the tab order. The buyer tests go from a quote to MyOffDetialActivity, its quantity popup
 * and CGSubmitOrderActivity, then read the placed order back from the server.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallafen.fangzhiguanjia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Jobs 4-6: the seller quotes on a demand and keeps their quotes; the buyer orders from a quote. */
@Config(qualifiers = "w360dp-h1400dp")
public class QuoteTest extends DemandTestCase {

    @Test
    public void sellerQuotesOnADemandAndQuotesAgain() throws Exception {
        // The phone-number suffix makes the demand name unique, so the seller's home can be
        // searched for exactly this demand.
        String name = "雪纺" + newPhone(), demandId = demand(token(account(1)), name, "1", "0", "5");
        ShouYeActivity home = logIn(openApp(), account(2), PW);
        View homeScreen = home.getWindow().getDecorView();
        waitFor("the demand on the seller's home", () -> texts(homeScreen).contains(name));
        tapText(homeScreen, name);
        follow(DetialActivity.class).findViewById(R.id.detial_offer).performClick();
        OfferActivity offer = follow(OfferActivity.class);
        offer.findViewById(R.id.btn_bj).performClick();
        // The photo is checked before the price, so each tap supplies one missing field and sees
        // the next toast.
        assertEquals("请添加图片", lastToast());
        pickPhoto(offer);
        offer.findViewById(R.id.btn_bj).performClick();
        assertEquals("报价不能为空", lastToast());
        type(offer, R.id.edt_bj, "12.5");
        type(offer, R.id.edt_gyl, "800");
        // The first quote's productstype is checked as 1 further down, and this tap on txt_dd is
        // the only choice made besides the typed fields.
        offer.findViewById(R.id.txt_dd).performClick();
        offer.findViewById(R.id.btn_bj).performClick();
        waitFor("the quote", () -> "报价成功".equals(lastToast()));
        // 继续报价 opens a fresh OfferActivity on the same demand, which is why the server later holds
        // two quotes for demandId.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续报价");

        OfferActivity again = follow(OfferActivity.class);
        pickPhoto(again);
        GridView photos = (GridView) again.findViewById(R.id.gv_photo);
        // A second photo is added through the picker and then deleted from grid item 1, so the
        // quote must carry a single picture. The server check asserts that productspic has no
        // comma.
        photos.performItemClick(null, 1, 0);
        answerPhotoPicker(again);
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.grid_photo_delete).performClick();
        settle();
        type(again, R.id.edt_bj, "11");
        type(again, R.id.edt_gyl, "300");
        again.findViewById(R.id.btn_bj).performClick();
        waitFor("the second quote", () -> "报价成功".equals(lastToast()));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看报价");
        MyOfferActivity mine = follow(MyOfferActivity.class);
        waitFor("both quotes under 我的报价", () -> rows(list(mine, 0)).size() == 2);
        // Row 0 of list 0 is the newest quote, the second one at 11 per metre, still awaiting
        // review.
        assertTrue(rows(list(mine, 0)).get(0).containsAll(List.of("11.0元/米", "待审核", name)));

        JsonArray quotes = call("/demandPrice/findDemandid.do", "buytextilesdemandid", demandId).getAsJsonArray("data");
        assertEquals(2, quotes.size());
        // Quotes come back newest first: index 0 is the second, single-picture quote and index 1
        // is the first.
        assertFalse(quotes.get(0).getAsJsonObject().get("productspic").getAsString().contains(","));
        // Field names and expected values alternate, so the loop reads them two at a time.
        String[] firstQuote = {"productsprice", "12.5", "productssupply", "800", "productstype", "1"};
        for (int i = 0; i < firstQuote.length; i += 2) {
            assertEquals(firstQuote[i + 1], quotes.get(1).getAsJsonObject().get(firstQuote[i]).getAsString());
        }
    }

    @Test
    public void sellerSeesQuotesByReviewAndDeal() {
        // tag is the seller's phone number from its sixth character on. Added to each demand name,
        // it keeps rows from other tests from matching.
        String buyer = token(account(1)), seller = account(2), sellerToken = token(seller), tag = seller.substring(5);
        // One quote for each state: left pending, approved, refused, and one taken through deal().
        // Prices 1, 2 and 3 let the detail check tell the first three apart.
        quote(sellerToken, demand(buyer, "待" + tag, "1", "0", "5"), "1");
        server.review(quote(sellerToken, demand(buyer, "过" + tag, "1", "0", "5"), "2"), true);
        server.review(quote(sellerToken, demand(buyer, "否" + tag, "1", "0", "5"), "3"), false);
        deal(buyer, sellerToken, demand(buyer, "完" + tag, "1", "0", "5"));
        ShouYeActivity home = logIn(openApp(), seller, PW);
        home.findViewById(R.id.ll_wd).performClick();
        home.findViewById(R.id.lin_bj).performClick();
        // A first visit through the Mine screen's lin_bj opens the tabs and leaves. The visit
        // checked below then comes through the home header's txt_one.
        openTabsAndLeave(follow(MyOfferActivity.class), "待审核", "已通过", "未通过", "已完成");
        home.findViewById(R.id.ll_sy).performClick();
        waitFor("the seller home's header", () -> home.findViewById(R.id.txt_one) != null);
        home.findViewById(R.id.txt_one).performClick();
        MyOfferActivity mine = follow(MyOfferActivity.class);
        waitFor("all four quotes", () -> rows(list(mine, 0)).size() == 4);

        String[][] tabs = {{"待审核", "待"}, {"已通过", "过"}, {"未通过", "否"}, {"已完成", "完"}};
        for (int i = 0; i < tabs.length; i++) {
            clickText(mine, tabs[i][0]);
            int tab = i + 1;
            // The test waits for the adapter rather than for a row count, so a tab that loaded the
            // wrong rows fails on the assertions instead of timing out.
            waitFor(tabs[i][0], () -> list(mine, tab).getAdapter() != null);
            List<List<String>> rows = rows(list(mine, tab));
            assertEquals(tabs[i][0], 1, rows.size());
            // Each tab's single row must show that tab's state label and the demand made for that
            // state.
            assertTrue(rows.get(0).toString(), rows.get(0).containsAll(List.of(tabs[i][0], tabs[i][1] + tag)));
        }
        clickText(mine, "待审核");
        list(mine, 1).getChildAt(0).findViewById(R.id.lin_item).performClick();
        // A pending quote's row opens nothing.
        assertNull(peekStarted());
        clickText(mine, "已通过");
        list(mine, 2).getChildAt(0).findViewById(R.id.lin_item).performClick();
        MyOffDetialActivity detail = follow(MyOffDetialActivity.class);
        waitFor("the quote's detail", () -> texts(detail.getWindow().getDecorView()).contains("￥2.0/米"));
        // On the seller's view of an approved quote, the bottom order bar is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void quoteTabsWithoutLoginShowNoSpinnerAndLoadNothing() {
        // Launched with no login. For each tab, switching to it and asking for more must not show
        // a spinner or throw.
        MyOfferActivity mine = launch(MyOfferActivity.class, null);
        String[] tabs = {"全部", "待审核", "已通过", "未通过", "已完成"};
        for (int i = 0; i < tabs.length; i++) {
            clickText(mine, tabs[i]);
            idle(20);
            assertNoSpinner(mine);
            loadMore(mine, i);
            settle();
        }
    }

    @Test
    public void buyerOrdersFromAQuoteToTheChosenAddress() {
        String buyer = account(1), buyerToken = token(buyer), name = "牛仔" + buyer;
        // The address flagged 1 is the one the order screen starts with, and the one flagged 0 is
        // picked later.
        address(buyerToken, "张默认", "1");
        address(buyerToken, "李选定", "0");
        server.review(quote(token(account(2)), demand(buyerToken, name, "1", "0", "5"), "20"), true);
        ShouYeActivity home = logIn(openApp(), buyer, PW);
        home.findViewById(R.id.ll_wd).performClick();
        home.findViewById(R.id.lin_dd).performClick();
        MyPurchaseActivity mine = follow(MyPurchaseActivity.class);
        waitFor("the demand", () -> texts(mine.getWindow().getDecorView()).contains(name));
        clickText(mine, "查看报价");
        LookOfferActivity offers = follow(LookOfferActivity.class);
        waitFor("the quote", () -> texts(offers.getWindow().getDecorView()).contains("立即下单"));
        // Holds back the findPriceid.do reply until countDown, which lets the first tap on bottom
        // land before the detail exists.
        CountDownLatch held = hold("/demandPrice/findPriceid.do");
        clickText(offers, "立即下单");
        MyOffDetialActivity detail = follow(MyOffDetialActivity.class);
        detail.findViewById(R.id.bottom).performClick(); // before the quote's detail: no order sheet yet
        held.countDown();
        waitFor("the quote's detail", () -> texts(detail.getWindow().getDecorView()).contains("￥20.0/米"));
        detail.findViewById(R.id.bottom).performClick();
        View pop = popup();
        // a cleared quantity, or one above the supply of 100, is refused
        for (String[] typed : new String[][]{{"", "请填写购买数量"}, {"101", "已达到最大库存"}}) {
            ((TextView) pop.findViewById(R.id.edt_num)).setText(typed[0]);
            pop.findViewById(R.id.txt_sure).performClick();
            assertEquals(typed[1], lastToast());
            // Neither refusal starts the order screen.
            assertNull(peekStarted());
        }
        // Two taps on the plus after the refused entries give a quantity of 3. The ￥60.0 sum (3 ×
        // 20) and the server's productsnum of 3 confirm this.
        pop.findViewById(R.id.btn_add).performClick();
        pop.findViewById(R.id.btn_add).performClick();
        pop.findViewById(R.id.txt_sure).performClick();

        CGSubmitOrderActivity order = follow(CGSubmitOrderActivity.class);
        waitFor("the default address and the sum", () -> "张默认".contentEquals(text(order, R.id.shr_name))
                && "￥60.0".contentEquals(text(order, R.id.txt_hj)));
        // Choosing another address comes back in a new CGSubmitOrderActivity, which must keep the
        // sum and show the chosen receiver.
        order.findViewById(R.id.dizhi).performClick();
        MyAddressActivity addresses = follow(MyAddressActivity.class);
        View list = addresses.findViewById(R.id.addr_lv);
        waitFor("the addresses", () -> texts(list).contains("李选定"));
        tapText(list, "李选定");
        CGSubmitOrderActivity chosen = follow(CGSubmitOrderActivity.class);
        waitFor("the sum", () -> "￥60.0".contentEquals(text(chosen, R.id.txt_hj)));
        // Lets the chosen address finish replacing the default before the receiver name is read.
        settle();
        assertEquals("李选定", text(chosen, R.id.shr_name).toString());
        chosen.findViewById(R.id.btn_tjdd).performClick();
        // The run ends on the 支付失败 toast, yet the order is already placed: the server lists it
        // with ordersstatus 0.
        waitFor("the order and the payment", () -> "支付失败".equals(lastToast()));

        // type 2 returns the buyer's orders under demOrder. Entry 0 is read as the order just
        // placed.
        JsonObject placed = call("/order/myOrder.do", "token", buyerToken, "type", "2").getAsJsonObject("data")
                .getAsJsonArray("demOrder").get(0).getAsJsonObject();
        assertEquals("李选定", placed.get("receiver").getAsString());
        assertEquals(3, placed.get("productsnum").getAsInt());
        assertEquals("0", placed.get("ordersstatus").getAsString());
    }

    @Test
    public void orderFromAQuoteRejectedMeanwhileShowsTheRefusal() {
        String buyer = account(1), buyerToken = token(buyer);
        address(buyerToken, "张默认", "1");
        String quoteId = quote(token(account(2)), demand(buyerToken, "府绸" + buyer, "1", "0", "5"), "20");
        logIn(openApp(), buyer, PW);
        // as 立即下单 in the buyer's list of quotes opens it
        MyOffDetialActivity detail = launch(MyOffDetialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyOffDetialActivity.class).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra("textilesdemandpriceid", quoteId));
        waitFor("the quote's detail", () -> texts(detail.getWindow().getDecorView()).contains("￥20.0/米"));
        detail.findViewById(R.id.bottom).performClick();
        popup().findViewById(R.id.txt_sure).performClick();
        CGSubmitOrderActivity order = follow(CGSubmitOrderActivity.class);
        waitFor("the default address", () -> "张默认".contentEquals(text(order, R.id.shr_name)));
        // The quote is refused on the server only after the order screen has loaded, so only the
        // submit call can find out.
        server.review(quoteId, false);
        order.findViewById(R.id.btn_tjdd).performClick();
        waitFor("the refusal", () -> "该报价未通过审核".equals(lastToast()));
    }

    /**
     * Returns a CharSequence, so callers compare it with contentEquals.
     */
    private static CharSequence text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
