/*
 * Instance helpers used across the app. They show toasts, size a status-bar placeholder, map codes
 * to labels and format times. They also load images with Glide, build image addresses on a fixed
 * host, and store the user's name, nickname, avatar and Base64 bitmaps in the private "fzgj"
 * SharedPreferences file. The fields categoryname, ptype and imgs keep their last values between
 * calls on the same instance.
 */
package com.zallafen.fangzhiguanjia.utils;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zallafen.fangzhiguanjia.MyAppalication;
import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.bean.Id;
import com.zallafen.fangzhiguanjia.bean.findCategory1List;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class Utils {
    /**
     * Keys under which the current user's name, nickname and avatar are kept in the "fzgj"
     * preferences.
     */
    private static String SHARED_KEY_CURRENTUSER_USERNAME = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static String SHARED_KEY_CURRENTUSER_NICK = "SHARED_KEY_CURRENTUSER_NICK";
    private static String SHARED_KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";


    /**
     * Holds the last matched category name. If a call finds no match, it returns whatever value is
     * already held, which is null on a new instance.
     */
    String categoryname;

    ArrayList<String> imgs;
    /**
     * Starts as "" and keeps the last matched type, so an unmatched gettype call returns the
     * previous result.
     */
    String ptype = "";
    public void toast(Context context , String s){
        Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
    }
    /**
     * Fills the %-placeholders of a string resource; for example, "Total: %s" with "3" gives
     * "Total: 3".
     */
    public String setxmlString(Context context,int rec ,String s ){
        String format = context.getResources().getString(rec);
        return String.format(format, s);


    }

    /**
     * The placeholder gets LinearLayout.LayoutParams with the status bar's height, so it is meant
     * to sit inside a LinearLayout; below API 19 it is hidden.
     */
    public void setTranslucentWindows(Activity activity, View statues) {
        // statues 为状态栏提供占位空间的 view
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statues.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight(activity);  //获取状态栏高度
            statues.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        } else {
            statues.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the platform dimension "status_bar_height" and returns 0 below API 19 or when the
     * resource is not found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 根据产品种类ID 匹配产品分类名称
     */
    public String getcategory(List<findCategory1List.DataBean> data, String productscategory) {

        // Scans every entry, so when ids repeat the last match wins; productscategory must not be
        // null because equals is called on it.
        for (int i = 0; i < data.size(); i++) {
            if (productscategory.equals(data.get(i).getCategory1_id())) {
                categoryname = data.get(i).getCategory1_name();
            }

        }
        return categoryname;
    }

    /**
     * 匹配产品类型
     */

    public String gettype(Context context, String productstype) {
        String[] type = context.getResources().getStringArray(R.array.xianhuo);
        // Compares the code with each index written as a string; for example, "2" selects type[2],
        // while "02" matches nothing.
        for (int i = 0; i < type.length; i++) {
            if (productstype.equals("" + i)) {
                ptype = type[i];
            }
        }
        return ptype;
    }

    public String gettime(long time) {
        Date date = new Date(time);


        // SimpleDateFormat uses the default time zone and locale; for example, 0 gives
        // "1970-01-01" in UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }
    public String gettime_ymd(long time) {
        Date date = new Date(time);


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(date);
    }

    public String gettime_all(long time) {
        Date date = new Date(time);


        // Two spaces separate the date from the time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        return formatter.format(date);
    }
    public String gettime_all2(long time) {
        Date date = new Date(time);

        // Returns only the hour of day, "00" to "23".
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        return formatter.format(date);
    }
    /**
     * Splits milliseconds into days, hours, minutes and seconds without zero padding. For example,
     * 90061000 is 86400000 + 3600000 + 60000 + 1000, which gives "1:1:1:1".
     */
    public String formatTime_dsfm(Long ms){
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if(day >= 0){
            sb.append(day+":");
        }
        if(hour >= 0){
            sb.append(hour+":");
        }
        if(minute >= 0){
            sb.append(minute+":");
        }
        if(second >= 0){
            sb.append(second);
        }
        return sb.toString();
    }
    public String gettime_format(long buytextilespublishtime){
      // PrettyTime describes the instant relative to the current time, for example "3 minutes
      // ago".
      PrettyTime p = new PrettyTime();
        return p.format(new Date(buytextilespublishtime));

    }

    /**
     * url here is an int resource id, not an address.
     */
    public void getresizeimg_s_int(Context context, int url, ImageView iv) {

        Glide.with(context)
                .load(url)
                .centerCrop()
                .fitCenter()
                .into(iv);

    }
    public void getresizeimg_s_f(Context context, File url, ImageView iv) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(iv);
    }
    //大图加载处理
    public void getbigimg_list(Context context, String url, ImageView iv) {
        Glide.with(context)
                .load(url)
                .into(iv);
    }
    public void getbigimg_detail(Context context, String url, ImageView iv) {
        // The placeholder drawable is shown until the image loads.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.moren)
                .into(iv);
    }
    /**
     * Each call returns a new editor on the private "fzgj" file, and the caller must commit or
     * apply its changes.
     */
    public SharedPreferences.Editor getshare_edit(Context context) {
        SharedPreferences fzgj = context.getSharedPreferences("fzgj", Context.MODE_PRIVATE);
        return fzgj.edit();
    }
    public SharedPreferences getshare(Context context) {
        return context.getSharedPreferences("fzgj", Context.MODE_PRIVATE);
    }

    /**
     * Collects the non-empty picture paths in the order front, back, cross-section and returns the
     * first one on the image host. If all three are empty, imgs.get(0) throws
     * IndexOutOfBoundsException.
     */
    public String getfirstimg(String buytextilesfrontsectionpic, String buytextilesbacksectionpic,String buytextilescrosssectionpic) {
        imgs = new ArrayList<String>();
       if(!TextUtils.isEmpty(buytextilesfrontsectionpic)){
           imgs.add(buytextilesfrontsectionpic);
       }
        if(!TextUtils.isEmpty(buytextilesbacksectionpic)){
            imgs.add(buytextilesbacksectionpic);
        }
        if(!TextUtils.isEmpty(buytextilescrosssectionpic)){
            imgs.add(buytextilescrosssectionpic);
        }
        return "http://img.textile-app.example"+imgs.get(0);
    }

    public String getsplitefirst(String productspic) {
        String[] s ;
        // A comma-separated list yields its first path, for example "/a.jpg,/b.jpg" gives
        // "/a.jpg"; anything else is used whole, so null yields the host followed by "null".
        if(!TextUtils.isEmpty(productspic)&&productspic.contains(",")){
            s  =productspic.split(",")[0] .split(",");
        }else {
            s = new String[]{productspic};
        }


        return "http://img.textile-app.example"+s[0];
    }

    public String[] getallpic(String productspic) {
        String[] s ;
        // productspic must not be null; for example, "a,b" gives ["a", "b"], and a string with no
        // comma gives a one-element array.
        if(productspic.contains(",")){
            s = productspic.split(",");
        }else {
            s = new String[]{productspic};
        }

        return s;
    }

    public String getdemaandpid_fh(String ext_parameter) {
        // Parses the JSON into Id. A non-empty orderid takes precedence over demandpriceid, and if
        // both are empty the raw input is returned.
        Id id = new Gson().fromJson(ext_parameter, Id.class);
        String demandpriceid = id.getDemandpriceid();
        String orderid = id.getOrderid();
        String s = ext_parameter;
        if(!TextUtils.isEmpty(demandpriceid)){
            s = demandpriceid;
        }
        if(!TextUtils.isEmpty(orderid)){
            s = orderid;
        }
        return s;
    }

    public String getsplitePhone(String phone) {
        String tel = "";
        // "N" means there is no phone. Otherwise the numbers come out in reverse order, each
        // followed by a tab; for example, "a,b" gives "b\ta\t".
        if(phone.equals("N")){
            tel = "";
        }else {
            String[] split = phone.split(",");
            for (int i = 0; i < split.length; i++) {
                tel = split[i]+"\t"+tel;
            }
        }



        return tel;
    }

    public void back(){
        // sendKeyDownUpSync cannot be called on the main thread, so the BACK key event is injected
        // from a new thread, and any exception is swallowed.
        new Thread(){
            public void run() {
                try {
                    Instrumentation inst=new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                }

            };
        }.start();
    }
    /**
     * Only the four listed code pairs have labels; every other combination gives "".
     */
    public String getDpcheckstatus(String dpcheckstatus,String demandpricestatus){
        String s = "";
        if(dpcheckstatus.equals("0") &&demandpricestatus.equals("0")){
            s = "待审核";
        }
        if(dpcheckstatus.equals("1") &&demandpricestatus.equals("0")){
            s = "已通过";
        }
        if(dpcheckstatus.equals("2") &&demandpricestatus.equals("0")){
            s = "未通过";
        }
        if(dpcheckstatus.equals("1") &&demandpricestatus.equals("1")){
            s = "已完成";
        }
        return s;

    }
    /**
     * Codes other than "0", "4" and "9" are returned unchanged.
     */
    public String getdemandstatus(String demandstatus){
        if(demandstatus.equals("0")){
            demandstatus = "寻找中";
        }
        if(demandstatus.equals("4")){
            demandstatus = "已完成";
        }
        if(demandstatus.equals("9")){
            demandstatus = "已关闭";
        }

        return demandstatus;

    }
    /**
     * Unlisted codes, such as "2", are returned unchanged.
     */
    public String getordersstatus(String ordersstatus){
        if(ordersstatus.equals("0")){
            ordersstatus = "待付款";
        }
        if(ordersstatus.equals("1")){
            ordersstatus = "待发货";
        }
        if(ordersstatus.equals("3")){
            ordersstatus = "待收货";
        }
        if(ordersstatus.equals("4")){
            ordersstatus = "交易完成";
        }
        return ordersstatus;

    }
    public boolean putBitmap(Context ctx,String key, Bitmap bmp) {
        SharedPreferences.Editor editor  = getshare_edit(ctx);

        if (bmp!=null && !bmp.isRecycled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 50 does not reduce the image.
            bmp.compress(Bitmap.CompressFormat.PNG, 50, baos);
            String imageBase64 = new String(Base64.encode(baos.toByteArray(),Base64.DEFAULT));
            editor.putString(key, imageBase64);
            // commit writes synchronously and returns whether it succeeded. A null or recycled
            // bitmap writes nothing and returns false.
            return editor.commit();
        }

        return false;
    }

    public Bitmap getBitmap(Context ctx,String key, Bitmap defValue) {
        String imageBase64 = getshare(ctx).getString(key, "");
        // A missing or empty entry, or bytes that BitmapFactory cannot decode, yields defValue.
        if (!TextUtils.isEmpty(imageBase64)) {
            byte[] base64Bytes = Base64.decode(imageBase64.getBytes(),Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            Bitmap ret = BitmapFactory.decodeStream(bais);

            return ret!=null?ret:defValue;
        }

        return defValue;
    }
    public void setCurrentUserNick(String nick) {
        SharedPreferences.Editor edit = getshare_edit(MyAppalication.getContext());
        edit.putString(SHARED_KEY_CURRENTUSER_NICK, nick);
        // apply saves asynchronously, so the method returns before the write reaches disk.
        edit.apply();
    }

    public void setCurrentUserAvatar(String avatar) {
        SharedPreferences.Editor edit = getshare_edit(MyAppalication.getContext());
        edit.putString(SHARED_KEY_CURRENTUSER_AVATAR, avatar);
        edit.apply();
    }

    public String getCurrentUserNick() {
        SharedPreferences getshare = getshare(MyAppalication.getContext());
        // These getters return null until the matching setter has stored a value.
        return getshare.getString(SHARED_KEY_CURRENTUSER_NICK, null);
    }

    public String getCurrentUserAvatar() {
        SharedPreferences getshare = getshare(MyAppalication.getContext());
        return getshare.getString(SHARED_KEY_CURRENTUSER_AVATAR, null);
    }

    public void setCurrentUserName(String username) {
        SharedPreferences.Editor editor = getshare_edit(MyAppalication.getContext());
        editor.putString(SHARED_KEY_CURRENTUSER_USERNAME, username);
        editor.apply();
    }

    /**
     * 获取当前登陆用户名
     */
    public  String getCurrentUsername() {
        SharedPreferences getshare = getshare(MyAppalication.getContext());
        return getshare.getString(SHARED_KEY_CURRENTUSER_USERNAME, null);
    }
}
