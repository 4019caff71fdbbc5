/*
 * Signs up and logs in a role 1 user through the app, then goes from Mine's avatar to the person
 * screen, uploads a new avatar through the photo picker and renames the user in the name editor.
 * The editor's result is passed back to the person screen by hand with receiveResult. After going
 * back home, the test waits for Mine to show the new name and for the "head" preference in "fzgj"
 * to hold an uploaded avatar URL. It then logs in over HTTP to check that the server stored both.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.FormBody;

/** Mine's avatar → PersonActivity: a new avatar uploaded and the name changed in UpdatanameActivity, shown back on Mine. */
public class PersonInfoTest extends AppTestCase {
    @Test
    public void newAvatarAndNameAreSavedAndShownOnMine() throws Exception {
        String phone = newPhone();
        signUp(phone, "abc123", 1);
        ShouYeActivity home = logIn(openApp(), phone, "abc123");
        home.findViewById(R.id.ll_wd).performClick();
        TextView name = (TextView) home.findViewById(R.id.txt_name);
        // A new account is expected to show its phone number as its name on Mine.
        waitFor("the name on Mine", () -> phone.contentEquals(name.getText()));
        home.findViewById(R.id.img_head).performClick();
        PersonActivity person = follow(PersonActivity.class);

        person.findViewById(R.id.person_lin_head).performClick();
        answerPhotoPicker(person);
        waitFor("the avatar saved", () -> "修改成功".equals(lastToast()));

        person.findViewById(R.id.person_lin_name).performClick();
        UpdatanameActivity edit = follow(UpdatanameActivity.class);
        ((EditText) edit.findViewById(R.id.edt_change)).setText("李四");
        clickText(edit, "保存");
        assertTrue(edit.isFinishing());
        ShadowActivity answer = shadowOf(edit);
        // Passes the edit screen's result code and intent to the person screen as the answer to
        // its pending startActivityForResult.
        shadowOf(person).receiveResult(shadowOf(person).getNextStartedActivityForResult().intent,
                answer.getResultCode(), answer.getResultIntent());
        TextView shown = (TextView) person.findViewById(R.id.person_name);
        waitFor("the new name", () -> "李四".contentEquals(shown.getText()));
        person.findViewById(R.id.toolbar_left_btn).performClick();
        assertTrue(person.isFinishing());

        returnTo(home);
        waitFor("Mine to show the server's name and avatar", () -> "李四".contentEquals(name.getText())
                && RuntimeEnvironment.getApplication().getSharedPreferences("fzgj", Context.MODE_PRIVATE)
                .getString("head", "").startsWith("http://images.example/upload/head/"));
        // The login answer is checked as raw text for the saved name and a headportrait path under
        // /upload/head/.
        String user = post("/user/login.do", new FormBody.Builder().add("phone", phone).add("loginpassword", "abc123").build());
        assertTrue(user, user.contains("\"username\":\"李四\"") && user.contains("\"headportrait\":\"/upload/head/"));
    }
}
