/*
 * Holds one ranked entry: a nickname that defaults to "" and four numbers that default to 0 until
 * set.
 */
package com.huawei.smartflux.entity;

public class LakeItem {


    private String nickName = "";
    private int ranks;
    private int useScore;
    /**
     * userPhone is a long, so values above 2147483647 still fit; leading zeros are not kept
     * because it is stored as a number.
     */
    private long userPhone;
    private int invitationPersonNumber;



    public int getInvitationPersonNumber() {
        return invitationPersonNumber;
    }

    public void setInvitationPersonNumber(int invitationPersonNumber) {
        this.invitationPersonNumber = invitationPersonNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRanks() {
        return ranks;
    }

    public void setRanks(int ranks) {
        this.ranks = ranks;
    }

    public int getUseScore() {
        return useScore;
    }

    public void setUseScore(int useScore) {
        this.useScore = useScore;
    }

    public long getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(long userPhone) {
        this.userPhone = userPhone;
    }
}
