/*
 * Process-wide singleton holding the current user's session values: phone, password, login flag,
 * network and product details. It uses plain getters and setters. getInstance creates the single
 * instance lazily under a class lock. The fields are public and unsynchronized, so callers may
 * also read and write them directly.
 */
package com.huawei.smartflux.Bean;

public class UserDataBean {
    private static UserDataBean mUsetDataBean = null;
    /**
     * String fields start empty rather than null, so getters return "" until something is set.
     */
    public String userPhon="";
    public String userPwd="";
    public Boolean isLogin = false;
    public String netType="";
    public String ocsType="";
    public String OS_PRODUCTID="";
    public String OS_INNET_DATE="";

    private UserDataBean() {
    }

    public static UserDataBean getInstance() {
        // The lock is taken on every call; because the null check is inside it, at most one
        // instance is ever created.
        synchronized (UserDataBean.class) {
            if (mUsetDataBean == null) {
                mUsetDataBean = new UserDataBean();
            }
        }

        return mUsetDataBean;
    }

    public String getUserPhon() {
        return userPhon;
    }

    public void setUserPhon(String userPhon) {
        this.userPhon = userPhon;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public Boolean getLogin() {
        return isLogin;
    }

    /**
     * Accepts null, after which getLogin returns null and unboxing it at a caller would throw.
     */
    public void setLogin(Boolean login) {
        isLogin = login;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getOcsType() {
        return ocsType;
    }

    public void setOcsType(String ocsType) {
        this.ocsType = ocsType;
    }

    public String getOS_PRODUCTID() {
        return OS_PRODUCTID;
    }

    public void setOS_PRODUCTID(String OS_PRODUCTID) {
        this.OS_PRODUCTID = OS_PRODUCTID;
    }

    public String getOS_INNET_DATE() {
        return OS_INNET_DATE;
    }

    public void setOS_INNET_DATE(String OS_INNET_DATE) {
        this.OS_INNET_DATE = OS_INNET_DATE;
    }
}
