/*
 * Tests whether a string is an 11-digit mobile number that starts with one of a fixed set of
 * three-digit prefixes; null returns false.
 */
package com.huawei.smartflux.Utils;

public class CheckPhone {
    /**
     * 联通手机号：130 131 132 145 146 155 156 166 167 171 175 176 185 186 开头的 11 位号码
     */
    public static boolean isChinaUnicomPhoneNum(String phone) {
        return phone != null && phone.matches("^1(3[0-2]|4[56]|5[56]|6[67]|7[156]|8[56])\\d{8}$");
    }
}
