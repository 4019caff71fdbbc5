package com.zallafen.fangzhiguanjia.okhttputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zallafen.fangzhiguanjia.bean.LoginData;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The login helper posts its form and the answer comes back as the app's bean, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private HttpServer server;
    private final String[] body = new String[1];

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/login.do", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            body[0] = bytes.toString(StandardCharsets.UTF_8);
            byte[] answer = ("{\"status\":\"1\",\"message\":\"登录成功\",\"data\":{\"token\":\"t1\",\"username\":\"张三\","
                    + "\"identityid\":2,\"autonym_status\":\"0\",\"enterprise_status\":\"1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loginAnswerIsReadIntoLoginDataOnTheMainThread() throws Exception {
        final LoginData[] got = new LoginData[1];
        final Thread[] thread = new Thread[1];
        Login login = new Login();
        login.get("13900000001", "secret");
        login.setSetLogin(data -> {
            got[0] = data;
            thread[0] = Thread.currentThread();
        });
        long end = System.currentTimeMillis() + 10000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("1", got[0].getStatus());
        assertEquals("t1", got[0].getData().getToken());
        assertEquals(2, got[0].getData().getIdentityid());
        assertEquals(Looper.getMainLooper().getThread(), thread[0]);
        assertTrue(body[0].contains("phone=13900000001"));
        assertTrue(body[0].contains("loginpassword=secret"));
    }
}
