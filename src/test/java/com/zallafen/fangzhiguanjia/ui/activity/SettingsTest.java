/*
 * Drives the settings screen, reached from the home screen's 我的 tab by a newly signed-up role-1
 * user, and checks clearing the cache, the about screen, feedback and the update check. The first
 * test puts a 4096-byte file in the app cache so the size label has a known leading digit. After
 * clearing, it expects the file gone and the label empty. The second test republishes the server's
 * version as 2 and then 3 to get an optional and then a forced update dialog. Its finally block
 * always publishes version 1 again, so later tests see the app as current.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.view.DialogUpdate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Mine 设置 → SetActivity: clear the cache, check for an update against the server's version, about, feedback. */
public class SettingsTest extends AppTestCase {

    @Test
    public void cacheIsClearedAboutOpensAndFeedbackNeedsText() throws Exception {
        // Only the label's first character is checked below, so the assertion holds whatever unit
        // the app prints after the 4.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        Files.write(cached.toPath(), new byte[4096]);
        SetActivity set = settings();
        TextView size = (TextView) set.findViewById(R.id.txt_cache);
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("4"));
        set.findViewById(R.id.lin_set2).performClick();
        assertEquals("清除缓存成功", lastToast());
        assertFalse(cached.exists());
        // After clearing, the label is expected to be empty rather than showing a zero size.
        assertEquals("", size.getText().toString());

        set.findViewById(R.id.lin_set4).performClick();
        assertEquals("关于", ((Toolbar) follow(AboutActivity.class).findViewById(R.id.toolbar)).getTitle());

        set.findViewById(R.id.lin_set5).performClick();
        SuggestionsActivity suggest = follow(SuggestionsActivity.class);
        suggest.findViewById(R.id.btn_tj).performClick();
        // Pending work is run first, so a send of the empty opinion would already have closed the
        // screen if one had happened.
        settle();
        assertFalse("an empty opinion is not sent", suggest.isFinishing());
        ((EditText) suggest.findViewById(R.id.suggest)).setText("希望增加更多针织面料");
        suggest.findViewById(R.id.btn_tj).performClick();
        // With text entered, the screen only closes once the server has answered, so this polls
        // instead of asserting at once.
        waitFor("the server to take the opinion", suggest::isFinishing);
    }

    @Test
    public void updateCheckSaysCurrentOffersNewerAndForcesWhenTheServerSays() {
        SetActivity set = settings();
        set.findViewById(R.id.lin_set3).performClick();
        // The version the server starts with is 1.0, the same one the finally block restores.
        waitFor("the answer for the same version", () -> "当前已是最新版本 1.0".equals(lastToast()));
        // The published version is server state shared by all tests, so it is reset even when an
        // assertion here fails.
        try {
            server.publishVersion(2, "2.0", "修复已知问题", false);
            // A non-forced update keeps its cancel button and can be cancelled; its OK button
            // opens the download link in a browser intent.
            DialogUpdate offer = checkFindsNewer(set, "发现新版本 2.0\n修复已知问题");
            assertEquals(View.VISIBLE, offer.findViewById(R.id.dialog_hint_cancel).getVisibility());
            assertTrue(shadowOf(offer).isCancelable());
            offer.findViewById(R.id.dialog_hint_ok).performClick();
            Intent download = shadowOf(set).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://www.textile-app.example/apk/fangzhiguanjia.apk", download.getDataString());

            // The last argument marks version 3 as forced.
            server.publishVersion(3, "3.0", "必须更新", true);
            DialogUpdate forced = checkFindsNewer(set, "发现新版本 3.0\n必须更新");
            assertEquals(View.GONE, forced.findViewById(R.id.dialog_hint_cancel).getVisibility());
            assertFalse(shadowOf(forced).isCancelable());
            // Back does not dismiss the forced dialog; the dialog stays up and the settings
            // activity finishes instead.
            forced.onBackPressed();
            assertTrue(forced.isShowing());
            assertTrue(set.isFinishing());
        } finally {
            server.publishVersion(1, "1.0", "当前已是最新版本", false);
        }
    }

    private static DialogUpdate checkFindsNewer(SetActivity set, String notice) {
        // Clearing the recorded dialogs stops getLatestDialog from returning the version-2 dialog
        // while the version-3 check is awaited.
        ShadowDialog.reset();
        set.findViewById(R.id.lin_set3).performClick();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogUpdate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The notice reads "发现新版本 " plus the version name, a newline, and the release notes passed
        // to publishVersion.
        assertEquals(notice, ((TextView) dialog.findViewById(R.id.dialog_notice_text)).getText().toString());
        return (DialogUpdate) dialog;
    }

    private static SetActivity settings() {
        // A new phone number for each call keeps the tests from sharing an account or its state.
        String phone = newPhone();
        signUp(phone, "abc123", 1);
        ShouYeActivity home = logIn(openApp(), phone, "abc123");
        home.findViewById(R.id.ll_wd).performClick();
        home.findViewById(R.id.lin_set).performClick();
        return follow(SetActivity.class);
    }
}
