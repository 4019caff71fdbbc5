package com.zallafen.fangzhiguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.ui.activity.LoginActivity;
import com.zallafen.fangzhiguanjia.ui.activity.ShouYeActivity;
import com.zallafen.fangzhiguanjia.ui.activity.SplashActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the app under Robolectric against the server stand-in, started once in this JVM on a free loopback port; the
 * app's requests reach it through the routing client handed to OkHttpUtils after the app's own set-up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static AppServer server;
    /**
     * The random start keeps numbers apart between runs, and incrementing keeps them unique within
     * this JVM.
     */
    private static final AtomicInteger phones = new AtomicInteger(new Random().nextInt(50000000));

    /** The URL of every request the app sent in this test, as the app gave it. */
    private final List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void routeToServer() {
        // Started once and kept static, so every test class in this JVM shares one server and the
        // accounts on it.
        if (server == null) {
            server = AppServer.start();
        }
        // A fresh builder each test keeps the routing of the server's client but drops the
        // recorder and any holds left by the previous test.
        OkHttpClient.Builder client = server.client().newBuilder();
        // Index 0 puts the recorder before every other interceptor, so it sees the URL as the app
        // built it.
        client.interceptors().add(0, chain -> {
            sent.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        });
        // Replaces whatever client the app's own set-up installed, and must happen before the test
        // drives the app.
        OkHttpUtils.initClient(client.build());
    }

    /** Runs the main looper's tasks, including those posted for the next ms milliseconds. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Answers still on their way belong to this test: they are handled before the next test starts. None went in clear. */
    @After
    public void answerPendingRequests() {
        // Settling first makes late answers land in this test, not the next one; only then are the
        // recorded URLs checked for https.
        settle();
        for (String url : sent) {
            assertTrue(url, url.startsWith("https://"));
        }
    }

    /** Runs the main looper, 20 ms of app time a step, until cond holds (network answers arrive on it), at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        // Wall-clock deadline; each step also advances 20 ms of looper time, and the sleep gives
        // network threads real time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle(20);
            if (cond.getAsBoolean()) {
                return;
            }
            // Checked after cond, so a condition that holds at the last step still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until no request of the app is queued or running and their answers have been handled. */
    protected static void settle() {
        // Clients built from the server's client with newBuilder share its dispatcher, so the
        // app's calls are counted here.
        Dispatcher dispatcher = server.client().dispatcher();
        int[] quiet = {0};
        waitFor("the app's requests to be answered", () -> {
            // Three quiet steps in a row are needed, because an answer handled in one step may
            // send a new request; any busy step resets the count to 0.
            quiet[0] = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    /** Holds the app's requests to path until the returned latch is counted down, so a test can act before the answer. */
    protected static CountDownLatch hold(String path) {
        CountDownLatch open = new CountDownLatch(1);
        // Builds on the app's current client, so the recorder and earlier holds stay. After 10 s
        // the request goes on anyway.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().equals(path)) {
                try {
                    open.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Rethrown as an IOException so OkHttp reports a failed call.
                    throw new InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build());
        return open;
    }

    /** The next activity the app started, or null; it stays to be followed. */
    protected static Intent peekStarted() {
        // Only peeks: the intent stays queued for follow or awaitStarted.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits until the app starts an activity, which must be of class cls, and launches it as the app asked. */
    protected static <T extends Activity> T awaitStarted(Class<T> cls) {
        waitFor(cls.getSimpleName() + " to be started", () -> peekStarted() != null);
        return follow(cls);
    }

    /** A phone number no other test in this JVM uses. */
    protected static String newPhone() {
        // For example, a counter value of 12345678 gives "13912345678".
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Makes an account on the server (1 = buyer, 2 = seller), as registering with the SMS code does. */
    protected static void signUp(String phone, String password, int identityid) {
        // The code is requested first so that server.smsCode has one for phone.
        post("/registerCode.do", new FormBody.Builder().add("mobile", phone).build());
        post("/user/register.do", new FormBody.Builder().add("phone", phone).add("loginpassword", password)
                .add("code", server.smsCode(phone)).add("identityid", "" + identityid).build());
    }

    /** Posts straight to the server, for what the outside world does in a test's set-up. */
    protected static String post(String path, FormBody body) {
        // A plain client to the loopback port: these requests are not recorded by routeToServer
        // and do not count in settle.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app from SplashActivity after its first run (the guide already seen) and lands on the home screen. */
    protected static ShouYeActivity openApp() {
        // "Gui" at 1 marks the guide as seen; commit writes it before SplashActivity can read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("fzgj", Context.MODE_PRIVATE).edit().putInt("Gui", 1).commit();
        // Granted before launch, so no permission request is queued ahead of the home screen's
        // start.
        try { // granted on the first run too: else the home screen's permission request sits among the started activities
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        launch(SplashActivity.class, null);
        // SplashActivity must have started the home screen within 2100 ms of looper time, or
        // follow fails.
        idle(2100);
        return follow(ShouYeActivity.class);
    }

    /** From the home screen: the 我的 tab asks for a login, LoginActivity logs in and opens the home screen again. */
    protected static ShouYeActivity logIn(ShouYeActivity home, String phone, String password) {
        home.findViewById(R.id.ll_wd).performClick();
        LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return awaitStarted(ShouYeActivity.class);
    }

    /** The activity the app started last, which must be of class cls, started as the app asked. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        // Takes the oldest start not yet followed and removes it, so each start is followed only
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user comes back to activity from a screen opened over it: it pauses and resumes, and so do its fragments. */
    protected static void returnTo(Activity activity) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle(20);
    }

    /**
     * Chooses each tab, whose list then is asked for, and leaves the screen before any answer arrives: it is destroyed,
     * and no spinner of it stays. The answers then reach fragments no longer attached.
     */
    protected static void openTabsAndLeave(android.support.v4.app.FragmentActivity activity, String... tabs) {
        android.support.v4.app.FragmentManager fm = activity.getSupportFragmentManager();
        for (String tab : tabs) {
            clickText(activity, tab);
            // Pending transactions are run at once, for the activity and for each fragment's
            // children, so that each tab's list fragment exists and has sent its request before
            // the screen is left.
            fm.executePendingTransactions();
            for (android.support.v4.app.Fragment f : fm.getFragments()) {
                if (f != null) {
                    f.getChildFragmentManager().executePendingTransactions();
                }
            }
        }
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        // Destroyed before any answer arrives; settle then handles those answers within this test.
        instrumentation.callActivityOnDestroy(activity);
        assertNoSpinner(activity);
        settle();
    }

    /** No dialog (a spinner) that activity or its fragments showed stays up. */
    protected static void assertNoSpinner(Activity activity) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps the activity that showed it, so its base context identifies
            // the owner.
            Context owner = ((android.content.ContextWrapper) dialog.getContext()).getBaseContext();
            org.junit.Assert.assertFalse("a spinner stays", owner == activity && dialog.isShowing());
        }
    }

    /**
     * In the app's photo dialog (utils/photo/SelectHeadTools: 拍照 / 从相册选择 / 取消) picks 从相册选择, and the gallery,
     * which activity (or its fragment) started for a result, answers with a small PNG file.
     */
    protected static void answerPhotoPicker(Activity activity) throws IOException {
        // Item 1 is the gallery entry of SelectHeadTools.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The same start is also queued on the application; it is removed so a later follow does
        // not take the gallery intent.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        java.io.File png = java.io.File.createTempFile("picked", ".png", activity.getCacheDir());
        // An 8x8 image: small, yet a real PNG that the picker's receiver can decode.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
    }

    /** Every text shown under view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view hides its whole subtree as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks the first visible view that shows exactly this text. */
    protected static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the first visible view under root that shows this text as a finger would: the nearest view holding it that
     * has a click listener, or else the list row (AdapterView item) holding it.
     */
    protected static void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        // Rows of an AdapterView usually have no click listener of their own, so they get an item
        // click at their position instead.
        while (!view.hasOnClickListeners()) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                return;
            }
            // Fails when the walk reaches the root without finding a listener or a list row.
            assertNotNull("nothing clickable holds " + text, view.getParent() instanceof View ? view.getParent() : null);
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
