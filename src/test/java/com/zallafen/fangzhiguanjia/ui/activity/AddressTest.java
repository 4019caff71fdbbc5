/*
 * Runs the address book under Robolectric. One address is created directly on the server; the test
 * then adds a default address through the form and region picker, moves the default, edits one
 * address and deletes it. At the end it checks the server's final list. Rows are found by the
 * receiver's text with row, and firstReceiver reads the top row, which shows whether the default
 * address is listed first.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;

/** 我的 → 收货地址: add (with the region picker), set the default, edit and delete addresses. */
@Config(qualifiers = "w360dp-h1400dp")
public class AddressTest extends AppTestCase {
    @Test
    public void addSetDefaultEditAndDeleteAddresses() {
        String phone = newPhone();
        signUp(phone, "pw1234", 1);
        ShouYeActivity home = logIn(openApp(), phone, "pw1234");
        // The token lets the test write and read addresses on the server directly.
        String token = ((MyAppalication) home.getApplication()).getToken();
        // an address made elsewhere (straight on the server), not the default
        post("/addr/saveReceiveaddr.do", new FormBody.Builder().add("token", token).add("receiver", "赵六")
                .add("phone", "13600000000").add("province", "浙江省").add("city", "宁波市").add("area", "鄞州区")
                .add("addr", "中山路2号").add("defaultaddr", "0").build());
        home.findViewById(R.id.ll_wd).performClick();
        idle(100);
        home.findViewById(R.id.lin_addr).performClick();
        MyAddressActivity list = follow(MyAddressActivity.class);
        awaitText(list, "赵六");

        // add a default address, with the region picker: the list opens again, the new default first
        list.findViewById(R.id.right_btn).performClick();
        // The list finishes when the add form opens; saving starts a new list, which is awaited
        // below.
        assertTrue(list.isFinishing());
        add_managerActivity add = follow(add_managerActivity.class);
        ((EditText) add.findViewById(R.id.edt_1)).setText("王五");
        ((EditText) add.findViewById(R.id.edt_2)).setText("13500000000");
        ((EditText) add.findViewById(R.id.edt_4)).setText("科技园1号");
        add.findViewById(R.id.toolbar_right_tv).performClick();
        // Name, phone and street are filled but no region is chosen, so saving is refused with the
        // incomplete-form toast.
        assertEquals("no region picked yet", "请将信息填写完整", lastToast());
        add.findViewById(R.id.txt_3_1).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each tap fills the next picker column, and the short idle before it lets the previous
        // tap take effect.
        for (String option : new String[]{"广东省", "深圳市", "南山区", "确定"}) {
            idle(50);
            tapText(picker, option);
        }
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.txt_3_1)).getText().toString());
        add.findViewById(R.id.toolbar_right_tv).performClick();
        list = awaitStarted(MyAddressActivity.class);
        assertEquals("保存成功", lastToast());
        awaitText(list, "广东省深圳市南山区科技园1号");
        // The address saved as default is listed first.
        assertEquals("王五", firstReceiver(list));

        row(list, "赵六").findViewById(R.id.checkbox_moren).performClick();
        // list is reassigned below, so the lambda needs this effectively final copy.
        MyAddressActivity two = list;
        waitFor("赵六 as the default, listed first", () -> "赵六".equals(firstReceiver(two)));

        row(list, "王五").findViewById(R.id.txt_edit).performClick();
        AddreditActivity edit = follow(AddreditActivity.class);
        // The edit form opens already filled with the row's region and street.
        assertEquals("广东省深圳市南山区", ((TextView) edit.findViewById(R.id.txt_3_1)).getText().toString());
        assertEquals("科技园1号", ((EditText) edit.findViewById(R.id.edt_4)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_1)).setText("王小五");
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        list = awaitStarted(MyAddressActivity.class);
        assertEquals("修改成功", lastToast());
        awaitText(list, "王小五");
        // 王五 is gone, so the row was changed rather than a new one added.
        assertFalse(texts(list.getWindow().getDecorView()).contains("王五"));

        row(list, "王小五").findViewById(R.id.txt_dz_delete).performClick();
        waitFor("the deletion", () -> "删除成功".equals(lastToast()));
        assertFalse(texts(list.getWindow().getDecorView()).contains("王小五"));
        // The server holds only 赵六, marked default with defaultaddr 1 after the checkbox tap.
        JsonArray held = JsonParser.parseString(post("/addr/findUserid.do", new FormBody.Builder().add("token", token).build()))
                .getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, held.size());
        assertEquals("赵六", held.get(0).getAsJsonObject().get("receiver").getAsString());
        assertEquals("1", held.get(0).getAsJsonObject().get("defaultaddr").getAsString());
    }

    private static void awaitText(Activity activity, String text) {
        waitFor(text, () -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /**
     * Walks up from the matching text view to the view whose parent is an AdapterView, which is
     * the whole list row, so that the row's own buttons can be found.
     */
    private static View row(Activity list, String receiver) {
        View view = findText(list.getWindow().getDecorView(), receiver);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String firstReceiver(Activity list) {
        ListView lv = list.findViewById(R.id.addr_lv);
        // Reads the receiver of child 0, the first laid-out row, and returns null when the list
        // has no rows.
        return lv.getChildCount() == 0 ? null : ((TextView) lv.getChildAt(0).findViewById(R.id.shr_name)).getText().toString();
    }
}
