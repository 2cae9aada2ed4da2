/*
 * Turns the server's string error codes into callbacks: judgeErrCode acts only on "0" and "-1" and
 * ignores every other code, while judgeCode sends "0" to _Success and everything else to
 * _DefaultErr.
 */
package com.huawei.smartflux.Utils;

import com.huawei.smartflux.InterFace.MyInterFaceUtile;

public class JudgeHandleHelper {
//   公用接口错误码
    public static final  String ERR_CODE_SUCCE = "0";
    public static final  String ERR_CODE_ERR = "-1";

    private JudgeHandleHelper(){}

    /**
     * Created on the first call of getJudgeHandleHelper and reused by later calls on the same
     * instance.
     */
    public JudgeHandleHelper judgeHandleHelper;
    public JudgeHandleHelper getJudgeHandleHelper(){
        if (judgeHandleHelper == null){
            judgeHandleHelper = new JudgeHandleHelper();
        }
        return judgeHandleHelper;
    }

    public static void judgeErrCode(String code, MyInterFaceUtile.ErrCodeCallBack callBack){
        // A null code throws NullPointerException in a string switch.
        switch (code){
            case ERR_CODE_ERR:
                callBack.errCode_Err();
                break;
            case ERR_CODE_SUCCE:
                callBack.errCode_Success();
                break;
        }
    }
    public static void judgeCode(String code, MyInterFaceUtile.NewCodeCallBack callBack){
        switch (code){
            case ERR_CODE_SUCCE:
                callBack._Success();
                break;
            default:
                callBack._DefaultErr();
                break;
        }
    }
}
