/*
 * Tests real-name and company verification opened from 我的 → 认证. A role-1 user gets PersonFragment
 * and a role-2 user CompanyFragment, and the test finds each fragment by class in the form's
 * fragment manager. Photos go through pick(), which resets toasts, taps, answers the photo picker
 * and waits for the upload's 上传成功 toast. Submitting while an upload is pending is expected to be
 * refused as incomplete. After a form is sent, assertState returns to the home screen and waits
 * for the status label. Then server.verify changes the result, and the label must follow. The last
 * test logs the token out first and expects each submit to be refused while the screens stay open.
 */
package com.zallafen.fangzhiguanjia.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.chatting.ChattingActivity;
import com.zallafen.fangzhiguanjia.ui.activity.CompanyNextActivity;
import com.zallafen.fangzhiguanjia.ui.activity.IdentityAuthenticationActivity;
import com.zallafen.fangzhiguanjia.ui.activity.ShouYeActivity;
import com.zallafen.fangzhiguanjia.ui.activity.SubmitAuditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;

/** Mine 认证 → IdentityAuthenticationActivity: a buyer's real-name form, a seller's company form, and the state after. */
public class VerificationTest extends AppTestCase {
    /**
     * One password is used for every account these tests create.
     */
    private static final String PW = "abc123";

    @Test
    public void buyerSendsRealNameFormAndMineShowsTheReview() throws Exception {
        String phone = newPhone();
        ShouYeActivity home = mine(phone, 1);
        IdentityAuthenticationActivity form = openForm(home);
        Fragment person = fragment(form, PersonFragment.class);
        assertFalse(fragment(form, CompanyFragment.class).isVisible());
        View v = person.getView();
        v.findViewById(R.id.btn_yz).performClick();
        assertEquals("请将信息填写完整", lastToast());
        // The method reference binds this view's performClick before pick runs it.
        pick(form, v.findViewById(R.id.img_front)::performClick);
        fill(v, R.id.txt_Cname, "张三");
        fill(v, R.id.txt_iden, "330621199001011234");
        fill(v, R.id.txt_Cdetial, "绍兴柯桥");
        // The back photo is picked but not awaited, so the next submit comes before its upload has
        // finished.
        v.findViewById(R.id.img_back).performClick();
        answerPhotoPicker(form);
        v.findViewById(R.id.btn_yz).performClick();
        assertEquals("the back photo is not uploaded yet", "请将信息填写完整", lastToast());
        waitFor("the upload", () -> "上传成功".equals(lastToast()));
        v.findViewById(R.id.btn_yz).performClick();
        waitFor("the form to close", form::isFinishing);
        assertEquals("信息已提交，请耐心等待审核", lastToast());
        assertState(home, "申请中");
        // Approving on the server changes the label to 已通过 once the home screen asks again.
        server.verify(phone, true);
        assertState(home, "已通过");
    }

    @Test
    public void sellerSendsCompanyFormThroughTheSecondStep() throws Exception {
        String phone = newPhone();
        ShouYeActivity home = mine(phone, 2);
        IdentityAuthenticationActivity form = openForm(home);
        Fragment company = fragment(form, CompanyFragment.class);
        assertFalse(fragment(form, PersonFragment.class).isVisible());
        View v = company.getView();
        v.findViewById(R.id.btn_yz).performClick();
        // With nothing filled in, the licence is the first thing asked for.
        assertEquals("请上传营业执照", lastToast());
        v.findViewById(R.id.business_license).performClick();
        answerPhotoPicker(form);
        v.findViewById(R.id.btn_yz).performClick();
        assertEquals("the licence is not uploaded yet", "请上传营业执照", lastToast());
        waitFor("the upload", () -> "上传成功".equals(lastToast()));
        GridView ids = v.findViewById(R.id.gv_iden);
        // Position 0 of the id-photo grid picks a photo; then that cell's delete button is pressed
        // through a view taken from the adapter.
        ids.performItemClick(null, 0, 0);
        answerPhotoPicker(form);
        ids.getAdapter().getView(0, null, ids).findViewById(R.id.grid_photo_delete).performClick();
        settle();
        pick(form, () -> ids.performItemClick(null, 0, 0));
        fill(v, R.id.txt_Cname, "锦华纺织有限公司");
        v.findViewById(R.id.txt_Ccity).performClick();
        // The city picker is confirmed with whatever it preselects.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        fill(v, R.id.txt_Cdetial, "柯桥大道1号");
        fill(v, R.id.edt_phone, "057584000000");
        v.findViewById(R.id.btn_yz).performClick();
        CompanyNextActivity next = follow(CompanyNextActivity.class);
        // The "pic" extra holds no comma, so after the delete and a second pick only one id photo
        // is passed on.
        assertFalse(next.getIntent().getStringExtra("pic").contains(","));
        fill(next.getWindow().getDecorView(), R.id.edt_zh, "6222000011112222");
        fill(next.getWindow().getDecorView(), R.id.edt_name, "王锦华");
        next.findViewById(R.id.commit).performClick();
        SubmitAuditActivity audit = awaitStarted(SubmitAuditActivity.class);
        assertEquals("提交成功，请等待审核", lastToast());
        audit.findViewById(R.id.txt_lxkf).performClick();
        // Contacting service opens a chat with the user id 13800000000.
        assertEquals("13800000000", follow(ChattingActivity.class).getIntent().getStringExtra("userId"));
        assertState(home, "申请中");
        server.verify(phone, false);
        assertState(home, "未通过");
    }

    @Test
    public void formsRefusedForAnEndedLoginSayWhyAndStayOpen() throws Exception {
        ShouYeActivity home = mine(newPhone(), 1);
        settle(); // the home screen's logins have set the token the form reads
        IdentityAuthenticationActivity form = openForm(home);
        // Logging out the token the form holds makes the server refuse the submits below.
        post("/user/logout.do", new FormBody.Builder().add("token", ((MyAppalication) form.getApplication()).getToken()).build());
        View v = fragment(form, PersonFragment.class).getView();
        pick(form, v.findViewById(R.id.img_front)::performClick);
        pick(form, v.findViewById(R.id.img_back)::performClick);
        fill(v, R.id.txt_Cname, "张三");
        fill(v, R.id.txt_iden, "330621199001011234");
        fill(v, R.id.txt_Cdetial, "绍兴柯桥");
        v.findViewById(R.id.btn_yz).performClick();
        waitFor("the refusal", () -> "登录已失效，请重新登录".equals(lastToast()));
        assertFalse(form.isFinishing());

        Intent it = new Intent(form, CompanyNextActivity.class);
        // Each of these extras is set to its own name, so the second step opens directly with
        // non-empty values.
        for (String k : new String[]{"p1", "pic", "company_name", "city", "address", "phon", "p2"}) it.putExtra(k, k);
        CompanyNextActivity next = launch(CompanyNextActivity.class, it);
        fill(next.getWindow().getDecorView(), R.id.edt_zh, "6222000011112222");
        fill(next.getWindow().getDecorView(), R.id.edt_name, "王锦华");
        // Toasts are reset so the earlier refusal cannot satisfy the wait below.
        ShadowToast.reset();
        next.findViewById(R.id.commit).performClick();
        waitFor("the refusal", () -> "登录已失效，请重新登录".equals(lastToast()));
        // After the refusal, no activity has been started.
        assertNull(peekStarted());
    }

    private static ShouYeActivity mine(String phone, int role) {
        signUp(phone, PW, role);
        ShouYeActivity home = logIn(openApp(), phone, PW);
        home.findViewById(R.id.ll_wd).performClick();
        return home;
    }

    private static IdentityAuthenticationActivity openForm(ShouYeActivity home) {
        TextView rz = (TextView) home.findViewById(R.id.txt_rz);
        // The label must read 未认证 before the row is tapped.
        waitFor("未认证", () -> "未认证".contentEquals(rz.getText()));
        home.findViewById(R.id.rel_rz).performClick();
        return follow(IdentityAuthenticationActivity.class);
    }

    /** Back on the home screen: MineFragment asks the server again on resume. */
    private static void assertState(ShouYeActivity home, String state) {
        returnTo(home);
        TextView rz = (TextView) home.findViewById(R.id.txt_rz);
        waitFor(state, () -> state.contentEquals(rz.getText()));
    }

    private static Fragment fragment(IdentityAuthenticationActivity form, Class<?> cls) {
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        // Fails with the fragment's class name when the form holds no fragment of that class.
        throw new AssertionError(cls.getSimpleName());
    }

    private static void fill(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps a photo, answers the picker and waits for the upload (the app toasts the server's 上传成功). */
    private static void pick(Activity activity, Runnable tap) throws Exception {
        // Resetting the toasts first keeps an earlier 上传成功 from ending the wait before this upload
        // finishes.
        ShadowToast.reset();
        tap.run();
        answerPhotoPicker(activity);
        waitFor("the upload", () -> "上传成功".equals(lastToast()));
    }
}
