package com.huawei.smartflux.ContextUrl;

//请求地址
public class Urls {
    //服务器地址, 可由系统属性 smartflux.server 设置
    public static final String SERVER = System.getProperty("smartflux.server", "http://203.0.113.10:10101/smartFlux/");
    //登录
    public static final String doLogin = SERVER + "profile/profileAction!doAndroidLogin.action";
    //验证码,获取/重置密码
    public static final String getPhoneCode = SERVER + "profile/profileAction!getAndroidVerifyNumber.action";
    //手机号/验证/密码  注册接口
    public static final String doRegister = SERVER + "smartFlux/activity/activity!doAppRegisterUser.action";
    //手机号/验证/密码  重置密码
    public static final String doResetPwd = SERVER + "profile/profileAction!doBackPassword.action";
    //主页面配置
    public static final String getHomePage = SERVER + "home/home!getHomeConfig.action";
    //主页面话费详情
    public static final String getFluxDetail = SERVER + "smartFlux/activity/activity!queryActivityInfo.action";
    //主页调用户时间
    public static final String setSignRemind = SERVER + "home/home!doCallRecords.action";
    //充值页
    public static final String getRechargeDetail = SERVER + "smartFlux/activity/activity!queryActivityInfo.action";
    //爆品页面接口
    public static final String getSubProductList = SERVER + "smartFlux/activity/activity!queryProductSub.action";
    //特价爆品列表接口
    public static final String getProductList = SERVER + "smartFlux/activity/activity!queryActivityInfo.action";
    //我的信息
    public static final String getPresentList = SERVER + "profile/profileAction!getPresentList.action";
    //更改密码信息
    public static final String upDataPwd = SERVER + "profile/profileAction!submitUpPassword.action";
    //服务协议
    public static final String getIntroduction = SERVER + "profile/profileAction!getRules.action";
    //意见反馈信息
    public static final String sendFeedBack = SERVER + "profile/profileAction!doAdvise.action";
    //版本更新
    public static final String getVersionInfoAndOther = SERVER + "home/home!getVersionOrQQgroupInfo.action";
    //送流量好友列表
    public static final String getGiveList = SERVER + "smartFlux/activity/activity!getPresentList.action";
    //输入手机号码支付
    public static final String giveOtherFlux = SERVER + "smartFlux/activity/activity!sendPresent.action";
    //流量券返回-依据用户
    public static final String getCardList = SERVER + "smartFlux/activity/activity!getAppCouponInfoItem.action";
    //流量券详情-依据流量券
    public static final String getCardDetail = SERVER + "smartFlux/activity/activity!getAppCouponInfoById.action";
    //五重惊喜'优惠券兑换'接口
    public static final String doConfirmFluc = SERVER + "smartFlux/activity/activity!newOrderInterface.action";
    //五重惊喜不确定提交页接口
    public static final String bugFlucNoConfrim = SERVER + "smartFlux/activity/activity!newOrderInterface.action";
    //获取流量兑换列表
    public static final String getExchangeFlux = SERVER + "profile/profileAction!getPresentList.action";
    //兑换/对应规则
    public static final String getExchangeList = SERVER + "profile/profileAction!getScoreExchange.action";
    //支付确认页信息 -流量
    public static final String doExchangeFlux = SERVER + "score/score!doScoreExchg.action";
    //-》是否可进行
    public static final String isExchangeFlux = SERVER + "score/score!isDoExchange.action";
    //获取个人积分
    public static final String getScoreTotal = SERVER + "profile/profileAction!getUserScore.action";
    //获取积分记录
    public static final String getScoreList = SERVER + "profile/profileAction!getScoreList.action";
    //现金兑流量接口
    public static final String getExchangePageData = SERVER + "score/score!getGiftList.action";
    //商品直接兑换流量商品信息
    public static final String getGiftById = SERVER + "score/score!getGiftById.action";
    //获取江湖名
    public static final String getMyLakeName = SERVER + "profile/profileAction!getJiangHuName.action";
    //点击好友跳转页面
    public static final String getLakeRule = SERVER + "smartFlux/activity/activity!queryRiverlakeContent.action";
    //好友出行-我的好友
    public static final String getLakeTopInfo = SERVER + "smartFlux/activity/activity!getLakeFriendsCircleInfo.action";
    //好友出行-好友列表
    public static final String getOneLakeList = SERVER + "smartFlux/activity/activity!lakeFriendslist.action";
    //下单流量接口(新)
    public static final String bugProduct = SERVER + "smartFlux/activity/activity!insertActivityOrder.action";
    //下单流量接口(老)
    public static final String doTimeBug = SERVER + "smartFlux/activity/activity!insertLimitActivityOrder.action";
    //下单商品接口(新)(限时流量/直冲/五重)
    public static final String doTimeBugNew = SERVER + "smartFlux/activity/activity!insertLimitActivityOrder_newApp.action";
    //下单商品接口
    public static final String test1 = SERVER + "smartFlux/activity/activity!NewgetActivityFlowType.action";
    //获取账单
    public static final String getOrderHistory = SERVER + "profile/profileAction!getOrderList.action";
    //使用优惠券
    public static final String userCard = SERVER + "smartFlux/activity/activity!useCouponInfoById.action";
    //获取我的流量包信息
    public static final String getFlowInfo = SERVER + "home/home!getFlowInfo.action";
    //好友圈点赞刷新页面数据
    public static final String addWebCount1Person = SERVER + "smartFlux/activity/activity!toKankanOfCountPlusOne.action";
    //获取限时购/五重惊喜"更多"数据
    public static final String getFiveChangeInfo = SERVER + "smartFlux/activity/activity!getIndexActivityInfo.action";
    //获取活动信息页轮询&特价爆品页轮询
    public static final String getProductPersonCount = SERVER + "smartFlux/activity/activity!getJoinInCount.action";
    //获取充值轮播图
    public static final String getVPDetail = SERVER + "smartFlux/activity/activity!getShufflingInfo.action";
    //关于我们
    public static final String getAboutInfo = SERVER + "/smartFlux/activity/activity!queryAbout.action";
    //签到领流量
    public static final String getSignInfo = SERVER + "home/home!getSignRemidInfo.action";
    //签到领流量送话费或流量
    public static final String doSignIn = SERVER + "home/home!signRemidEveryDay.action";
}
