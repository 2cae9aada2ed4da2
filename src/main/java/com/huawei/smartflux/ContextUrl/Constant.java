/*
 * Holds shared integer codes for tabs, time-limited activity kinds, dialog results, activity
 * entries and permission requests, plus one changeable flag.
 */
package com.huawei.smartflux.ContextUrl;

public class Constant {

    /**
     * Equals TAB_EXCHANGE_GIVE_FLUC, so the two cannot be told apart by value.
     */
    public static final int TAB_PRODUCT_EARN_FLUC = 3;
    public static final int TAB_EXCHANGE_SCORE_TIME = 2;
    public static final int TAB_EXCHANGE_GIVE_FLUC = 3;

    /**
     * Not final: any code can change this shared String at run time.
     */
    public static String isWebJump = "false";

    public static final int TIME_NO_TYPE = 0;
    public static final int TIME_BUY = 1;
    public static final int TIME_EXCHANGR = 2;

    public static final int Dia_CANCL = 0; //取消
    public static final int Dia_CONFIRM = 1; //确定
    public static final int Dia_FORCE = 2; //强制

    public static final int FIVE_ONE = 1;
    public static final int FIVE_TWO = 2;
    public static final int FIVE_THREE = 3;
    public static final int FIVE_FOUR = 4;

    /**
     * These two request codes differ, so a permission result can be matched to its request.
     */
    public static final int P_WRITE_EXTERNAL_STORAGE = 0X79;
    public static final int P_CAMERA = 0X7A;

    public static final int FIVE_TOP = 0;

}
