/*
 * Customises the helpdesk chat screen. It registers itself as the chat listener, sets a back
 * button that finishes the host activity, and opens a product page when a text message with a
 * visitor-track URL is tapped. It also supplies a row provider that renders visitor-track messages
 * with ChatRowTrack. All other message kinds are left to the base fragment, because the provider
 * returns -1 and null for them.
 */
package com.zallafen.fangzhiguanjia.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.activity.newProductdetail;

import org.json.JSONException;

/**
 * 自定义chatfragment
 *
 */

public class CustomChatFragment extends ChatFragment implements ChatFragment.EaseChatFragmentListener{
    private final static int ITEM_MAP = 11;
    private final static int ITEM_SHORTCUT = 12;
    private final static int ITEM_VIDEO = 13;//item常量

    public final static int MESSAGE_TYPE_SENT_MAP = 1;//发送地图消息
    public final static int MESSAGE_TYPE_RECV_MAP = 2;//接收地图消息
    public final static int MESSAGE_TYPE_SENT_ORDER = 3;//发送订单详情消息
    public final static int MESSAGE_TYPE_RECV_ORDER = 4;//接收订单详情消息
    public final static int MESSAGE_TYPE_SENT_EVAL = 5;//发送评价消息
    public final static int MESSAGE_TYPE_RECV_EVAL = 6;//接收评价消息
    public final static int MESSAGE_TYPE_SENT_TRACK = 7;//发送访客轨迹消息
    public final static int MESSAGE_TYPE_RECV_TRACK = 8;//接收访客轨迹消息
    public final static int MESSAGE_TYPE_SENT_FORM = 9;
    public final static int MESSAGE_TYPE_RECV_FORM = 10;
    public final static int REQUEST_CODE_CONTEXT_MENU = 13;

    private final static int REQUEST_CODE_SELECT_MAP = 11;
    private final static int REQUEST_CODE_SHORTCUT = 12;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setUpView(){//实例化页面，加载自定义聊天界面
        setChatFragmentListener(this);//绑定聊天界面监听器
        super.setUpView();
        titleBar.setLeftImageResource(R.drawable.row_left_white);//设置返回键的图片
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {//设置返回键的注册监听

            @Override
            public void onClick(View v) {//点击返回键关闭当前的聊天界面的activity
                // Finishing the host activity closes the whole chat screen, not just this
                // fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * 自定义扩展菜单点击事件
     *
     * @param itemId
     * @param view
     * @return
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {

        return false;
    }

    @Override
    public void onAvatarClick(String s) {

    }

    /**
     * 监听消息气泡点击事件
     *
     * @param message
     * @return
     */
    @Override
    public boolean onMessageBubbleClick(Message message) {
        // true reports the tap as handled. Location and text taps return true even when nothing
        // opens, and every other type returns false.
        boolean result = true;

        if(message.getType() == Message.Type.LOCATION){//地图消息不做处理

        }else if(message.getType() == Message.Type.TXT){//判断是否为文本消息
            try {
                // Reads msgtype.track.item_url and takes the segment after the first "=". For
                // example, "…?productid=42" gives "42". Text messages without this attribute
                // throw, and the exception is only printed, so no page opens; nor does one open
                // for a URL with nothing after an "=".
                String item_url=message.getJSONObjectAttribute("msgtype").getJSONObject("track").getString("item_url");
                String itemurl[]=item_url.split("=");
                if (itemurl.length < 2) {
                    // A URL without any "=" splits into a single piece, so no page opens.
                    return result;
                }
                Log.e("item_url","item_url"+itemurl[1]);
                Intent it=new Intent(getContext(),newProductdetail.class);
                // Passes the id under "shop_productsid". For the URL built in ChattingActivity,
                // this is the pid appended there.
                it.putExtra("shop_productsid",itemurl[1]);
                startActivity(it);
            } catch (HyphenateException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            result = false;
        }

        return result;
    }

    /**
     * 消息气泡长按事件
     *
     * @param message
     */
    @Override
    public void onMessageBubbleLongClick(Message message) {
    }

    /**
     * 添加用户自定义消息item
     *
     * @return
     */
    @Override
    public CustomChatRowProvider onSetCustomChatRowProvider() {
        // A new provider is created on each call; it holds no state.
        return new DemoCustomChatRowProvider();
    }

    /**
     * 用户自定义消息item的provider
     */
    private final class DemoCustomChatRowProvider implements CustomChatRowProvider {

        @Override
        public int getCustomChatRowTypeCount() {
            // Declares 11 custom row types. getCustomChatRowType below returns 7 or 8 for track
            // messages and -1 otherwise.
            return 11;

        }

        /**
         * 根据get到的message的内容和扩展内容进行ChatRow类型的判断
         *
         * @param message
         * @return
         */
        @Override
        public int getCustomChatRowType(Message message) {
            int type = -1;
            // Branches are checked in order. A text message that is also an evaluation request or
            // order info is never treated as a track, even if it carries one. Those messages,
            // location messages and form messages all return -1.
            if (message.getType() == Message.Type.LOCATION) {
            }  else if (message.getType() == Message.Type.TXT) {
                if (MessageHelper.getEvalRequest(message) != null) {//判断是否为评价请求
                } else if (MessageHelper.getOrderInfo(message) != null) {//判断是否为订单详情
                } else if (MessageHelper.getVisitorTrack(message) != null) {//判断是否为访客轨迹消息
                    // Received tracks map to 8 and sent ones to 7, keeping both directions as
                    // separate row types.
                    type = message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TRACK : MESSAGE_TYPE_SENT_TRACK;
                } else if (checkFormChatRow(message)) {//判断是否为表单请求
                }
            }
            return type;
        }

        /**
         * 通过type来判断item的类型来展示不同的自定义消息item (等同于baseadapter的getview部分)
         *
         * @param message
         * @param position
         * @param adapter
         * @return
         */
        @Override
        public ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter) {
            // Null means no custom row, matching the -1 type. Only visitor-track text messages get
            // a ChatRowTrack, following the same branch order as getCustomChatRowType so the two
            // stay consistent.
            ChatRow chatRow = null;

            if (message.getType() == Message.Type.LOCATION) {
            } else if (message.getType() == Message.Type.TXT) {
                if (MessageHelper.getEvalRequest(message) != null) {
                } else if (MessageHelper.getOrderInfo(message) != null) {
                } else if (MessageHelper.getVisitorTrack(message) != null) {
                    chatRow = new ChatRowTrack(getActivity(), message, position, adapter);
                } else if (checkFormChatRow(message)) {
                }
            }
            return chatRow;
        }
    }

    /**
     * 发送消息时的监听，刷新列表并选中最后一条
     */
    @Override
    public void onMessageSent() {
        messageList.refreshSelectLast();
    }

    /**
     * 判断消息的type属性是否为表单请求(html/form)
     *
     * @param message
     * @return
     */
    public boolean checkFormChatRow(Message message){
        // The default-null read avoids an exception when the attribute is absent. Only then is the
        // throwing getter called, so the catch is reached only if that second read fails.
        if(message.getStringAttribute("type",null)!=null){
            try {
                // The match is exact and case-sensitive: "html/form" returns true, "HTML/form"
                // false.
                if(message.getStringAttribute("type").equals("html/form")){
                    return true;
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 注册menu
     */
    @Override
    protected void registerExtendMenuItem() {//注册menu
        super.registerExtendMenuItem();
    }
}
