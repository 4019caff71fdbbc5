package com.zallafen.fangzhiguanjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The rules of the app's helper classes that registration, password reset and logout rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void onlyElevenDigitNumbersStartingWithOneAreMobiles() {
        MatchPhone match = new MatchPhone();
        assertTrue(match.isMobile("13912345678"));
        assertTrue(match.isMobile("18600001111"));
        for (String bad : new String[]{"", "1391234567", "139123456789", "23912345678", "1391234567a", "139 2345678"}) {
            assertFalse(bad, match.isMobile(bad));
        }
    }

    /** SetActivity's logout: clear "fzgj", then write back identityid; the copy read before must not bring old keys back. */
    @Test
    public void loggingOutLeavesOnlyTheIdentityWrittenBackAfterTheClear() {
        Utils utils = new Utils();
        SharedPreferences share = utils.getshare(context);
        share.edit().putString("phone", "13912345678").putString("pw", "pw1234").putString("username", "张三")
                .putInt("identityid", 2).putString("pid", "10001").putInt("num", 3).apply();

        new DataCleanManager().cleanSharedPreference(context);
        SharedPreferences.Editor edit = utils.getshare_edit(context);
        edit.putInt("identityid", 2);
        edit.apply();

        assertEquals(Collections.singletonMap("identityid", 2), share.getAll());
        assertEquals(Collections.singletonMap("identityid", 2),
                context.getSharedPreferences("fzgj", Context.MODE_PRIVATE).getAll());
    }
}
