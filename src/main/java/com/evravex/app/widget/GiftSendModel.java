/*
 * Carries the data for one gift banner. GiftFrameLayout.setModel reads the nickname, sig, avatar
 * and icon address. The count is fixed by the constructor and has no setter.
 */
package com.evravex.app.widget;

/**
 * 礼物横幅的内容：送礼人昵称与头像、说明、礼物图标和数量
 */
public class GiftSendModel {
    private int giftCount;
    private String nickname;
    /**
     * Loaded by Glide into the banner's avatar view.
     */
    private String userAvatarRes;
    private String sig;
    private String gift_id;

    public GiftSendModel(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserAvatarRes() {
        return userAvatarRes;
    }

    public void setUserAvatarRes(String userAvatarRes) {
        this.userAvatarRes = userAvatarRes;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    /**
     * The gift's icon address.
     */
    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }
}
