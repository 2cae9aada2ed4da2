/*
 * Wraps each backend call in its own method, which builds an OkGo POST to an endpoint constant
 * from Urls, attaches the caller's tag, adds form parameters and hands the response to the
 * caller's callback. One Connect object is created on first use by getInstance and holds no
 * per-request state. The code enforces no order between methods, so any sequence is up to callers,
 * such as requesting a phone code before registering. Each request is asynchronous: a method
 * returns at once and its result or failure arrives only through the callback. The tag object lets
 * callers cancel their pending requests through OkGo by that same tag.
 */
package com.huawei.smartflux.ContextUrl;

import com.huawei.smartflux.Bean.MyStringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

public class Connect {

    /**
     * The one shared object; it stays null until the first getInstance call.
     */
    private static Connect instance;

    /**
     * Creates the object on the first call; every later call returns that same object, so all
     * callers share it.
     */
    public static Connect getInstance() {
        if (instance == null) {
            instance = new Connect();
        }
        return instance;
    }


    /*
        登录
     */
    public void loginMethod(Object tags, String serialNumber, String password,
                            StringCallback mStringCallback) {
        // Sends serialNumber and password as form fields and returns nothing; the response string,
        // or an error, reaches mStringCallback later on OkGo's callback path.
        OkGo.<String>post(Urls.doLogin)
                .tag(tags)
                .params("serialNumber", serialNumber)
                .params("password", password)
                .execute(mStringCallback);
    }

    /*
        注册
     */
    public void doRegister(Object tags, String serialNumber, String password, String referees,
                           String seqId, String verifyCode, MyStringCallback mStringCallback) {
        // NO_CACHE stops OkGo from reading or storing a cached response, so each registration
        // attempt goes to the server. seqId and verifyCode are forwarded unchanged.
        OkGo.<String>post(Urls.doRegister)
                .tag(tags)
                .cacheMode(CacheMode.NO_CACHE)
                .params("serialNumber", serialNumber)
                .params("password", password)
                .params("referees", referees)
                .params("seqId", seqId)
                .params("verifyCode", verifyCode)
                .execute(mStringCallback);
    }

    /*
        获取手机验证码
     */
    public void getPhoneCode(Object tags, String serialNumber, String opType,
                             StringCallback mStringCallback) {
        // opType is forwarded as given and is not checked here, so the caller chooses which
        // operation the code is for.
        OkGo.<String>post(Urls.getPhoneCode)
                .tag(tags)
                .params("serialNumber", serialNumber)
                .params("opType", opType)
                .execute(mStringCallback);
    }


    /**
     * 修改密码
     */
    public void updataPwd(Object obj, String serialNumber, String oldpassword, String newpassword, StringCallback mStringCallback) {
        // Both the old and the new password are sent in the same request, so the caller needs both
        // before calling.
        OkGo.<String>post(Urls.upDataPwd)
                .tag(obj)
                .params("serialNumber", serialNumber)
                .params("oldpassword", oldpassword)
                .params("newpassword", newpassword)
                .execute(mStringCallback);
    }

    /*
    重置密码
    */
    public void doResetPwd(Object tags, String serialNumber, String newpassword, String verifyCode, String seqId,
                           StringCallback mStringCallback) {
        // Unlike updataPwd, this sends verifyCode and seqId in place of the old password.
        OkGo.<String>post(Urls.doResetPwd)
                .tag(tags)
                .params("serialNumber", serialNumber)
                .params("newpassword", newpassword)
                .params("verifyCode", verifyCode)
                .params("seqId", seqId)
                .execute(mStringCallback);
    }

    /**
     * 获取首页模块
     */
    public void getHomePage(Object obj, MyStringCallback mMyStringCallback) {
        // Sends no form fields, only the tag; the request body carries no user data.
        OkGo.<String>post(Urls.getHomePage)
                .tag(obj)
                .execute(mMyStringCallback);
    }

    /*
    获取兑换流量数据
     */
    public void getExchangeData(Object tags, String giftType, String page, String rows, String serialNumber,
                                StringCallback mStringCallback) {
        // page and rows are strings and go out as text form values, so page "1" with rows "10" is
        // sent as page=1 and rows=10. Nothing here checks that they are numeric.
        OkGo.<String>post(Urls.getExchangePageData)
                .tag(tags)
                .params("giftType", giftType)
                .params("page", page)
                .params("rows", rows)
                .params("serialNumber", serialNumber)
                .execute(mStringCallback);
    }

    /**
     * 赠送套餐列表
     */
    public void getPresentList(Object obj, StringCallback mStringCallback) {
        // No parameters; the list returned does not depend on the user.
        OkGo.<String>post(Urls.getPresentList)
                .tag(obj)
                .execute(mStringCallback);
    }

    /**
     * 兑换套餐列表
     */
    public void getExchangeFlux(Object obj, StringCallback mStringCallback) {
        OkGo.<String>post(Urls.getExchangeFlux)
                .tag(obj)
                .execute(mStringCallback);
    }

    /**
     * 赠送流量
     */
    public void giveOtherFlux(Object obj, String sendSerialNumber, String recieveSerialNumber, String presentId,
                              MyStringCallback mMyStringCallback) {
        // The field name recieveSerialNumber is sent exactly as spelled, so changing the spelling
        // changes the field the server receives.
        OkGo.<String>post(Urls.giveOtherFlux)
                .tag(obj)
                .params("sendSerialNumber", sendSerialNumber)
                .params("recieveSerialNumber", recieveSerialNumber)
                .params("presentId", presentId)
                .execute(mMyStringCallback);
    }

    /**
     * 获取订单记录
     */
    public void getOrderHistory(Object obj, String serialNumber, String page, String rows,
                                MyStringCallback mMyStringCallback) {
        // Paged like getExchangeData, with page and rows passed as strings together with the
        // user's serialNumber.
        OkGo.<String>post(Urls.getOrderHistory)
                .tag(obj)
                .params("serialNumber", serialNumber)
                .params("page", page)
                .params("rows", rows)
                .execute(mMyStringCallback);
    }

    /**
     * 判断是否兑换
     */
    public void isExchangeFlux(Object obj, String presentId, String phoneNumber, StringCallback mStringCallback) {
        // The phoneNumber argument is sent under the field name serialNumber, as in most other
        // methods here.
        OkGo.<String>post(Urls.isExchangeFlux)
                .tag(obj)
                .params("presentId", presentId)
                .params("serialNumber", phoneNumber)
                .execute(mStringCallback);
    }

    /**
     * 执行兑换
     */
    public void doExchangeFlux(Object obj, String phoneNumber, String productID, StringCallback mStringCallback) {
        // Only productID and phoneNumber vary. elementType is fixed to "EXCHANGE_PRO", inScore to
        // "0", and reference to an empty string on every call.
        OkGo.<String>post(Urls.doExchangeFlux)
                .tag(obj)
                .params("elementType", "EXCHANGE_PRO")
                .params("elementId", productID)
                .params("serialNumber", phoneNumber)
                .params("inScore", "0")
                .params("reference", "")
                .execute(mStringCallback);
    }

    /**
     * 查询活动
     */
    public void getFluxDetail(Object obj, String fluxID, MyStringCallback mMyStringCallback) {
        // fluxID is sent under the field name activityId.
        OkGo.<String>post(Urls.getFluxDetail)
                .tag(obj)
                .params("activityId", fluxID)
                .execute(mMyStringCallback);
    }

    /**
     * 确认流量包的功能
     */
    public void doConfirmFluc(Object obj, String fluxID, String phoneNumber, String fluxSpend,
                              StringCallback mStringCallback) {
        // refereeId is always sent as an empty string here, while bugProduct and bugFlucNoConfrim
        // forward a caller-supplied referee. fluxSpend goes out as activityFee.
        OkGo.<String>post(Urls.doConfirmFluc)
                .tag(obj)
                .params("activityId", fluxID)
                .params("serialNumber", phoneNumber)
                .params("refereeId", "")
                .params("activityFee", fluxSpend)
                .execute(mStringCallback);
    }


    /**
     * 查询流量信息
     */
    public void getFlowInfo(Object obj, String phoneNumber, StringCallback mStringCallback) {
        // Takes only the phone number, sent as serialNumber.
        OkGo.<String>post(Urls.getFlowInfo)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .execute(mStringCallback);
    }


    /**
     * 获取积分列表
     */
    public void getScoreList(Object obj, String phoneNumber, MyStringCallback mMyStringCallback) {
        OkGo.<String>post(Urls.getScoreList)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .execute(mMyStringCallback);
    }

    /**
     * 查询用户积分
     */
    public void getScoreTotal(Object obj, String phoneNumber, StringCallback myStringCallback) {
        OkGo.<String>post(Urls.getScoreTotal)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .execute(myStringCallback);
    }

    /**
     * 获取积分记录的兑换详情
     */
    public void getExchangeList(Object obj, String phoneNumber, MyStringCallback mMyStringCallback) {
        OkGo.<String>post(Urls.getExchangeList)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .execute(mMyStringCallback);
    }

    /**
     * 获取流量商品列表
     */
    public void getProductList(Object object, String type, String phonetype, String page, String rows,
                               StringCallback mStringCallback) {
        // type is sent as activityType and phonetype as activityOcs, then page and rows for
        // paging.
        OkGo.<String>post(Urls.getProductList)
                .tag(object)
                .params("activityType", type)
                .params("activityOcs", phonetype)
                .params("page", page)
                .params("rows", rows)
                .execute(mStringCallback);
    }

    /**
     * 二级商品列表
     */
    public void getSubProductList(Object obj, String superID, String productType, String phoneType, String page,
                                  String rows, StringCallback stringCallback) {
        // superID is sent as activityType. productID and serialNumber are always sent as empty
        // strings, so results are not narrowed to one product or one user.
        OkGo.<String>post(Urls.getSubProductList)
                .tag(obj)
                .params("activityType", superID)
                .params("productType", productType)
                .params("productID", "")
                .params("activityOcs", phoneType)
                .params("serialNumber", "")
                .params("page", page)
                .params("rows", rows)
                .execute(stringCallback);
    }


    /**
     * 发送反馈
     */
    public void sendFeedBack(Object obj, String phoneNumber, String advise, String userAccount,
                             MyStringCallback mMyStringCallback) {
        // userAccount is sent under the field name email, beside serialNumber and advise.
        OkGo.<String>post(Urls.sendFeedBack)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .params("advise", advise)
                .params("email", userAccount)
                .execute(mMyStringCallback);
    }

    /**
     * 获取轮播活动信息
     */
    public void getVPDetail(Object obj, String innerPage, StringCallback myStringCallback) {
        // innerPage goes out as the snake_case field inner_page.
        OkGo.<String>post(Urls.getVPDetail)
                .tag(obj)
                .params("inner_page", innerPage)
                .execute(myStringCallback);
    }

    /**
     * 给活动的浏览量+1
     */
    public void addWebCount1Person(Object obj, String innerPage, StringCallback myStringCallback) {
        // The innerPage argument is sent as activityId, not as inner_page as in getVPDetail.
        OkGo.<String>post(Urls.addWebCount1Person)
                .tag(obj)
                .params("activityId", innerPage)
                .execute(myStringCallback);
    }

    /**
     * 获取活动参与人数
     */
    public void getProductPersonCount(Object obj, String productID, StringCallback myStringCallback) {
        // productID is sent as activityId, the same field name used by addWebCount1Person.
        OkGo.<String>post(Urls.getProductPersonCount)
                .tag(obj)
                .params("activityId", productID)
                .execute(myStringCallback);
    }


    /**
     * 一湖六亲------------查询所有好友列表并分页
     */
    public void getOneLakeList(Object obj, String phoneNumber, String page, String rows,
                               MyStringCallback mMyStringCallback) {
        // Same paging fields as getOrderHistory: serialNumber, page and rows, all strings.
        OkGo.<String>post(Urls.getOneLakeList)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .params("page", page)
                .params("rows", rows)
                .execute(mMyStringCallback);
    }


    /**
     * 一湖六亲------------查询一湖六亲中的活动介绍
     */
    public void getLakeRule(Object obj, StringCallback mStringCallback) {
        // Id is fixed to "12", so the caller cannot choose which entry is fetched.
        OkGo.<String>post(Urls.getLakeRule)
                .tag(obj)
                .params("Id", "12")
                .execute(mStringCallback);
    }


    /**
     * 获取卡券信息
     */
    public void getCardList(Object obj, String phoneNumber, MyStringCallback myStringCallback) {
        OkGo.<String>post(Urls.getCardList)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .execute(myStringCallback);
    }

    /**
     * 使用卡券
     */
    public void userCard(Object obj, String cardID, String phoneNumber, StringCallback myStringCallback) {
        // This method and getCardDetail use snake_case field names such as log_id and
        // serial_number, while most other methods use serialNumber.
        OkGo.<String>post(Urls.userCard)
                .tag(obj)
                .params("log_id", cardID)
                .params("serial_number", phoneNumber)
                .execute(myStringCallback);
    }

    /**
     * 查看卡券信息
     */
    public void getCardDetail(Object obj, String cardID, StringCallback myStringCallback) {
        // Needs only the card's log_id; no phone number is sent.
        OkGo.<String>post(Urls.getCardDetail)
                .tag(obj)
                .params("log_id", cardID)
                .execute(myStringCallback);
    }

    /**
     * 一湖六亲------------顶部信息
     */
    public void getLakeTopInfo(Object obj, String phoneNumber, StringCallback mStringCallback) {
        OkGo.<String>post(Urls.getLakeTopInfo)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .execute(mStringCallback);
    }

    /**
     * 购买流量
     */
    public void bugProduct(Object obj, String phoneNumber, String productID, String activityFee,
                           String recommendPerson, StringCallback myStringCallback) {
        // Sends the same four fields as bugFlucNoConfrim, doTimeBug and doTimeBugNew, but to its
        // own endpoint. Here the recommender is forwarded as refereeId.
        OkGo.<String>post(Urls.bugProduct)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .params("activityId", productID)
                .params("activityFee", activityFee)
                .params("refereeId", recommendPerson)
                .execute(myStringCallback);
    }

    /**
     * 获取最新版本和QQ群信息
     */
    public void getVersionNumberAndOtherInfo(Object obj, String type, MyStringCallback mMyStringCallback) {
        // type is forwarded as queryType and selects what the server returns.
        OkGo.<String>post(Urls.getVersionInfoAndOther)
                .tag(obj)
                .params("queryType", type)
                .execute(mMyStringCallback);
    }


    /**
     * 赠送流量的列表
     */
    public void getGiveList(Object object, StringCallback myStringCallback) {
        OkGo.<String>post(Urls.getGiveList)
                .tag(object)
                .execute(myStringCallback);
    }

    /**
     * 获取赠送商品详情
     */
    public void getGiftDetail(Object obj, String giftID, MyStringCallback mMyStringCallback) {
        // giftID is sent under the field name giftId.
        OkGo.<String>post(Urls.getGiftById)
                .tag(obj)
                .params("giftId", giftID)
                .execute(mMyStringCallback);
    }

    /**
     * 活动主页查询接口
     */
    public void getFiveChangeInfo(Object obj, StringCallback myStringCallback) {
        OkGo.<String>post(Urls.getFiveChangeInfo)
                .tag(obj)
                .execute(myStringCallback);
    }

    /**
     * 下单购买流量
     */
    public void bugFlucNoConfrim(Object obj, String productID, String phoneNumber, String spend,
                                 String recommend, MyStringCallback mMyStringCallback) {
        // Same fields as bugProduct, added in a different order. A request built this way is still
        // a form, so the field set is what reaches the server.
        OkGo.<String>post(Urls.bugFlucNoConfrim)
                .tag(obj)
                .params("activityId", productID)
                .params("serialNumber", phoneNumber)
                .params("refereeId", recommend)
                .params("activityFee", spend)
                .execute(mMyStringCallback);
    }

    /**
     * 获取签到信息
     */
    public void getSignInfo(Object obj, String phoneNumber, MyStringCallback callBack) {
        // Reads sign-in state only; doSignIn sends the same field to a different endpoint.
        OkGo.<String>post(Urls.getSignInfo)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .execute(callBack);
    }

    /**
     * 签到
     */
    public void doSignIn(Object obj, String phoneNumber, StringCallback callback) {
        OkGo.<String>post(Urls.doSignIn)
                .tag(obj)
                .params("serialNumber", phoneNumber)
                .execute(callback);
    }

    /**
     * 签到提醒设置
     */
    public void setSignRemind(Object obj, String phoneNumber, String isOpen, StringCallback mMyStringCallback) {
        // isOpen is sent as in_type; the value passes through unchanged.
        OkGo.<String>post(Urls.setSignRemind)
                .tag(obj)
                .params("in_type", isOpen)
                .params("serialNumber", phoneNumber)
                .execute(mMyStringCallback);
    }

    /**
     * 限时活动
     */
    public void doTimeBug(Object obj, String productID, String phoneNumber, String refereePhoneNumber,
                          String productSpend, StringCallback callback) {
        // Same body as doTimeBugNew except for the endpoint, so a field change made to one of the
        // two will not appear in the other.
        OkGo.<String>post(Urls.doTimeBug)
                .tag(obj)
                .params("activityId", productID)
                .params("serialNumber", phoneNumber)
                .params("refereeId", refereePhoneNumber)
                .params("activityFee", productSpend)
                .execute(callback);
    }

    /**
     * 新接口限时活动
     */
    public void doTimeBugNew(Object obj, String productID, String phoneNumber, String refereePhoneNumber,
                             String productSpend, StringCallback callback) {
        // Uses the same field set as doTimeBug, posted to the Urls.doTimeBugNew endpoint.
        OkGo.<String>post(Urls.doTimeBugNew)
                .tag(obj)
                .params("activityId", productID)
                .params("serialNumber", phoneNumber)
                .params("refereeId", refereePhoneNumber)
                .params("activityFee", productSpend)
                .execute(callback);
    }

}
