/*
 * Runs the account flows against the test server under Robolectric. These cover registering as
 * seller or buyer with an SMS code and an optional invitation code, logging in, the silent log-in
 * on restart, resetting the password from the login screen and changing it from settings. They
 * also cover logging out, including when push unbinding or the logout request fails. Screens are
 * driven with click and type on view ids. Outcomes are checked through the toast, the activity
 * started next, and the account as the server returns it through user. Every test registers
 * numbers taken from newPhone.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.FormBody;

/** The account jobs from the app's start: register, log in, reset and change the password, log out. */
public class AccountTest extends AppTestCase {

    @Test
    public void sellerRegistersWithSmsCodeAndInvitationCode() throws Exception {
        // The friend registers first so that a real invitation code exists; the new seller enters
        // it at the end.
        String friend = newPhone(), phone = newPhone();
        signUp(friend, "pw1111", 1);
        String friendCode = user(friend, "pw1111").get("invitationcode").getAsString();
        click(openApp(), R.id.ll_fb);
        click(follow(LoginActivity.class), R.id.zhuce);
        ZhuceActivity zhuce = follow(ZhuceActivity.class);
        // Tapping img_unboss alone leads to identityid 2 and the seller centre, as asserted at the
        // end.
        click(zhuce, R.id.img_unboss);
        type(zhuce, R.id.edt_phone, phone);
        click(zhuce, R.id.txt_yzm);
        waitFor("the code sent", () -> lastToast() != null && lastToast().startsWith("验证码已发送"));
        // The code is read from the test server, which recorded the one it sent to this number.
        type(zhuce, R.id.edt_yzm, server.smsCode(phone));
        type(zhuce, R.id.mm, "secret1");
        click(zhuce, R.id.qr);
        YqmActivity yqm = awaitStarted(YqmActivity.class);
        // An unknown invitation code is refused: after settle no activity has started, so the user
        // stays on YqmActivity.
        type(yqm, R.id.yqm, "FZ-nobody");
        click(yqm, R.id.btn_wc);
        settle();
        assertNull(peekStarted());
        type(yqm, R.id.yqm, friendCode);
        click(yqm, R.id.btn_wc);
        ShouYeActivity home = awaitStarted(ShouYeActivity.class);
        assertEquals("采购", ((TextView) home.findViewById(R.id.txt_fb)).getText().toString());
        click(home, R.id.ll_wd);
        waitFor("卖家中心", () -> texts(home.getWindow().getDecorView()).contains("卖家中心"));
        click(home, R.id.ll_fb);
        follow(CgActivity.class);
        // The server keeps the seller identity, and it keeps the friend's code as
        // invitationedcode.
        assertEquals(2, user(phone, "secret1").get("identityid").getAsInt());
        assertEquals(friendCode, user(phone, "secret1").get("invitationedcode").getAsString());
    }

    @Test
    public void registerChecksTheFormAndTheServersAnswers() {
        String phone = newPhone();
        click(openApp(), R.id.ll_wd);
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.zhuce);
        click(follow(ZhuceActivity.class), R.id.xieyi);
        assertTrue(texts(follow(WebActivity.class).getWindow().getDecorView()).contains("用户协议"));
        click(login, R.id.zhuce);
        ZhuceActivity zhuce = follow(ZhuceActivity.class);
        // An empty form is refused on the device with a toast, before any request is made.
        click(zhuce, R.id.qr);
        assertEquals("请将信息填写完整", lastToast());
        // A seven-digit number is refused before any code is requested.
        type(zhuce, R.id.edt_phone, "1390000");
        click(zhuce, R.id.txt_yzm);
        assertEquals("请输入正确的手机号", lastToast());
        type(zhuce, R.id.edt_phone, phone);
        click(zhuce, R.id.txt_yzm);
        // Waits on the server's record of the code rather than on the toast.
        waitFor("the code sent", () -> server.smsCode(phone) != null);
        // A wrong code passes the app's own checks and is refused by the server.
        type(zhuce, R.id.edt_yzm, "000000");
        type(zhuce, R.id.mm, "secret1");
        click(zhuce, R.id.qr);
        waitFor("the server's refusal", () -> "验证码错误".equals(lastToast()));
        click(follow(LoginActivity.class), R.id.zhuce);
        zhuce = follow(ZhuceActivity.class);
        click(zhuce, R.id.img_unboss);
        // Tapping img_buy after img_unboss gives a buyer, identityid 1, as asserted at the end.
        click(zhuce, R.id.img_buy);
        type(zhuce, R.id.edt_phone, phone);
        // The code sent on the first attempt is still accepted on this second one.
        type(zhuce, R.id.edt_yzm, server.smsCode(phone));
        type(zhuce, R.id.mm, "secret1");
        click(zhuce, R.id.qr);
        // btn_wc with the invitation code left empty still completes registration.
        click(awaitStarted(YqmActivity.class), R.id.btn_wc);
        ShouYeActivity home = awaitStarted(ShouYeActivity.class);
        click(home, R.id.ll_wd);
        waitFor("买家中心", () -> texts(home.getWindow().getDecorView()).contains("买家中心"));
        assertEquals(1, user(phone, "secret1").get("identityid").getAsInt());
    }

    @Test
    public void logInRefusesAWrongPasswordAndLogsInAgainSilently() throws Exception {
        String phone = newPhone();
        signUp(phone, "right1", 2);
        ShouYeActivity home = openApp();
        click(home, R.id.ll_wd);
        LoginActivity login = follow(LoginActivity.class);
        // With both fields empty the app refuses on its own. A wrong password later gets a
        // different message, the one from the server.
        click(login, R.id.login);
        assertEquals("用户名或密码错误", lastToast());
        enter(login, phone, "wrong1");
        waitFor("the server's refusal", () -> "手机号或密码错误".equals(lastToast()));
        // The refused log-in starts no activity.
        assertNull(peekStarted());
        click(home, R.id.ll_fb);
        follow(LoginActivity.class);
        // enter reuses the first LoginActivity instance; the one followed just above is only
        // checked to have started.
        enter(login, phone, "right1");
        home = awaitStarted(ShouYeActivity.class);
        assertEquals("采购", ((TextView) home.findViewById(R.id.txt_fb)).getText().toString());
        settle();
        // the app starts again: the token kept in memory and the chat session are gone, phone and password stay
        app().setToken("");
        // Only the chat session's local state matters here, so the callback ignores the outcome.
        ChatClient.getInstance().logout(false, new Callback() {
            public void onSuccess() { }

            public void onError(int code, String msg) { }

            public void onProgress(int progress, String status) { }
        });
        home = openApp();
        // The restarted app logs in again by itself with the stored phone and password, restoring
        // both the token and the chat session.
        waitFor("the silent log-in", () -> !app().getToken().isEmpty() && ChatClient.getInstance().isLoggedInBefore());
        click(home, R.id.ll_fb);
        follow(CgActivity.class);
        click(home, R.id.ll_wd);
        TextView rz = (TextView) home.findViewById(R.id.txt_rz);
        // txt_rz is filled from the server after the 我的 tab opens; a fresh account reads 未认证.
        waitFor("the account's state from the server", () -> "未认证".contentEquals(rz.getText()));
    }

    @Test
    public void resetFromLoginAndChangeFromSettings() {
        String phone = newPhone();
        signUp(phone, "old111", 1);
        click(openApp(), R.id.ll_wd);
        click(follow(LoginActivity.class), R.id.miss);
        MissActivity miss = follow(MissActivity.class);
        // An 11-digit number starting with 2 fails the app's format check.
        type(miss, R.id.edt_phone, "23900000000");
        click(miss, R.id.txt_yzm);
        assertEquals("请输入正确的手机号", lastToast());
        // Passing 000000 makes newPassword try a wrong code first.
        LoginActivity login = newPassword(miss, phone, "new222", "000000");
        // After the reset the old password is refused by the server.
        enter(login, phone, "old111");
        waitFor("the server's refusal", () -> "手机号或密码错误".equals(lastToast()));
        enter(login, phone, "new222");
        ShouYeActivity home = awaitStarted(ShouYeActivity.class);
        click(home, R.id.ll_wd);
        click(home, R.id.lin_set);
        click(follow(SetActivity.class), R.id.lin_set1);
        miss = follow(MissActivity.class);
        assertTrue(texts(miss.getWindow().getDecorView()).contains("修改密码"));
        // Changing the password from settings also ends on LoginActivity, and the new password
        // then logs straight in. The null argument skips the wrong-code attempt.
        enter(newPassword(miss, phone, "new333", null), phone, "new333");
        awaitStarted(ShouYeActivity.class);
    }

    @Test
    public void logOutUnbindsPushEndsChatAndTheServerSession() throws Exception {
        String phone = newPhone();
        signUp(phone, "pw1234", 1);
        ShouYeActivity home = logIn(openApp(), phone, "pw1234");
        // A successful log-in stores accountName in the fzgj preferences; logging out removes it,
        // as checked below.
        SharedPreferences prefs = app().getSharedPreferences("fzgj", 0);
        assertEquals(phone, prefs.getString("accountName", null));
        click(home, R.id.ll_wd);
        settle();
        click(home, R.id.lin_set);
        SetActivity set = follow(SetActivity.class);
        // The token is read before quitting so that the server can be asked afterwards whether
        // that session still works.
        String token = app().getToken();
        click(set, R.id.btn_quit);
        home = awaitStarted(ShouYeActivity.class);
        assertTrue(set.isFinishing());
        assertNull(prefs.getString("accountName", null));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        // perCenter.do called with the old token answers 登录已失效，请重新登录, which shows that logout
        // ended the server session.
        assertEquals("登录已失效，请重新登录", JsonParser.parseString(post("/user/perCenter.do",
                new FormBody.Builder().add("token", token).build())).getAsJsonObject().get("message").getAsString());
        click(home, R.id.ll_wd);
        follow(LoginActivity.class);
    }

    @Test
    public void logOutEndsOnHomeWhenPushOrTheServerCannotBeReached() {
        String phone = newPhone();
        signUp(phone, "pw1234", 1);
        ShouYeActivity home = logIn(openApp(), phone, "pw1234");
        // The push service's unbind is made to fail with 网络不可用. The finally block clears that
        // failure even if quit throws, so it does not reach the next log-in.
        CloudPushService.setUnbindFailure("网络不可用");
        try {
            home = quit(home);
        } finally {
            CloudPushService.setUnbindFailure(null);
        }
        home = logIn(home, phone, "pw1234");
        // The shared OkHttpUtils client is replaced by one whose interceptor throws for
        // /user/logout.do and passes every other path through. Even so, quit must reach a new home
        // screen.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().equals("/user/logout.do")) throw new IOException("offline");
            return chain.proceed(chain.request());
        }).build());
        quit(home);
    }

    /** 我的 → 设置 → 退出登录 ends on a new home screen. */
    private static ShouYeActivity quit(ShouYeActivity home) {
        click(home, R.id.ll_wd);
        // settle runs the pending work of the tab switch before lin_set is tapped.
        settle();
        click(home, R.id.lin_set);
        SetActivity set = follow(SetActivity.class);
        click(set, R.id.btn_quit);
        ShouYeActivity next = awaitStarted(ShouYeActivity.class);
        // Settings must actually finish, not merely start the home screen.
        assertTrue(set.isFinishing());
        return next;
    }

    /** MissActivity: asks for a code, tries a wrong one if given, then the SMS code; ends on LoginActivity. */
    private static LoginActivity newPassword(MissActivity miss, String phone, String password, String wrongCode) {
        type(miss, R.id.edt_phone, phone);
        click(miss, R.id.txt_yzm);
        waitFor("the code sent", () -> lastToast() != null && lastToast().startsWith("验证码已发送"));
        type(miss, R.id.mm, password);
        if (wrongCode != null) {
            type(miss, R.id.edt_yzm, wrongCode);
            click(miss, R.id.qr);
            waitFor("the server's refusal", () -> "验证码错误".equals(lastToast()));
            // A refused code starts no activity.
            assertNull(peekStarted());
        }
        type(miss, R.id.edt_yzm, server.smsCode(phone));
        click(miss, R.id.qr);
        LoginActivity login = awaitStarted(LoginActivity.class);
        // The reset and change flows end with the same toast.
        assertEquals("密码修改成功，请重新登录", lastToast());
        return login;
    }

    private static void enter(LoginActivity login, String phone, String password) {
        type(login, R.id.user, phone);
        type(login, R.id.password, password);
        click(login, R.id.login);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The account as the server holds it (its answer to a log-in). */
    private static JsonObject user(String phone, String password) {
        // Logs in directly on the server and returns its data object. The fields read from it are
        // identityid, invitationcode and invitationedcode.
        return JsonParser.parseString(post("/user/login.do", new FormBody.Builder().add("phone", phone)
                .add("loginpassword", password).build())).getAsJsonObject().getAsJsonObject("data");
    }

    private static MyAppalication app() {
        // Robolectric's application object is the app's MyAppalication, which holds the token.
        return (MyAppalication) RuntimeEnvironment.getApplication();
    }
}
