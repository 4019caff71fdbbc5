/*
 * Drives the home screen's service grid from tap to screen. Tile 1 opens the third-party services
 * list, and each kind button must replace the people listed rather than add to them. A temporary
 * interceptor then answers every request with an empty data array, which checks that a kind with
 * no entries clears the old list. After the test routes back to the server, 物流 opens the logistics
 * screen, where choosing a city narrows the lines. Tiles 2 and 3 open the colour-card web page and
 * the finance page.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The home screen's service tiles: third-party services by kind, logistics by city, the colour card, the finance page. */
@Config(qualifiers = "w360dp-h1400dp")
public class PlatformServicesTest extends AppTestCase {
    @Test
    public void serviceTilesOpenTheServersServicesAndPages() {
        ShouYeActivity home = openApp();
        View sy = home.getSupportFragmentManager().findFragmentByTag("sy").getView();
        // The grid belongs to the fragment tagged "sy" and may be inflated after the activity
        // starts, so the test waits for the view to exist before it casts it.
        waitFor("the service tiles", () -> sy.findViewById(R.id.third_grid_view) != null);
        GridView tiles = (GridView) sy.findViewById(R.id.third_grid_view);

        // The services tile is position 1, as the activity that follows shows.
        tiles.performItemClick(null, 1, 1);
        ThirdPartServiceActivity services = follow(ThirdPartServiceActivity.class);
        View root = services.getWindow().getDecorView();
        waitFor("验货", () -> texts(root).containsAll(java.util.Arrays.asList("王建国", "李秀英")));
        String[][] kinds = {{"跟单", "陈志强"}, {"检测", "华测纺织检测"}, {"验厂", "张海燕"}};
        for (String[] kind : kinds) {
            clickText(services, kind[0]);
            waitFor(kind[0], () -> texts(root).contains(kind[1]));
            // The kind's own entry alone does not prove a switch. The 验货 list's first name must
            // also be gone.
            assertFalse(kind[0], texts(root).contains("王建国"));
        }
        // a kind the server has no one for: an empty list, not the kind shown before
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // The real reply is fetched and closed so that a well-formed Response can be rebuilt
            // around the fixed empty body. The original body is never read.
            Response answer = chain.proceed(chain.request());
            answer.close();
            return answer.newBuilder().body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"),
                    "{\"status\":\"1\",\"message\":\"查询成功\",\"data\":[]}")).build();
        }).build());
        clickText(services, "跟单");
        settle();
        assertFalse(texts(root).contains("张海燕"));
        routeToServer();
        clickText(services, "物流");
        logisticsActivity logistics = follow(logisticsActivity.class);
        View lines = logistics.getWindow().getDecorView();
        waitFor("中大", () -> texts(lines).contains("中大顺达物流") && texts(lines).contains("中大快运"));
        clickText(logistics, "柯桥");
        // The city filter must drop the other city's second line, not only add its own.
        waitFor("柯桥", () -> texts(lines).contains("柯桥通达货运") && !texts(lines).contains("中大快运"));

        tiles.performItemClick(null, 2, 2);
        WebView card = (WebView) follow(pActivity.class).findViewById(R.id.webView);
        assertEquals("http://app.weave-desk.example/app/pt_colors.html", shadowOf(card).getLastLoadedUrl());
        tiles.performItemClick(null, 3, 3);
        assertNotNull(follow(funActivity.class).findViewById(R.id.icon));
    }
}
