/*
 * Shows a CustomChatFragment for a fixed chat user. When the bundle under "extra_bundle" has flag
 * "2", it also sends a text message carrying a visitor-track card built from product values in
 * that bundle. The card's item URL is the share prefix plus the product id, which the fragment
 * later splits at "=" to open the product page.
 */
package com.zallafen.fangzhiguanjia.chatting;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.ui.BaseActivity;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.zallafen.fangzhiguanjia.R;

public class ChattingActivity extends BaseActivity{
    private  Bundle bundle;
    private Intent intent;
    private String flag="";
    private String pname;
    String toChatUsername;//当前视图聊天人的id
    private CustomChatFragment chatFragment;
    private String pid;
    private String pprice;
    private String constituent;
    private String pic;
    public static final String sharep = "http://app.shop-service.example/share/product.do?productid=";//分享URL
    /**
     * Set to the most recently created activity in onCreate; nothing in this class clears it.
     */
    public static  ChattingActivity instance=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        instance=this;
        intent=getIntent();
        // The intent must carry "extra_bundle", since getString is called on the result right
        // after.
        bundle=intent.getBundleExtra("extra_bundle");
        flag=bundle.getString("flag","");
        toChatUsername = "13800000000";

        chatFragment=new CustomChatFragment();
        // The fragment receives all intent extras, including that bundle.
        chatFragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.activity_chatting,chatFragment).commit();
        if(flag.equals("2")){
            sendTrackMessage();
        }
    }
    private void sendTrackMessage(){
        // pname is set here before createVisitorTrack runs, which uses it as the card description.
        // Calling createVisitorTrack first would leave the description null.
        pname=bundle.getString("pname","");
        final Message message=Message.createTxtSendMessage(pname,"13800000000");
        message.addContent(createVisitorTrack());
        ChatClient.getInstance().chatManager().sendMessage(message);
    }
    public VisitorTrack createVisitorTrack(){
        pid=bundle.getString("pid","");
        pprice=bundle.getString("pprice","");
        constituent=bundle.getString("constituent","");
        pic=bundle.getString("pic","");
        VisitorTrack track = ContentFactory.createVisitorTrack(null);
        track.title("我正在浏览").price(pprice).desc(pname)
                .imageUrl(pic).itemUrl(sharep+pid);
        return track;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String userId = intent.getStringExtra("userId");
        if ("13800000000".equals(userId)) {
            super.onNewIntent(intent);
        } else{
            finish();
            startActivity(intent);
        }
    }
}
