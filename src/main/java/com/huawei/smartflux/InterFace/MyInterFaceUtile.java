/*
 * Groups the callback interfaces that callers implement to receive results: error-code outcomes,
 * an object or card item, a dialog status number, two strings, or a bare notification.
 */
package com.huawei.smartflux.InterFace;

import com.huawei.smartflux.entity.CardItemContant;

public class MyInterFaceUtile {
    /**
     * JudgeHandleHelper.judgeErrCode calls neither method for codes other than "0" and "-1".
     */
    public interface ErrCodeCallBack{
        void errCode_Err();
        void errCode_Success();
    }

    public interface NewCodeCallBack{
        void  _Success();
        void  _DefaultErr();
    }

    public interface GetObj{
        void getObj(Object obj);
    }

    public interface GetCardItem{
        void item(CardItemContant item);
    }

    public interface DoCallBack{
        void doCallBack();
    }

    public interface DialogCallBack{
        void status(int status);
    }
    public interface GetOneString{
        void getOneString(String one,String two);
    }
}
