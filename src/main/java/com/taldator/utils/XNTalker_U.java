/*
 * Wraps the Ntalker customer-service SDK for the app. init sets up the SDK and logs in the current
 * app user, and the four chat starters each open a chat. Each chat starter sends the "tq" screen
 * event, reads the user id, stores a channel id in the shared static settingid, shows that id in a
 * toast on debug builds, then calls startChat with the static group and a ChatParamsBody. The
 * product variants fill goods name, price, image and show URL, while the no-product variants send
 * empty goods fields. tracker separately reports an order action through startAction.
 */
package com.taldator.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.net.utils.LoginServer_U;

public class XNTalker_U
{
    public static String appkey = "YOUR_XIAONENG_APP_KEY";//appkey
    public static String targetname = "WebContentActivity";//正在使用界面名称
    public static String sellerid = "";//聊天记录回显所需参数，可不设置、默认传空""
    /**
     * Each of the four chat methods overwrites this field before calling startChat, so it holds
     * the initializer value only until the first of them runs, and the most recent channel after
     * that.
     */
    public static String settingid = "kf_9654_1444634739228";//接入渠道标识
    /**
     * Read from MainApp's resources when this class is first loaded, so MainApp.getInstance() must
     * already return a live instance by then; every startChat call in this class passes this
     * value.
     */
    public static String group = MainApp.getInstance().getString(R.string.xntalker_xiaobai);//客服分组标识
    public static String erpparam = "";//erp集成参数，可不设置、默认传空""
    public static String customerConent = "";//客服邀请框自定义内容，可不设置、默认传空""

    /**
     * 链接客服参数：普通项目(包括签证、出境游)
     * @param context
     * @param productType
     * @param countryCode
     */
    public static void createParams(Context context,String productType,String countryCode,String goodID,String goodName,String goodPrice,String goodImage,String goodURl,String goodShowUrl)
    {
        GoogleGTM_U.sendV3Screen("tq");

        String uid = LoginServer_U.getInstance(context).getUserId();
        LoginServer_U.getInstance(context).getUserName();

        // The product type and country code are handed over, but GetSettingIdByType returns one
        // fixed id whatever they are.
        settingid = GetSettingIdByType(productType,countryCode);

        // Debug-only toast of the chosen channel id, shown before the chat opens.
        if(Constants.ISDEBUGF)
            Toast_U.showToast(context,"settingid:"+settingid);

        if(TextUtils.isEmpty(uid))
        {
        }

        //intent绑定商品ID
        String intentparams="{\"appgoodsinfo_type\":\"3\",\"clientgoodsinfo_type\":\"2\",\"goods_id\":\""+goodID+"\",\"goods_name\":\""+goodName+"\",\"goods_price\":\"￥："+goodPrice+"\",\"goods_image\":\""+goodImage+"\",\"goods_url\":\""+goodURl+"\",\"goods_showurl\":\""+goodShowUrl+"\"}";

        // The goods card in the chat comes from itemparams; goods_url is set from goodShowUrl, and
        // a goodPrice of "199" is shown as "￥：199".
        ChatParamsBody chatparams = new ChatParamsBody();
        chatparams.startPageTitle = context.getString(R.string.xntalker_xiaobaikefu);
        chatparams.startPageUrl = "";
        chatparams.itemparams.appgoodsinfo_type = 3;//为3，表示后端api接口，1为表示当前webview的url，2为表示通过传递商品的属性信息。
        chatparams.itemparams.goods_name = goodName;
        chatparams.itemparams.goods_price = "￥："+goodPrice;
        chatparams.itemparams.goods_image = goodImage;
        chatparams.itemparams.goods_url = goodShowUrl;

        Ntalker.getInstance().startChat(context, settingid, group, null, null, chatparams);

    }

    /**
     * 链接客服参数：签证 settingId 为 申请签证页 传递过来的值
     * @param context
     * @param productType
     * @param countryCode
     */
    public static void createParamsForVisa(Context context, String productType, String countryCode, String goodID, String goodName, String goodPrice, String goodImage, String goodURl, String goodShowUrl,String settingId) {
        GoogleGTM_U.sendV3Screen("tq");

        String uid = LoginServer_U.getInstance(context).getUserId();
        LoginServer_U.getInstance(context).getUserName();

        // The caller's channel id is used as given, without going through GetSettingIdByType, and
        // stays in the static field after the call.
        settingid = settingId;

        if (Constants.ISDEBUGF)
            Toast_U.showToast(context, "settingid:" + settingid);

        if (TextUtils.isEmpty(uid)) {
        }

        //intent绑定商品ID
        String intentparams="{\"appgoodsinfo_type\":\"3\",\"clientgoodsinfo_type\":\"2\",\"goods_id\":\""+goodID+"\",\"goods_name\":\""+goodName+"\",\"goods_price\":\"￥："+goodPrice+"\",\"goods_image\":\""+goodImage+"\",\"goods_url\":\""+goodURl+"\",\"goods_showurl\":\""+goodShowUrl+"\"}";

        ChatParamsBody chatparams = new ChatParamsBody();
        chatparams.startPageTitle = context.getString(R.string.xntalker_xiaobaikefu);
        chatparams.startPageUrl = "";
        chatparams.itemparams.appgoodsinfo_type = 3;//为3，表示后端api接口，1为表示当前webview的url，2为表示通过传递商品的属性信息。
        chatparams.itemparams.goods_name = goodName;
        chatparams.itemparams.goods_price = "￥："+goodPrice;
        chatparams.itemparams.goods_image = goodImage;
        chatparams.itemparams.goods_url = goodShowUrl;

        Ntalker.getInstance().startChat(context, settingid, group, null, null, chatparams);

    }

    /**
     * 链接客服参数：无商品信息
     * @param context
     * @param productType
     * @param countryCode
     */
    public static void noProductParams(Context context,String productType,String countryCode)
    {
        GoogleGTM_U.sendV3Screen("tq");

        String uid = LoginServer_U.getInstance(context).getUserId();
        LoginServer_U.getInstance(context).getUserName();

        settingid = GetSettingIdByType(productType,countryCode);

        if(Constants.ISDEBUGF)
            Toast_U.showToast(context,"settingid:"+settingid);

        if(TextUtils.isEmpty(uid))
        {
            context.getString(R.string.xntalker_youke);
        }

        ChatParamsBody chatparams = new ChatParamsBody();
        // The no-product chats use a different title resource from the product chats.
        chatparams.startPageTitle = context.getString(R.string.xntalker_xiaobaiservice);
        chatparams.startPageUrl = "";
        // Without goods, the type fields are set to 1 and every goods field is empty, so the price
        // shows only the ￥： prefix.
        chatparams.itemparams.appgoodsinfo_type = 1;//为3，表示后端api接口，1为表示当前webview的url，2为表示通过传递商品的属性信息。
        chatparams.itemparams.clientgoodsinfo_type = 1;//为1，表示第三方传递图片url。
        chatparams.itemparams.clicktoshow_type = 1;
        chatparams.itemparams.goods_name = "";
        chatparams.itemparams.goods_price = "￥：";
        chatparams.itemparams.goods_image = "";
        chatparams.itemparams.goods_url =  "";

        Ntalker.getInstance().startChat(context, settingid, group, null, null, chatparams);

    }

    /**
     * 链接客服参数：签证 settingId 为 申请签证页 传递过来的值
     * @param context
     * @param productType
     * @param countryCode
     */
    public static void noProductParamsForVisa(Context context, String productType, String countryCode,String settingId) {
        GoogleGTM_U.sendV3Screen("tq");

        String uid = LoginServer_U.getInstance(context).getUserId();
        LoginServer_U.getInstance(context).getUserName();

        // As in createParamsForVisa, the channel id comes straight from the caller.
        settingid = settingId;

        if (Constants.ISDEBUGF)
            Toast_U.showToast(context, "settingid:" + settingid);

        if (TextUtils.isEmpty(uid)) {
            context.getString(R.string.xntalker_youke);
        }

        ChatParamsBody chatparams = new ChatParamsBody();
        chatparams.startPageTitle = context.getString(R.string.xntalker_xiaobaiservice);
        chatparams.startPageUrl = "";
        chatparams.itemparams.appgoodsinfo_type = 1;//为3，表示后端api接口，1为表示当前webview的url，2为表示通过传递商品的属性信息。
        chatparams.itemparams.clientgoodsinfo_type = 1;//为1，表示第三方传递图片url。
        chatparams.itemparams.clicktoshow_type = 1;
        chatparams.itemparams.goods_name = "";
        chatparams.itemparams.goods_price = "￥：";
        chatparams.itemparams.goods_image = "";
        chatparams.itemparams.goods_url = "";

        Ntalker.getInstance().startChat(context, settingid, group, null, null, chatparams);

    }

    /**
     * 获取客服渠道：所有产品类型统一使用同一渠道
     * @param productType
     * @param CountryCode
     * @return
     */
    private static  String GetSettingIdByType(String productType,String CountryCode)
    {
        // Returns the same id for every input, null included, so neither argument affects the
        // result.
        return "kf_9654_1571045775658";
    }

    /**
     * 通过国家获取客服渠道
     * @param CountryCode
     * @return
     */
    @SuppressLint("DefaultLocale")
    private static  String GetGroupByCountry(String CountryCode)
    {
        // Fallback returned for a null or empty code, or for a code found in none of the lists
        // below.
        String settingid = "kf_9654_1451362022888";//默认渠道
        // Every list starts and ends with a comma so that a code wrapped in commas matches only a
        // whole entry; for example ",US," is found here, but ",S," is not.
        String Country_Da = ",EG,IE,AT,AU,BE,PL,DK,DE,RU,FR,FI,NL,CA,CZ,US,ZA,NO,PT,SE,CH,TO,ES,GR,NZ,HU,IT,GB,";//Da
        String Country_XIAO = ",PH,KH,LA,MY,MM,TH,SG,VN,";//xiaoWan
        String Country_RH = ",KR,JP,";//riHan
        String Country_TW = ",TW,";//taiWan
        String Country_OTHER = ",AQ,PK,KG,CM,KE,MN,BD,MM,MA,NP,SA,LK,TN,UZ,IN,";//other

        Log.i("settingId","settingId:CODE:"+CountryCode);

        if(!TextUtils.isEmpty(CountryCode))
        {
            // Upper-casing lets "jp" match ",JP,"; a code such as "J" becomes ",J,", which matches
            // no entry and falls through to the default.
            CountryCode =","+CountryCode.toUpperCase()+",";

            // The checks run in this order and the first hit returns; MM is in both Country_OTHER
            // and Country_XIAO, and since OTHER is tested first, "mm" gets the OTHER id, which
            // equals the default.
            if(Country_Da.contains(CountryCode))//DA
            {
                settingid = "kf_9654_1444634420667";
                return settingid;
            }
            if(Country_TW.contains(CountryCode))//tw
            {
                settingid = "kf_9654_1451361975113";
                return settingid;
            }
            if(Country_RH.contains(CountryCode))//rh
            {
                settingid = "kf_9654_1444634739228";
                return settingid;
            }
            if(Country_OTHER.contains(CountryCode))//other
            {
                settingid = "kf_9654_1451362022888";
                return settingid;
            }
            if(Country_XIAO.contains(CountryCode))//xiao
            {
                settingid = "kf_9654_1451361946353";
                return settingid;
            }

        }
        return settingid;
    }

    /**
     * 初始化方法,第一个为上下文,第二个参数为siteid,第三个参数为appkey
     */
    public static void init(Context context)
    {
        // The SDK is set up here with the site id and key before login passes the app user to it.
        Ntalker.getInstance().initSDK(context, "kf_9654", "YOUR_XIAONENG_APP_KEY");
        login(context);
    }

    /**
     * 登录
     * @param context
     */
    public static void login(Context context)
    {
        String uid;

        LoginServer_U loginServer = LoginServer_U.getInstance(context);

        uid = loginServer.getUserId();

        // Only a non-empty user id is sent to the SDK, together with the user name; a null or
        // empty id skips the SDK login entirely.
        if(!TextUtils.isEmpty(uid)){
            Ntalker.getInstance().login(uid, loginServer.getUserName(), 0);
        }
    }

    /**
     * 切换账号需要调用
     */
    public static void logout(Context context)
    {
        // Only logs out of the SDK; the context argument is not used.
        Ntalker.getInstance().logout();
    }

    /**
     * 订单轨迹
     * */
    public static void tracker(String orderId,String orderPrice)
    {
        /*
         * 参数说明
         * url 订单详情的连接，用于运营数据统计里面的咨询页面
         * sellerid 聊天记录回显所需参数,不需要请传入null或""
         * ref 来源字段回显,不需要请传入null或""
         * orderid 订单号
         * orderprice: 订单金额
         * isvip:是否为vip,0为非vip，1为vip
         * userlevel:0为未绑定手机，1为绑定手机
         * ntalkerparam:erp集成参数，用于和erp系统对接(不需要请传null或"")
         */
        TrailActionBody trailparams = new TrailActionBody();
        trailparams.ttl = MainApp.getInstance().getString(R.string.xntalker_dingdanye);
        trailparams.url = "";
        // sellerid is the static field, which stays empty unless other code assigns it.
        trailparams.sellerid = sellerid;
        trailparams.ref = "";
        trailparams.orderid = orderId;
        trailparams.orderprice = orderPrice;
        trailparams.isvip = 0;
        trailparams.userlevel = 0;
        trailparams.ntalkerparam = "";


        // A return of 0 is logged as a successful upload; any other value is appended to the error
        // text, and both outcomes are logged at error level.
        int returnInt = Ntalker.getInstance().startAction(trailparams);
        if(returnInt == 0)
        {
            Log.e("startAction", MainApp.getInstance().getString(R.string.xntalker_shangchuan));
        }else
        {
            Log.e("startAction", MainApp.getInstance().getString(R.string.xntalker_shangchuan_error)+returnInt);
        }
    }
}
