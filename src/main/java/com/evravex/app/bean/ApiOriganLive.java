/*
 * Carries the details of one live or replay entry as a mutable Serializable bean of private fields
 * behind public get/set pairs that pass values through unchanged. The fields fall into a play
 * group (o_play_*) and an ori group (o_ori_*), each with its own info, remark, status and three
 * v_ids/v_names/v_urls strings, plus shared name, nick, logo, type and lock values. Nothing links
 * the groups or checks values, so callers decide which group applies and may call setters in any
 * order.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 获取机构直播实体
 * 
 */
public class ApiOriganLive implements Serializable {
	/**
	 * Fixed at 1 so previously serialized instances stay readable after the class changes;
	 * altering it breaks compatibility with data already written.
	 */
	private static final long serialVersionUID = 1L;
	
	private String o_name;
	private String o_nick;
	private String o_ori_name;
	private String o_play_imroom;
	private String o_ori_info;
	private String o_play_info;
	private String o_ori_remark;
	/**
	 * o_playback_is is an int and o_playback_url a String; the class neither requires a URL when
	 * the flag is set nor clears it otherwise, so the two can disagree.
	 */
	private int o_playback_is;
	private String o_playback_url;
	private int o_play_readtimes;
	private int o_play_id;
	/**
	 * isLock and o_play_readtimes are primitive ints, so they read as 0 when never set and cannot
	 * be null.
	 */
	private int isLock;
	private String o_logo;
	private String o_play_createtime;
	private String o_play_name;
	private int o_type;
	
	
	
	public String getO_play_imroom() {
		return o_play_imroom;
	}
	public void setO_play_imroom(String o_play_imroom) {
		this.o_play_imroom = o_play_imroom;
	}
	public int getO_play_readtimes() {
		return o_play_readtimes;
	}
	public void setO_play_readtimes(int o_play_readtimes) {
		this.o_play_readtimes = o_play_readtimes;
	}
	public int getIsLock() {
		return isLock;
	}
	public void setIsLock(int isLock) {
		this.isLock = isLock;
	}
	public int getO_play_id() {
		return o_play_id;
	}
	public void setO_play_id(int o_play_id) {
		this.o_play_id = o_play_id;
	}
	public String getO_ori_name() {
		return o_ori_name;
	}
	public void setO_ori_name(String o_ori_name) {
		this.o_ori_name = o_ori_name;
	}
	public int getO_playback_is() {
		return o_playback_is;
	}
	public void setO_playback_is(int o_playback_is) {
		this.o_playback_is = o_playback_is;
	}
	public String getO_playback_url() {
		return o_playback_url;
	}
	public void setO_playback_url(String o_playback_url) {
		this.o_playback_url = o_playback_url;
	}
	public String getO_logo() {
		return o_logo;
	}
	public void setO_logo(String o_logo) {
		this.o_logo = o_logo;
	}
	public String getO_ori_info() {
		return o_ori_info;
	}
	public void setO_ori_info(String o_ori_info) {
		this.o_ori_info = o_ori_info;
	}
	public String getO_play_info() {
		return o_play_info;
	}
	public void setO_play_info(String o_play_info) {
		this.o_play_info = o_play_info;
	}
	public String getO_ori_remark() {
		return o_ori_remark;
	}
	public void setO_ori_remark(String o_ori_remark) {
		this.o_ori_remark = o_ori_remark;
	}
	public int getO_type() {
		return o_type;
	}
	public void setO_type(int o_type) {
		this.o_type = o_type;
	}
	/**
	 * These two accessors sit above the fields they read; Java resolves fields across the whole
	 * class body, so that declaration order has no effect on behavior.
	 */
	public String getO_ori_v_status() {
		return o_ori_v_status;
	}
	public void setO_ori_v_status(String o_ori_v_status) {
		this.o_ori_v_status = o_ori_v_status;
	}
	public String getO_play_v_status() {
		return o_play_v_status;
	}
	public void setO_play_v_status(String o_play_v_status) {
		this.o_play_v_status = o_play_v_status;
	}
	private String o_play_remark;
	private int o_play_status;
	/**
	 * Each v_ids, v_names and v_urls value is a single String; the class does not split them or
	 * check that the ids, names and urls agree with one another.
	 */
	private String o_play_v_ids;
	private String o_play_v_names;
	private String o_play_v_status;
	private String o_play_v_urls;
	/**
	 * The ori group mirrors the play group field for field but is stored separately, so setting
	 * one group leaves the other untouched.
	 */
	private String o_ori_v_ids;
	private String o_ori_v_names;
	private String o_ori_v_status;
	private String o_ori_v_urls;
	/**
	 * o_ori_status and o_play_status are independent ints, each 0 until set.
	 */
	private int o_ori_status;
	
	
	
	public int getO_ori_status() {
		return o_ori_status;
	}
	public void setO_ori_status(int o_ori_status) {
		this.o_ori_status = o_ori_status;
	}
	public String getO_ori_v_ids() {
		return o_ori_v_ids;
	}
	public void setO_ori_v_ids(String o_ori_v_ids) {
		this.o_ori_v_ids = o_ori_v_ids;
	}
	public String getO_ori_v_names() {
		return o_ori_v_names;
	}
	public void setO_ori_v_names(String o_ori_v_names) {
		this.o_ori_v_names = o_ori_v_names;
	}
	public String getO_ori_v_urls() {
		return o_ori_v_urls;
	}
	public void setO_ori_v_urls(String o_ori_v_urls) {
		this.o_ori_v_urls = o_ori_v_urls;
	}
	public String getO_play_createtime() {
		return o_play_createtime;
	}
	public void setO_play_createtime(String o_play_createtime) {
		this.o_play_createtime = o_play_createtime;
	}
	public String getO_play_name() {
		return o_play_name;
	}
	public void setO_play_name(String o_play_name) {
		this.o_play_name = o_play_name;
	}
	public String getO_play_remark() {
		return o_play_remark;
	}
	public void setO_play_remark(String o_play_remark) {
		this.o_play_remark = o_play_remark;
	}
	public int getO_play_status() {
		return o_play_status;
	}
	public void setO_play_status(int o_play_status) {
		this.o_play_status = o_play_status;
	}
	public String getO_play_v_ids() {
		return o_play_v_ids;
	}
	public void setO_play_v_ids(String o_play_v_ids) {
		this.o_play_v_ids = o_play_v_ids;
	}
	public String getO_play_v_names() {
		return o_play_v_names;
	}
	public void setO_play_v_names(String o_play_v_names) {
		this.o_play_v_names = o_play_v_names;
	}
	public String getO_play_v_urls() {
		return o_play_v_urls;
	}
	public void setO_play_v_urls(String o_play_v_urls) {
		this.o_play_v_urls = o_play_v_urls;
	}
	public String getO_name() {
		return o_name;
	}
	public void setO_name(String o_name) {
		this.o_name = o_name;
	}
	public String getO_nick() {
		return o_nick;
	}
	public void setO_nick(String o_nick) {
		this.o_nick = o_nick;
	}
	
}
