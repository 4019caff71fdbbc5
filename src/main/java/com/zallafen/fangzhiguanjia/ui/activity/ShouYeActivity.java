/*
 * Runs the app's main screen: a bottom bar with three tabs, where home and mine switch between
 * fragments in one container and the middle tab opens a separate screen. onCreate reads the stored
 * phone, password and identityid from preferences, starts the category fetch and the update check,
 * builds the views, and registers a chat connection listener that forces a re-login on error 206.
 * An identityid of 2 selects the buyer variant of icons, colours, middle-tab label and starting
 * fragment; any other value selects the default variant. A chat message listener is added in
 * onResume and removed in onStop, and it refreshes the mine fragment's unread count.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.runtimepermission.PermissionsManager;
import com.hyphenate.helpdesk.easeui.runtimepermission.PermissionsResultAction;
import com.hyphenate.util.EasyUtils;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.LoginData;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;
import com.zallafen.fangzhiguanjia.callback.GenericsCallback;
import com.zallafen.fangzhiguanjia.callback.JsonGenericsSerializator;
import com.zallafen.fangzhiguanjia.chatting.DemoHelper;
import com.zallafen.fangzhiguanjia.okhttputils.Login;
import com.zallafen.fangzhiguanjia.ui.fragment.BuyerFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.MineFragment;
import com.zallafen.fangzhiguanjia.ui.fragment.SyFragment;
import com.zallafen.fangzhiguanjia.ui.view.CustomDialog;
import com.zallafen.fangzhiguanjia.utils.DataCleanManager;
import com.zallafen.fangzhiguanjia.utils.MyPicture;
import com.zallafen.fangzhiguanjia.utils.Utils;
import com.zallafen.fangzhiguanjia.utils.update.UpdateManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShouYeActivity extends BaseMainActivity implements View.OnClickListener{
	private  Utils utils;
	private Intent it;
	private MyPicture my;
    private SharedPreferences share;
	private MyAppalication app;
	private TextView txt_Sy,txt_Fb,txt_Wd;
	private ImageView img_Sy,img_Fb,img_Wd;
	LinearLayout ll_Fb,llSy,ll_Wd;
	private LinearLayout fragments;
	private String token,phone,pw,edit,usersid;
	private FragmentTransaction fragmentTransaction;
	private SyFragment sy_fragment;
	private PackageManager pm;
	private BuyerFragment  buyerFragment ;
	private MineFragment  mine_f ;
	private Bitmap bitmap;
	private View Internet;
	/**
	 * -1 means no identity is stored; only 2 is tested for, so -1 gets the default layout.
	 */
	private int identityid=-1;
	private CustomDialog.Builder builder;
	private EditText edt;
	private PackageManager packageManager;
	/**
	 * Filled asynchronously by initCate1, so it stays null until that request succeeds and callers
	 * must allow for null.
	 */
	public   List<findCategory1List.DataBean> data_cate;
	public List<findCategory1List.DataBean> getData_cate() {
		return data_cate;
	}

	public void setData_cate(List<findCategory1List.DataBean> data_cate) {
		this.data_cate = data_cate;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The conversation map is fetched only so its size can be logged.
		Map<String, Conversation> conversations = ChatClient.getInstance().getChat().getAllConversations();
		Log.e("conversations",   "conversations"+conversations.size());
		setContentView(R.layout.activity_shou_ye);
		app = (MyAppalication) getApplication();
		app.addActivity(this);
		token=app.getToken();
		utils=new Utils();
		share =  utils.getshare( getApplicationContext());
		// phone and pw must be read before initView, because initView may call login(), which uses
		// them.
		phone= share.getString("phone","");
		pw= share.getString("pw","");
		identityid= share.getInt("identityid",-1);
		initCate1();//获取分类信息
		checkVersion();//检查版本更新
		initView();
		// The listener is kept in a field so onDestroy can unregister the same instance.
		connectionListener=new ChatClient.ConnectionListener() {
				//添加连接监听事件
				@Override
				public void onConnected() {
					Log.e("onConnected", "已成功连接到");
				}



				@Override
				public void onDisconnected(final int errorCode) {

					// Only disconnect code 206 is handled; every other code is ignored. The
					// handler posts to the UI thread because it shows a Toast and starts an
					// activity.
					if (errorCode==206){
						ShouYeActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								app.setToken("");
								// The phone read in onCreate is passed only for the log lines in
								// exitali.
								exitali(phone);
								DataCleanManager dataCleanManager=new DataCleanManager();
								// Clearing preferences also wipes identityid, so it is written
								// back from the field straight away to keep the buyer or default
								// layout after logging in again.
								dataCleanManager.cleanSharedPreference(getApplicationContext());
								SharedPreferences.Editor edit = utils.getshare_edit( getApplicationContext());
								edit.putInt("identityid",identityid);
								edit.apply();
								Toast.makeText(getApplicationContext(),"您已在其他设备登录，请重新登录",Toast.LENGTH_SHORT).show();
								it = new Intent( getApplicationContext(), LoginActivity.class );
								startActivity( it );

							}
						});

					}

				}

		};
		ChatClient.getInstance().addConnectionListener(connectionListener);
		requestPermissions();
	}
	private ChatClient.ConnectionListener connectionListener=null;
	@TargetApi(Build.VERSION_CODES.M)
	private void requestPermissions() {
		// Some permissions need to be requested during runtime
		PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
			@Override
			public void onGranted() {
				Log.e("permissionsonGranted", "All permissions have been granted");
			}

			@Override
			public void onDenied(String permission) {
				Log.e("onDenied", "Permission " + permission + " has been denied");

			}


		});
	}
	public void exitali(final String acountStr){
		// Unbinding is asynchronous. On success the stored accountName key is removed from the
		// fzgj preferences; on failure only a log line is written.
		PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				Log.e("解除绑定","@用户解绑账户 ："+ acountStr + " 成功");
				SharedPreferences preferences = getSharedPreferences("fzgj", MODE_PRIVATE);
				SharedPreferences.Editor edit = preferences.edit();
				edit.remove("accountName");
				edit.apply();
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				Log.e("onFailed","@用户解绑账户 ："+ acountStr + " 失败，原因 ："  + errorMessage);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

    public void initCate1() {
        //初始化顶级分类
        OkHttpUtils
                .post()
                .url("https://api.example/other/findCategory1List.do")
                .build()
                .execute(new GenericsCallback<findCategory1List>(new JsonGenericsSerializator()) {

					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("onError",""+e.getMessage());

					}

					@Override
                    public void onResponse(findCategory1List response, int id) {

                        // An error or a null response leaves data_cate unchanged.
                        if (response != null) {
                            setData_cate(response.getData());

                        }
                    }

                });

    }
	private void initView() {
		Internet = findViewById(R.id.include_int);
		img_Sy=(ImageView)findViewById(R.id.tab_img_sy);
		img_Fb=(ImageView)findViewById(R.id.img_fb);
		img_Wd=(ImageView)findViewById(R.id.img_wd);
		txt_Sy=(TextView)findViewById(R.id.txt_sy);
		txt_Fb=(TextView)findViewById(R.id.txt_fb);
		txt_Wd=(TextView)findViewById(R.id.txt_wd);
		llSy=(LinearLayout)findViewById(R.id.ll_sy);
		ll_Fb=(LinearLayout)findViewById(R.id.ll_fb);
		ll_Wd=(LinearLayout)findViewById(R.id.ll_wd);
		fragments=(LinearLayout)findViewById(R.id.fragment);
		// The include_int view is hidden and the fragment container shown on every start, whatever
		// the network state.
		Internet.setVisibility(View.GONE);
		fragments.setVisibility(View.VISIBLE);
		my = new MyPicture();
		if (identityid==2) {
			// An OutOfMemoryError while decoding an icon is swallowed. Label and colour changes
			// made before the failing call stay, and any later icons keep their layout image.
			try {
				txt_Fb.setText("采购");
				txt_Sy.setTextColor(getResources().getColor(R.color.buy));
				bitmap =my.readBitMap( this, R.drawable.buy_shouye_press);
				img_Sy.setImageBitmap( bitmap );
				bitmap = my.readBitMap( this, R.drawable.buy_add);
				img_Fb.setImageBitmap( bitmap );
				bitmap = my.readBitMap( this, R.drawable.mine_normal);
				img_Wd.setImageBitmap( bitmap );
			} catch (OutOfMemoryError e) {

			}
		} else {
			try {
				txt_Fb.setText("一键找布");
				txt_Sy.setTextColor(getResources().getColor(R.color.huang));
				bitmap =my.readBitMap( this, R.drawable.shouye_press);
				img_Sy.setImageBitmap( bitmap );
				bitmap = my.readBitMap( this, R.drawable.send);
				img_Fb.setImageBitmap( bitmap );
				bitmap = my.readBitMap( this, R.drawable.mine_normal);
				img_Wd.setImageBitmap( bitmap );

			} catch (OutOfMemoryError e) {

			}
		}

		sy_fragment=new SyFragment();
		buyerFragment=new BuyerFragment();
		mine_f=new MineFragment();
		// With an existing chat session, the unread count from the conversation with the fixed
		// service number is given to both fragments before they are added. Otherwise login()
		// fetches a token and signs into chat.
		if(ChatClient.getInstance().isLoggedInBefore()) {
			Conversation conversation = ChatClient.getInstance().getChat().getConversation("13800000000");
			int unreadMsgCount = conversation.getUnreadMsgCount();
			sy_fragment.setUnreadMsgCount(unreadMsgCount);
			mine_f.setUnreadMsgCount(unreadMsgCount);
		}else{
			login();
		}
		if (identityid==2){
			// All three fragments are added once here, so tab switches later only show and hide
			// them. Buyers start on buyerFragment and everyone else on sy_fragment.
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fragment, buyerFragment,"new")
					.add(R.id.fragment,mine_f,"mine")
					.add(R.id.fragment,sy_fragment,"sy")
					.show(buyerFragment)
					.hide(mine_f)
					.hide(sy_fragment)
					.commit();
		}else {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fragment, buyerFragment,"new")
					.add(R.id.fragment,mine_f,"mine")
					.add(R.id.fragment,sy_fragment,"sy")
					.show(sy_fragment)
					.hide(mine_f)
					.hide(buyerFragment)
					.commit();
		}
		ll_Fb.setOnClickListener( this );
		llSy.setOnClickListener( this );
		ll_Wd.setOnClickListener( this );
	}
	@SuppressLint("CommitTransaction")
	@Override
	public void onClick(View v) {
		// A transaction is opened for every click and committed at the end, even when the ll_fb
		// branch puts nothing in it.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
			case R.id.ll_sy:
				// restartBotton resets the home and mine icons and all three label colours before
				// the chosen tab is highlighted.
				restartBotton();
				// For buyers the home tab shows buyerFragment instead of sy_fragment.
				if (identityid==2) {
					fragmentTransaction.show(buyerFragment).hide(sy_fragment).hide(mine_f);
					bitmap = my.readBitMap(this, R.drawable.buy_shouye_press);
					txt_Sy.setTextColor(getResources().getColor(R.color.buy));
				} else {
					fragmentTransaction.show(sy_fragment).hide(buyerFragment).hide(mine_f);
					bitmap = my.readBitMap(this, R.drawable.shouye_press);
					txt_Sy.setTextColor(getResources().getColor(R.color.huang));
				}
				img_Sy.setImageBitmap(bitmap);
				break;
			case R.id.ll_fb:
				// The token is read again from the application because login() may have set it
				// after onCreate. An empty token sends the user to LoginActivity instead.
				token = app.getToken();
				if (!TextUtils.isEmpty(token)) {
					if (identityid == 2) {
						bitmap = my.readBitMap(this, R.drawable.buy_add);
						txt_Fb.setText("采购");
						it =new Intent(this,CgActivity.class);
						startActivity(it);
					} else {
						bitmap = my.readBitMap(this, R.drawable.send);
						txt_Fb.setText("一键找布");
						it = new Intent( getApplicationContext(), PublishNeedActivity.class );
						startActivity( it );
				}
					img_Fb.setImageBitmap(bitmap);
				} else {
					it = new Intent(getApplicationContext(), LoginActivity.class);
					startActivity(it);
				}
				break;

			case R.id.ll_wd:
				restartBotton();
				token = app.getToken();
				if (!TextUtils.isEmpty(token)) {
					// Every tap on the mine tab with a token logs in again with the stored
					// credentials; the fragment switch does not wait for that login to finish.
					login();
					fragmentTransaction.show(mine_f).hide(buyerFragment).hide(sy_fragment);
					if (identityid == 2) {
						bitmap = my.readBitMap(this, R.drawable.buy_mine_press);

						txt_Wd.setTextColor(getResources().getColor(R.color.buy));
					} else {
						bitmap = my.readBitMap(this, R.drawable.mine_press);
						txt_Wd.setTextColor(getResources().getColor(R.color.huang));
					}
					img_Wd.setImageBitmap(bitmap);
				} else {
					it = new Intent(getApplicationContext(), LoginActivity.class);
					startActivity(it);

				}
				break;
		}
		fragmentTransaction.commit();
	}

	/**
	 * Does nothing unless both phone and pw are non-empty. When the status is "1" the new token is
	 * stored on the application, and chat login runs only if there is no earlier chat session. Any
	 * other status is ignored.
	 */
	private void login() {
		Login login = new Login();
		if (!TextUtils.isEmpty(phone)){
			if (!TextUtils.isEmpty(pw)){
				login.get(phone,pw);
				login.setSetLogin(new Login.SetLogin() {
					@Override
					public void getLogindata(LoginData loginData) {
						if (loginData.getStatus().equals("1")) {
							if (!ChatClient.getInstance().isLoggedInBefore()) {
								//登陆环信
								LoginEase();
							}
							String token = loginData.getData().getToken();
							app.setToken(token);
							Log.e("token", "token updated");

						}
					}
				});
			}
		}
	}
	public void LoginEase(){
		// The stored phone is used as the chat user name. On success every conversation is loaded
		// into memory; an error is only logged.
		ChatClient.getInstance().login(phone, "<CHAT_PASSWORD>", new com.hyphenate.helpdesk.callback.Callback(){


			@Override
			public void onSuccess() {
					//load all conversations
					EMClient.getInstance().chatManager().loadAllConversations();

					Log.e("main", "登录聊天服务器成功！");
				}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
				public void onError(final int code, final String message) {
				Log.e("main", "登录聊天服务器失败！"+code+""+message);
				}
		});
	}
	private void restartBotton() {
		try {
			// The home icon is reset to the same default image for both identities. Callers set
			// the selected tab's icon right after this.
			bitmap=my.readBitMap(this,R.drawable.shouye_normal);
			img_Sy.setImageBitmap(bitmap);
			bitmap=my.readBitMap(this,R.drawable.mine_normal);
			img_Wd.setImageBitmap(bitmap);
		}catch(OutOfMemoryError e){

		}
		txt_Fb.setTextColor(getResources().getColor(R.color.text_shen));
		txt_Sy.setTextColor(getResources().getColor(R.color.text_shen));
		txt_Wd.setTextColor(getResources().getColor(R.color.text_shen));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The field holds only the last decoded bitmap, so only that one is recycled here.
		if (bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap=null;
		}
		if(connectionListener!=null){
			ChatClient.getInstance().removeConnectionListener(connectionListener);
		}
		System.gc();
	}
	//再按一次退出
	private long clickTime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and sent to exit(); other keys get the default handling.
		if (keyCode==KeyEvent.KEYCODE_BACK){
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * A second back press within 2000 ms exits the app. For example, a press at 10000 ms shows the
	 * toast and stores 10000. A press at 11500 gives 1500, which is not over 2000, so app.exit()
	 * runs. A press at 12500 instead gives 2500, which shows the toast again and restarts the
	 * window.
	 */
	private void exit() {
		if ((System.currentTimeMillis() - clickTime) > 2000) {
			Toast.makeText(getApplicationContext(), R.string.tc, Toast.LENGTH_SHORT).show();
			clickTime = System.currentTimeMillis();
		} else {
			app.exit();
		}
	}
	public void checkVersion() {
		new UpdateManager( this ).checkUpdateInfo(0);
	}
	/**
	 * New messages are handled on the UI thread. The total unread count across all conversations
	 * goes only to mine_f, and the notifier runs only while the app is in the foreground.
	 */
	ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {

		@Override
		public void onMessage(final List<Message> msgs) {

								//提示新消息
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										int unreadMsgCount =ChatClient.getInstance().chatManager().getUnreadMsgsCount();
										mine_f.setUnreadMsgCount(unreadMsgCount);
										if (EasyUtils.isAppRunningForeground(ShouYeActivity.this)){
											DemoHelper.getInstance().getNotifier().onNewMesg(msgs);
										}

									}
								});
		}

		@Override
		public void onCmdMessage(List<Message> messages) {

		}

		@Override
		public void onMessageSent() {

		}

		@Override
		public void onMessageStatusUpdate() {
		}
	};
	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the registration in onResume, so messages do not update this screen while it
		// is stopped.
		ChatClient.getInstance().getChat().removeMessageListener(messageListener);
		DemoHelper.getInstance().popActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DemoHelper.getInstance().pushActivity(this);
		ChatClient.getInstance().chatManager().addMessageListener(messageListener);
	}
}
