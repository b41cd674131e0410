/*
 * Holds one live session's details as a mutable Serializable bean of private fields behind public
 * get/set pairs. Every accessor passes its value through unchanged except getLivetype, which adds
 * one to the stored value.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 获取直播实体
 * 
 */
public class ApiPersonLive implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java computes one from the class's shape; adding,
	 * removing or retyping members changes it and stops older serialized instances from loading.
	 */
	private int islive;
	private String topicid;
	/**
	 * A boxed Long, so it is null until set and getRoomid can return null; unboxing that result to
	 * long throws NullPointerException.
	 */
	private Long roomid;
	private int seatid;
	private String pullstreamurl;
	private String mobilephoneurl;
	private int uid;
	private String livelogo;
	private String oname;
	private String uname;
	private int isfavorite;
	private int readnum;
	private String oicon;
	private int oid;
	private int livetype;
	private String uicon;
	private String livename;
	private int liveid;
	
	public int getIslive() {
		return islive;
	}
	public void setIslive(int islive) {
		this.islive = islive;
	}
	public String getTopicid() {
		return topicid;
	}
	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
	public Long getRoomid() {
		return roomid;
	}
	public void setRoomid(Long roomid) {
		this.roomid = roomid;
	}
	public int getSeatid() {
		return seatid;
	}
	public void setSeatid(int seatid) {
		this.seatid = seatid;
	}
	public String getPullstreamurl() {
		return pullstreamurl;
	}
	public void setPullstreamurl(String pullstreamurl) {
		this.pullstreamurl = pullstreamurl;
	}
	public String getMobilephoneurl() {
		return mobilephoneurl;
	}
	public void setMobilephoneurl(String mobilephoneurl) {
		this.mobilephoneurl = mobilephoneurl;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getLivelogo() {
		return livelogo;
	}
	public void setLivelogo(String livelogo) {
		this.livelogo = livelogo;
	}
	public String getOname() {
		return oname;
	}
	public void setOname(String oname) {
		this.oname = oname;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public int getIsfavorite() {
		return isfavorite;
	}
	public void setIsfavorite(int isfavorite) {
		this.isfavorite = isfavorite;
	}
	public int getReadnum() {
		return readnum;
	}
	public void setReadnum(int readnum) {
		this.readnum = readnum;
	}
	public String getOicon() {
		return oicon;
	}
	public void setOicon(String oicon) {
		this.oicon = oicon;
	}
	public int getOid() {
		return oid;
	}
	public void setOid(int oid) {
		this.oid = oid;
	}
	/**
	 * Returns the stored value plus one: setLivetype(0) then getLivetype() gives 1, so copying
	 * through getter then setter raises it by one each pass, and Integer.MAX_VALUE wraps to
	 * Integer.MIN_VALUE.
	 */
	public int getLivetype() {
		return livetype+1;
	}
	public void setLivetype(int livetype) {
		this.livetype = livetype;
	}
	public String getUicon() {
		return uicon;
	}
	public void setUicon(String uicon) {
		this.uicon = uicon;
	}
	
	public String getLivename() {
		return livename;
	}
	public void setLivename(String livename) {
		this.livename = livename;
	}
	public int getLiveid() {
		return liveid;
	}
	public void setLiveid(int liveid) {
		this.liveid = liveid;
	}
	
}
