/*
 * Drives one signed-up buyer into the customer-service chat by three routes: the Mine tab's
 * contact row, a product page's consult button, and the message centre's chat row. The message
 * typed on the first visit must show again on the later two visits. The product visit adds a card
 * with the product's name and price, and clicking that card opens the product page with id 1001.
 * The home activity stays alive throughout, so its tab and message views are clicked again after
 * other screens have opened.
 */
package com.zallafen.fangzhiguanjia.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.AppTestCase;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.activity.ChatActivity;
import com.zallafen.fangzhiguanjia.ui.activity.ShouYeActivity;
import com.zallafen.fangzhiguanjia.ui.activity.newProductdetail;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Customer service: Mine 联系客服, a product's 咨询 with its product card, and the chat entry of the message centre all
 * open the one conversation with customer service, which shows what was typed and the card.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class CustomerServiceTest extends AppTestCase {
    @Test
    public void typedMessageAndProductCardShowInTheOneConversation() {
        String phone = newPhone();
        signUp(phone, "abc123", 1);
        ShouYeActivity home = logIn(openApp(), phone, "abc123");
        View root = home.getWindow().getDecorView();
        // The home list loads asynchronously, and the tap on 全棉府绸 further down needs it on screen.
        waitFor("the home products", () -> texts(root).contains("全棉府绸"));
        home.findViewById(R.id.ll_wd).performClick();
        home.findViewById(R.id.lin_conn).performClick();
        ChattingActivity chat = follow(ChattingActivity.class);
        EditText input = (EditText) first(chat.getWindow().getDecorView(), EditText.class);
        input.setText("请问有现货吗");
        clickText(chat, "发送");
        // The short idle lets the sent message reach the list before the screen's texts are read.
        idle(100);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("请问有现货吗"));

        home.findViewById(R.id.ll_sy).performClick();
        idle(100);
        tapText(root, "全棉府绸");
        newProductdetail product = follow(newProductdetail.class);
        waitFor("the product", () -> texts(product.getWindow().getDecorView()).contains("全棉府绸"));
        product.findViewById(R.id.lin_talk).performClick();
        ChattingActivity withCard = follow(ChattingActivity.class);
        idle(100);
        List<String> shown = texts(withCard.getWindow().getDecorView());
        // The conversation must hold the earlier message plus a card showing 我正在浏览, the name and
        // the price 15.0元/米; the whole text list becomes the failure message.
        assertTrue(shown.toString(), shown.contains("请问有现货吗") && shown.contains("我正在浏览")
                && shown.contains("全棉府绸") && shown.contains("15.0元/米"));
        ListView messages = (ListView) first(withCard.getWindow().getDecorView(), ListView.class);
        // The card is the last adapter item. getChildAt counts only laid-out children, so the
        // child index is the adapter position minus getFirstVisiblePosition: with 6 items and the
        // first visible at 2, position 5 is child 3.
        int card = messages.getCount() - 1;
        messages.performItemClick(messages.getChildAt(card - messages.getFirstVisiblePosition()), card, card);
        assertEquals("1001", follow(newProductdetail.class).getIntent().getStringExtra("shop_productsid"));

        home.findViewById(R.id.img_message).performClick();
        ChatActivity centre = follow(ChatActivity.class);
        // The centre's row for this conversation shows 全棉府绸, the name carried by the card sent
        // last.
        assertEquals("全棉府绸", ((TextView) centre.findViewById(R.id.txt_content2)).getText().toString());
        centre.findViewById(R.id.lin_chat).performClick();
        ChattingActivity again = follow(ChattingActivity.class);
        idle(100);
        assertTrue(texts(again.getWindow().getDecorView()).contains("请问有现货吗"));
    }

    /**
     * Searches depth-first, a parent before its children. It returns the view itself if it is an
     * instance of cls, otherwise the first match in child order, or null when nothing matches.
     */
    private static View first(View view, Class<?> cls) {
        if (cls.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
