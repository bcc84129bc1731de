/*
 * Gathers app-wide constants into nested static classes: integer flags, broadcast action strings,
 * order-status codes, module ids, banner and goods type strings, payment method names, and
 * builders that turn ids and tokens into H5 page URLs on a fixed host. BannerHolder matches a
 * banner's adType against the BannerType strings to pick which screen to open. No member holds
 * mutable state: every field is a static final constant and every method only concatenates
 * strings.
 */
package com.renmeza.zimmur.constant;

public class Zimmur {
    //开发票
    public static final int BUKAI_FAPIAO = 0;
    /**
     * Paired with BUKAI_FAPIAO as a 0/1 flag; only these two values are defined.
     */
    public static final int KAI_FAPIAO = 1;

    public static class CheckUpdatePage{//区别检查更新页面是在主界面  还是关于我们  或 其他等
        public static final int CHECK_MAIN_PAGE = 0;
        public static final int CHECK_ABOUT_US = 1;
    }
    /**
     * Action strings for intents. Most carry the popolook_ prefix, but OPENLEFTMENU,
     * TO_ORGANIZATION, HAVEMESSAGE, TOSHOP and TOURIST_NOTACCESS do not, so the prefix cannot be
     * used to recognise every action here.
     */
    public static class Broadcast{
        public static final String OPENLEFTMENU="openleft";
        public static final String ACCOUNT_INFOCHANGE = "popolook_accountinfochange";
        public static final String CHIMACHANGE = "popolook_chimachange";
        public static final String LOGINOUT="popolook_loginout";
        public static final String USER_INFOCHANGE = "popolook_userinfochange";
        public static final String TO_ORGANIZATION ="toOrganization";
        public static final String HAVEMESSAGE="havemessage";
        public static final String TOSHOP="toshop";
        public static final String ADD_SHOPPINGCART = "popolook_addshoppingcart";
        public static final String TOURIST_NOTACCESS = "tourist_notaccess";
        public static class CheckMessage{//检查消息
            public static final String DATA = "data";

            public static final String CHECK_SHOPPINGCART = "shoppingcart";
            public static final String CHECK_MESSAGECENTER = "messagecenter";
        }
        public static class Pay{//支付
            /**
             * Action name for payment result broadcasts; the outcome constants SUCCESS and FAILD
             * are the ints 1 and 2, and no constant is defined for 0.
             */
            public static final String BROADCAST_PAY_STATUS = "popolook_pay";

            public static final int SUCCESS = 1;
            public static final int FAILD = 2;
        }
    }
    public static class MessageType{
        public static final String TEXT = "text";
        public static final String URL = "url";
    }
    /**
     * All seven codes are two-digit strings and none repeats, so pay, processing and final states
     * can be told apart by value alone. "00" must stay a String, because parsed as an int it would
     * read 0.
     */
    public static class DingdanStatus{
        //支付状态 （支付状态 00：未付款 10：已付款 90：已取消）
        public static final String DINGDAN_PAY_UNPAY="00";
        public static final String DINGDAN_PAY_SUCCESS="10";//已支付
        public static final String DINGDAN_PAY_CANCEL="90";
        //订单处理状态 （处理状态 20：等待审核 30：审核通过 50：审核失败）
        public static final String DINGDAN_UNSUCCESS = "20";
        public static final String DINGDAN_SUCCESS = "30";
        public static final String DINGDAN_BACKED = "50";
        //订单最终状态 （最终状态 40：已出库 80：已收货）
        public static final String DINGDAN_WELLBACK = "40";
    }
    public static class Gender{//男 女
        public static final int NAN = 1;
        public static final int NV = 2;
    }

    /**
     * Module ids are spaced in tens from 10 to 90, with no ids at 70 or 80; YIJIANGINFO takes 41,
     * next to YIJIANG's 40.
     */
    public static class Module{
        /**
         * 订单信息
         */
        public static final int DINGDAN= 50;
        /**
         * 账户信息
         */
        public static final int ZHANGHAO= 20;
        /**
         * 家定
         */
        public static final int JIADING= 60;
        /**
         * 社区
         */
        public static final int SHEQU= 30;
        /**
         * 组织
         */
        public static final int ORGANIZATION= 90;
        /**
         * 毅匠
         */
        public static final int YIJIANG= 40;
        /**
         * 毅匠
         */
        public static final int YIJIANGINFO= 41;
        /**
         * Has no doc comment; at 10 it is the lowest module id.
         */
        public static final int COMMON = 10;
    }
    /**
     * The builders below append their arguments to the query exactly as given, with no URL
     * encoding. A null object argument appears as the text null, as Java string concatenation
     * does.
     */
    public static class Content{
        //用于存放资源文件的服务器地址
        public static final String IMAGE_HOST = "http://img.shopapp.example/";
        //分享页
        public static class Share{
            public static final String SHARE_HOST = "https://h5.shopapp.example/25/share/";
            /**
             * For goodsId 42 this returns SHARE_HOST + "goods.html?id=42".
             */
            public static String shareGoods(long goodsId){
                return SHARE_HOST+"goods.html"+"?id="+goodsId;
            }
            public static String shareTopic(long topicId){
                return SHARE_HOST + "topic.html" + "?id=" + topicId;
            }
            public static String shareInviteCode(String inviteCode){
                // The code string is inserted verbatim; a null inviteCode yields "?code=null".
                return SHARE_HOST + "invitecode.html" + "?code=" + inviteCode;
            }
        }
        //物流信息
        public static String getLogistics(String shipNo){
            return "https://h5.shopapp.example/25/Logistics.html"+"?id="+shipNo;
        }
        //商品详情
        public static String getGoodsDetailsPage(long id , String token){
            // Carries the token in the query; shareGoods below builds the same page without the
            // token.
            return "https://h5.shopapp.example/25/CommodityDetails.html"+"?id="+id+"&token="+token;
        }

        //分享到外面的商品页
        public static String shareGoods(long id){
            // Differs from Share.shareGoods: same name and argument, but this targets
            // CommodityDetails.html rather than goods.html on the share host.
            return "https://h5.shopapp.example/25/CommodityDetails.html"+"?id="+id;
        }
        //文章详情
        public static String getTopicPage(String id, String token) {
            return "https://h5.shopapp.example/25/TheArticleDetails.html" + "?id=" + id + "&token=" + token;
        }

        //分享到外面的文章页
        public static String shareTopicPage(String topicId) {
            return "https://h5.shopapp.example/25/TheArticleDetails.html" + "?id=" + topicId ;
        }

        public static String ShareRecommend(String advisorId) {
            return "https://h5.shopapp.example/25/ShareRecommend.html" + "?id=" + advisorId ;
        }

        //设计师简介
        public static String getDesignerPage(long id , String token){
            return "https://h5.shopapp.example/25/StylistIntroduce.html"+"?id="+id+"&token="+token;
        }
        //推荐页
        public static String getRecommendPage(String id, String token){
            return "https://h5.shopapp.example/25/Recommend.html"+"?id="+id+"&token="+token;
        }
        /**
         * Both PersonalPage overloads put the id under the userId parameter, while most detail
         * pages here use id.
         */
        public static String PersonalPage(String id, String token) {
            return "https://h5.shopapp.example/25/PersonalPage.html"+"?userId="+id+"&token="+token;
        }
        public static String PersonalPage(String id) {
            return "https://h5.shopapp.example/25/PersonalPage.html"+"?userId="+id;
        }

        //分享到外面的设计师页
        public static String shareDesignerPage(long id){
            return "https://h5.shopapp.example/25/StylistIntroduce.html"+"?id="+id;
        }
        //优惠券页面
        public static String getCoupon(String token){
            return "https://h5.shopapp.example/25/DiscountCoupon.html"+"?token="+token;
        }
        /**
         * Both arguments are boxed Longs, so a null one is written as "null"; for example,
         * getYiJiang(null, 7L) gives "...home.html?id=null&userId=7".
         */
        public static String getYiJiang(Long all,Long userId){
            return "https://h5.shopapp.example/25/maker/home.html"+"?id="+all+"&userId="+userId;
        }
        public static String getUsercoupon(Long userId){
            return "https://h5.shopapp.example/25/user/coupon.html"+"?userId="+userId;
        }
        public static String kefuCenter(Long userId){
            return "https://h5.shopapp.example/25/user/index.html"+"?userId="+userId;
        }
        public static String kefuMessage(Long userId){
            return "https://h5.shopapp.example/25/user/comment.html"+"?userId="+userId;
        }
        //评论列表
        public static String getGoodsCommentPage(long goodsId){
            return "https://h5.shopapp.example/25/goods/comment.html?goodsId="+goodsId;
        }
        public static String getBannerPage(long bannerId){
            return "https://h5.shopapp.example/25/adbanner/index.html?id="+bannerId;
        }
        public static String aboutUs(){
            return "https://h5.shopapp.example/25/AboutUs.html";
        }
        public static String getRegisterProtocol() {
            return "https://h5.shopapp.example/25/Agreement.html";
        }
        public static String helpCenter() {
            return "https://h5.shopapp.example/25/Help.html";
        }
        /**
         * adType values read by BannerHolder; for URL, BannerHolder also requires a non-empty url
         * field before it opens BrowserPage.
         */
        public static class BannerType{
            public static final String DESIGNER = "designer";
            public static final String MAKE = "make";
            public static final String HOME = "home";
            public static final String TOPIC = "topic";
            public static final String ORGANIZATION = "organization";
            public static final String URL = "url";
        }
    }
    public static class GoodsStatus{
        public static final String WAIT = "wait";
        public static final String UP = "up";
        public static final String DOWN = "down";
        public static final String NONE = "none";
    }
    public static class PayMethod{

        public static final String ALI = "alipay";
        public static final String WEXIN = "wxpay";
    }
    public static final String ZHIKE = "zk";
    public static final String XINGKE = "xk";
}
