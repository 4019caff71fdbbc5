/*
 * Holds the app's server endpoints as compile-time string constants, each made by appending a path
 * to BASE, plus a few fixed values and a separate image host in IMGURL. Callers read the fields
 * directly. Every field is a constant expression, so the Java compiler copies the value into each
 * class that uses it. A change to BASE or to a path therefore takes effect only after those
 * classes are recompiled.
 */
package com.zallafen.fangzhiguanjia;

public class Contst {
    /**
     * Every endpoint below, and none of the last few non-path values, is built from BASE, so
     * pointing the API at another host needs only this value changed; image paths are joined to
     * IMGURL instead.
     */
    public static final String BASE = "https://api.trade-app.example";
    //意见反馈接口
    public static final String saveFeedback = BASE + "/other/saveFeedback.do";
    //获取常用第三方服务
    public static final String tgireSer = BASE + "/thirdSer/conditions.do";
    //第三方服务查询
    public static final String logistics = BASE + "/logistics/findByCity.do";
    //	我的需求方案列表查询接口
    public static final String myDemandPriceList = BASE + "/demandPrice/myDemandPriceList.do";
    //	该需求方案上传图片
    public static final String uploadimg = Contst.BASE + "/upload/demandPrice.do";
    // 通过需求id查询所有方案列表接口
    public static final String findDemandid = BASE + "/demandPrice/findDemandid.do";
    //查询报价详情
    public static final String Checktheofferdetails = BASE + "/demandPrice/findPriceid.do";
    //	我的需求列表查询接口
    public static final String MyPList = BASE + "/demand/myDemandList.do";
//	需求方案保存接口
public static final String saveDemandPrice = BASE + "/demandPrice/saveDemandPrice.do";
    //	需求方案图片上传
    public static final String uploaddemandPrice = BASE + "/upload/demandPrice.do";
    //	需求图片上传
    public static final String uploaddemand = BASE + "/upload/demand.do";
    //轮播图片查询接口
    public static final String Advertisings = BASE + "/other/carouselImage.do";
    //	采购需求列表查询接口
    public static final String XQlist = BASE + "/demand/findDemandList.do";
    //	发布采购需求
    public static final String saveDemand = BASE + "/demand/saveDemand.do";
    //	删除收货地址接口
    public static final String delReceiveaddr = BASE + "/addr/delReceiveaddr.do";
    //	修改收货地址接口
    public static final String updateReceiveaddr = BASE + "/addr/updateReceiveaddr.do";
    //	获取该用户收货地址列表
    public static final String findUserplaceid = BASE + "/addr/findUserid.do";
    //  收货地址保存接口
    public static final String saveReceiveaddr = BASE + "/addr/saveReceiveaddr.do";
    //  取消收藏商品接口
    public static final String deletebyid = BASE + "/user/delCollection.do";
    //收藏商品接口
    public static final String saveCollection = BASE + "/user/saveCollection.do";
    // 修改价格
    public static final String altPrice = BASE + "/order/altPrice.do";
    // 	卖家发货
    public static final String fahuo = BASE + "/order/sellDeliver.do";
    //	判断该商品是否已收藏
    public static final String isCollection = BASE + "/user/isCollection.do";

    //	查看商品详情信息
    public static final String findbyid = BASE + "/products/productDetails.do";
    //	查询公告
    public static final String announcement = BASE + "/other/announcement.do";
    //	查询收藏商品接口
    public static final String myCollection = BASE + "/user/myCollection.do";
    //	查询促销商品
    public static final String Promotion = BASE + "/other/promotion.do";
    //	获取轮播图片接口
    public static final String source = BASE + "/other/image.do";
    //	推荐采购商品查询
    public static final String hqxp = BASE + "/products/findProductsList.do";
    // 注册接口
    public static final String register = BASE + "/user/register.do";
    //	上传头像
    public static final String upload_head = BASE + "/upload/head.do";
    //	登陆接口
    public static final String denglu = BASE + "/user/login.do";
    //	获取注册验证码
    public static final String registerCode = BASE + "/registerCode.do";
    //	找回密码
    public static final String findPWDCode = BASE + "/findPWDCode.do";

    //    更新密码
    public static final String updatePassword = BASE + "/user/updatePassword.do";
    //	完善个人信息接口
    public static final String perIdentity = BASE + "/user/perIdentity.do";
    //	更新个人信息
    public static final String upPerCenter = BASE + "/user/upPerCenter.do";
    //	企业认证
    public static final String firmIdentity = BASE + "/user/enterprise.do";
    //	查找个人中心信息
    public static final String perCenter = BASE + "/user/perCenter.do";
    //	根据userid查找数据
    public static final String findByUserid = BASE + "/user/findByUserid.do";
    //	保存商品
    public static final String saveProduct = BASE + "/products/saveProduct.do";
    //	获取一级分类
    public static final String findCate1 = BASE + "/other/findCategory1List.do";
    //	获取二级分类
    public static final String findCate2 = BASE + "/other/findCategory2List.do";
    // 保存购物单
    public static final String savePO = BASE + "/order/savePO.do";
    //	采购订单查询
    public static final String myOrder = BASE + "/order/myOrder.do";
    //	查询销售列表
    public static final String scdd = BASE + "/order/sellOrder.do";
    //支付宝生成订单信息
    public static final String pay = BASE + "/alipay/alipayInfo.do";
    //获取订单信息
    public static final String getOrderInfo = BASE + "/order/getOrderInfo.do";
//	版本号获取
    public static final String version = BASE + "/other/version.do";
//    确认收货
    public static final String Sure_SH=BASE+ "/order/receiveGoods.do";
//    删除订单
    public static final String SCdd=BASE+ "/order/delOrderByID.do";
    //    上传头像
    public static final String head = BASE + "/upload/head.do";

    /**
     * TC and cgxd follow the same BASE-plus-path rule as the endpoints above; only the path tells
     * which server action each one calls.
     */
    public static final String TC = BASE + "/user/logout.do";
    public static final String cgxd = BASE+ "/order/saveDO.do";

    /**
     * findNotice, delByid and redMessage all sit under the /myMsg path, so a change to that
     * group's prefix has to be made in all three.
     */
    public static final String findNotice = BASE + "/myMsg/findNotice.do";

    /**
     * Scdd holds the same path as scdd above; both differ only in letter case from SCdd, which
     * deletes an order, so a one-letter typo silently calls a different action.
     */
    public static final String Scdd = BASE+ "/order/sellOrder.do";

    /**
     * fb_img is one of several upload endpoints sharing the /upload prefix; upload_head and head
     * point at the same path, as do uploadimg and uploaddemandPrice.
     */
    public static final String fb_img = BASE + "/upload/product.do";

    public static final String delByid = BASE + "/myMsg/delByID.do";

    /**
     * detail fetches one demand, while XQlist and MyPList return lists of demands.
     */
    public static final String detail = BASE + "/demand/demandDetails.do";

    public static final String redMessage = BASE + "/myMsg/readMsg.do";

    public static final String YQM = BASE+ "/user/upInvitationcode.do";

    /**
     * toDemandPrice and saveDemandPrice are distinct paths under /demandPrice, so they are not
     * interchangeable.
     */
    public static final String toDemandPrice = BASE + "/demandPrice/toDemandPrice.do";

    public static final String uploadidentity = BASE + "/upload/identity.do";

    /**
     * TenantId, HuanXinMiMa, KeFu and APPKAY are plain values, not URLs, so they never pass
     * through BASE.
     */
    public static final String TenantId = "YOUR_TENANT_ID";

    public static final String HuanXinMiMa = "YOUR_PASSWORD";

    public static final String KeFu = "10000000000";

    /**
     * delDemand removes a demand, the counterpart to saveDemand above.
     */
    public static final String delDemand = BASE + "/demand/delDemand.do";

    /**
     * IMGURL uses plain http and has no trailing slash, so any relative image path appended to it
     * must begin with a slash or the host name and path run together.
     */
    public static final String IMGURL = "http://media.trade-app.example";

    public static final String APPKAY = "YOUR_APP_KEY";

}
