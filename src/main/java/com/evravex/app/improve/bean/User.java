/*
 * Plain Serializable record of a user as shown on a profile page. Most fields have a getter and a
 * setter; suffix can only be read and cookie can only be written.
 */
package com.evravex.app.improve.bean;

import java.io.Serializable;

/**
 * 主页上显示的人：用户 id、所属主办方、昵称、头像、认证关系(7 个人认证，8 品牌认证)、签名、
 * 是否已关注、粉丝与关注数，以及他的直播间号；cookie 是打开主页的列表顺带交来的一项文字
 */
public class User implements Serializable {
    /**
     * id is a long, while oid and liveid are ints.
     */
    private long id;
    private int oid;
    private String name;
    private String suffix;
    private String portrait;
    /**
     * Holds the codes listed in the class note; other values pass through unchecked.
     */
    private int relation;
    private String desc;
    private boolean isfav;
    /**
     * fans and follow are plain counts that default to 0 and are not checked for sign.
     */
    private int fans;
    private int follow;
    /**
     * Defaults to 0 when never set.
     */
    private int liveid;
    /**
     * No getter exists here, so the stored text is only kept with the object and serialized along
     * with it.
     */
    private String cookie;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isfav() {
        return isfav;
    }

    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getLiveid() {
        return liveid;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
