/*
 * Runs the demand flows under Robolectric, with accounts and server calls from DemandTestCase:
 * account(1) publishes demands and account(2) browses them. The buyer's tests drive the publish
 * form and the status tabs of MyPurchaseActivity. There, list(mine, i) and rows read the list of
 * tab i, and loadMore asks for its next page. The seller's tests drive the home list, the filters
 * and search of CgActivity, and a refresh after a failed first load. Server state is checked with
 * first and call, and logouts sent through call show how refused requests leave the screen.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import wjj.com.myrecyclerview.view.SmartRecyclerview;

/** Jobs 1-3: the buyer publishes a demand and keeps their demands; the seller browses demands. */
@Config(qualifiers = "w360dp-h1400dp")
public class DemandTest extends DemandTestCase {

    @Test
    public void buyerPublishesADemandFromTheMiddleTab() throws Exception {
        // Adding the buyer's number to the name makes it unique, so server lookups by productsname
        // find only this demand.
        String buyer = account(1), name = "府绸" + buyer;
        ShouYeActivity home = logIn(openApp(), buyer, PW);
        home.findViewById(R.id.ll_fb).performClick();
        // For a buyer the middle tab reads 一键找布, whereas a seller's reads 采购.
        assertEquals("一键找布", ((TextView) home.findViewById(R.id.txt_fb)).getText().toString());
        PublishNeedActivity publish = follow(PublishNeedActivity.class);
        publish.findViewById(R.id.btn_fb).performClick();
        assertEquals("请上传图片", lastToast());
        GridView photos = publish.findViewById(R.id.gv_photo);
        // Taps the first grid cell and answers the picker. Deleting that photo and picking again
        // leaves one photo for the upload below.
        photos.performItemClick(null, 0, 0);
        answerPhotoPicker(publish);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.grid_photo_delete).performClick();
        settle();
        pickPhoto(publish);
        type(publish, R.id.txt_title, name);
        type(publish, R.id.edt_num, "800");
        publish.findViewById(R.id.btn_fb).performClick();
        assertEquals("请选择需求分类", lastToast());
        publish.findViewById(R.id.txt_select).performClick();
        idle(100);
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The category list is the parent of the 辅料 text. Position 2 is clicked on that list, and
        // the label then shows 辅料.
        ListView categories = (ListView) findText(picker, "辅料").getParent();
        categories.performItemClick(null, 2, 2);
        tapText(picker, "确定");
        assertEquals("辅料", ((TextView) publish.findViewById(R.id.txt_select)).getText().toString());
        publish.findViewById(R.id.txt_dd).performClick();
        // txt_day7 sets the 7 days that the server stores as needday.
        publish.findViewById(R.id.txt_day7).performClick();
        publish.findViewById(R.id.btn_fb).performClick();
        // A successful publish starts a new PublishNeedActivity and shows the success toast.
        PublishNeedActivity again = awaitStarted(PublishNeedActivity.class);
        assertEquals("发布成功", lastToast());

        // Holds pairs of field and expected value, read two at a time: at i = 0, category1 must be
        // 3.
        String[] sellersSee = {"category1", "3", "productstype", "1", "buytextilesneed", "800", "needday", "7"};
        for (int i = 0; i < sellersSee.length; i += 2) {
            assertEquals(sellersSee[i + 1], first(sellersSee[i], "/demand/findDemandList.do", "productsname", name));
        }
        // A single upload path containing no comma means only the newly picked photo was sent, not
        // the deleted one.
        assertTrue(first("demand_img", "/demand/findDemandList.do", "productsname", name).matches("/upload/demand/[^,]+"));
        assertEquals(name, first("productsname", "/demand/myDemandList.do", "token", token(buyer)));

        // the login ends: the server refuses the next demand, which stays on the form
        call("/user/logout.do", "token", ((MyAppalication) again.getApplication()).getToken());
        pickPhoto(again);
        type(again, R.id.txt_title, name);
        type(again, R.id.edt_num, "800");
        again.findViewById(R.id.txt_select).performClick();
        idle(100);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        again.findViewById(R.id.btn_fb).performClick();
        waitFor("the refusal", () -> "登录已失效，请重新登录".equals(lastToast()));
        // The refused form stays open with its input.
        assertFalse(again.isFinishing());
    }

    @Test
    public void buyerSeesTheirDemandsByStatusPageByPage() {
        String buyer = account(1), buyerToken = token(buyer);
        // One closed demand, one completed through deal and 11 open ones make 13 in all, so 全部
        // shows a first page of 10.
        demand(buyerToken, "关闭" + buyer, "1", "0", "0");
        deal(buyerToken, token(account(2)), demand(buyerToken, "完成" + buyer, "1", "0", "5"));
        for (int i = 1; i <= 11; i++) {
            demand(buyerToken, "寻找" + i + "-" + buyer, "1", "0", "5");
        }
        ShouYeActivity home = logIn(openApp(), buyer, PW);
        home.findViewById(R.id.ll_wd).performClick();
        home.findViewById(R.id.lin_dd).performClick();
        MyPurchaseActivity mine = follow(MyPurchaseActivity.class);
        waitFor("page 1 of all demands", () -> rows(list(mine, 0)).size() == 10);

        clickText(mine, "寻找中");
        waitFor("page 1 of the open demands", () -> rows(list(mine, 1)).size() == 10);
        // Loading more without scrolling to the end adds nothing.
        loadMore(mine, 1);
        settle();
        assertEquals("stopped at the top", 10, rows(list(mine, 1)).size());
        scrollToEnd(mine, 1);
        loadMore(mine, 1);
        waitFor("page 2 of the open demands", () -> rows(list(mine, 1)).size() > 10);
        settle();
        List<List<String>> open = rows(list(mine, 1));
        // 10 + 1 open demands: page 2 brings the eleventh.
        assertEquals(11, open.size());
        for (List<String> row : open) {
            assertTrue(row.toString(), row.contains("寻找中") && row.contains("查看报价"));
        }
        // Row 0 is 寻找11, the last one created, so the newest demand comes first.
        list(mine, 1).performItemClick(null, 0, 0);
        DetialActivity detail = follow(DetialActivity.class);
        waitFor("the demand's detail", () -> texts(detail.getWindow().getDecorView()).contains("寻找11-" + buyer));
        // The buyer sees no offer button on their own demand.
        assertEquals(View.GONE, detail.findViewById(R.id.detial_offer).getVisibility());

        clickText(mine, "已完成");
        waitFor("the done demand", () -> rows(list(mine, 2)).size() == 1);
        loadMore(mine, 2);
        settle();
        assertEquals(1, rows(list(mine, 2)).size());
        assertTrue(rows(list(mine, 2)).get(0).contains("已完成"));
        clickText(mine, "查看报价");
        LookOfferActivity offers = follow(LookOfferActivity.class);
        // The quote made by deal shows as ￥10.0元/米.
        waitFor("the seller's quote", () -> texts(offers.getWindow().getDecorView()).contains("￥10.0元/米"));

        clickText(mine, "已关闭");
        waitFor("the closed demand", () -> rows(list(mine, 3)).size() == 1);
        assertTrue(rows(list(mine, 3)).get(0).contains("已关闭"));
        clickText(mine, "重新发布");
        follow(PublishNeedActivity.class);
        clickText(mine, "删除");
        waitFor("the deletion", () -> "已删除".equals(lastToast()));
        assertEquals(0, rows(list(mine, 3)).size());
        // After the deletion, the server's list for demandstatus 9 is empty.
        assertEquals(0, call("/demand/myDemandList.do", "token", buyerToken, "demandstatus", "9").getAsJsonArray("data").size());

        home.findViewById(R.id.lin_dd).performClick();
        openTabsAndLeave(follow(MyPurchaseActivity.class), "寻找中", "已完成", "已关闭");

        // the login ends elsewhere: the next page is refused, and the list stays
        home.findViewById(R.id.lin_dd).performClick();
        MyPurchaseActivity again = follow(MyPurchaseActivity.class);
        waitFor("page 1 of all demands", () -> rows(list(again, 0)).size() == 10);
        // The token is logged out on the server while the list is open, so the next page is
        // refused and the 10 rows stay.
        call("/user/logout.do", "token", ((MyAppalication) again.getApplication()).getToken());
        scrollToEnd(again, 0);
        loadMore(again, 0);
        settle();
        assertEquals(10, rows(list(again, 0)).size());
    }

    @Test
    public void demandTabsWithoutLoginLoadNothing() {
        // Without a log-in, each tab i loads nothing even after loadMore; the tab's name serves as
        // the assertion message.
        MyPurchaseActivity mine = launch(MyPurchaseActivity.class, null);
        String[] tabs = {"全部", "寻找中", "已完成", "已关闭"};
        for (int i = 0; i < tabs.length; i++) {
            clickText(mine, tabs[i]);
            idle(20);
            loadMore(mine, i);
            settle();
            assertEquals(tabs[i], 0, rows(list(mine, i)).size());
        }
    }

    @Test
    public void sellerBrowsesDemandsByCategoryTypeAndName() {
        String name = "罗纹" + newPhone();
        // The detail page shows 米样 and 500米 for this demand, and the seller sees the offer button.
        demand(token(account(1)), name, "3", "2", "5");
        ShouYeActivity home = logIn(openApp(), account(2), PW);
        View homeScreen = home.getWindow().getDecorView();
        waitFor("the demand on the seller's home", () -> texts(homeScreen).contains(name));
        tapText(homeScreen, name);
        DetialActivity detail = follow(DetialActivity.class);
        waitFor("the demand's detail", () -> texts(detail.getWindow().getDecorView()).contains(name));
        assertTrue(((TextView) detail.findViewById(R.id.detial_params)).getText().toString().startsWith("类型：米样\n求购数量：500米"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detial_offer).getVisibility());

        home.findViewById(R.id.ll_fb).performClick();
        assertEquals("采购", ((TextView) home.findViewById(R.id.txt_fb)).getText().toString());
        CgActivity demands = follow(CgActivity.class);
        View list = demands.findViewById(R.id.qg_list);
        waitFor("the demand in the list", () -> texts(list).contains(name));
        // Each row gives the filter button, the option tapped in its popup, and whether the demand
        // must then be listed. Filters apply in order: 现货 hides the demand and 米样 shows it again.
        Object[][] filters = {{R.id.lin_2, "现货", false}, {R.id.lin_2, "米样", true}, {R.id.lin_1, "针织面料", false}, {R.id.lin_1, "辅料", true}};
        for (Object[] f : filters) {
            demands.findViewById((Integer) f[0]).performClick();
            tapText(popup(), (String) f[1]);
            waitFor(f[1] + " filter", () -> texts(list).contains(name) == (Boolean) f[2]);
        }
        type(demands, R.id.toolbar_title_edt, name);
        // After the search, exactly one text beginning with 截止于 is left, the deadline of the
        // searched demand.
        waitFor("the search", () -> texts(list).stream().filter(t -> t.startsWith("截止于")).count() == 1 && texts(list).contains(name));
        tapText(list, name);
        DetialActivity found = follow(DetialActivity.class);
        waitFor("the found demand's detail", () -> texts(found.getWindow().getDecorView()).contains(name));
    }

    @Test
    public void demandsLoadOnRefreshAfterAFailedFirstLoad() {
        String name = "府绸" + newPhone();
        demand(token(account(1)), name, "1", "0", "5");
        ShouYeActivity home = logIn(openApp(), account(2), PW);
        settle();
        // A one-element array lets the lambda change the flag, so only the first request to
        // findDemandList.do fails.
        boolean[] failed = {false};
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (!failed[0] && chain.request().url().encodedPath().equals("/demand/findDemandList.do")) {
                failed[0] = true;
                throw new IOException("网络不可用");
            }
            return chain.proceed(chain.request());
        }).build());
        home.findViewById(R.id.ll_fb).performClick();
        CgActivity demands = follow(CgActivity.class);
        settle();
        SmartRecyclerview list = (SmartRecyclerview) demands.findViewById(R.id.qg_list);
        // The refresh repeats the request, which now goes through.
        list.refresh();
        waitFor("the demands after the refresh", () -> texts(list).contains(name));
    }
}
