/*
 * Holds one entry of an organisation list as a mutable Serializable bean. Each private field is
 * reached through a public get/set pair that stores or returns the value unchanged, with no
 * validation, defaults or cross-field rules. Strings start as null and numbers as zero until
 * setters run, and no accessor depends on another or on call order.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 获取机构列表实体
 * 
 */
public class ApiOriganList implements Serializable {
	/**
	 * Fixed at 1 so instances serialized earlier can still be read after edits to the class; keep
	 * it unless a change must break compatibility with bytes already written.
	 */
	private static final long serialVersionUID = 1L;
	private String o_name; //机构名
	private int o_season; //总点赞数
	private int o_id; //id
	/**
	 * The four replay flags and the view count are Strings, not booleans or ints, so they hold
	 * whatever text was set and the class never parses or compares them.
	 */
	private String o_isreplay; //是否有回放
	private String o_isP_replay; //是否是机构回放
	private String o_isO_replay; //是否是直播回放
	private String o_isN_replay; //是否是大牛回放
	private String o_nick; //机构名
	private String o_photo; //图片
	/**
	 * A float, so it can carry fractional values; it stays 0.0 when never set.
	 */
	private float o_lasthours; //时间
	private String o_readtimes; //浏览量
	private int o_type; //0默认 1机构  2大牛
	
	
	public String getO_readtimes() {
		return o_readtimes;
	}
	public void setO_readtimes(String o_readtimes) {
		this.o_readtimes = o_readtimes;
	}
	public String getO_isP_replay() {
		return o_isP_replay;
	}
	public void setO_isP_replay(String o_isP_replay) {
		this.o_isP_replay = o_isP_replay;
	}
	public String getO_isO_replay() {
		return o_isO_replay;
	}
	public void setO_isO_replay(String o_isO_replay) {
		this.o_isO_replay = o_isO_replay;
	}
	public String getO_isN_replay() {
		return o_isN_replay;
	}
	public void setO_isN_replay(String o_isN_replay) {
		this.o_isN_replay = o_isN_replay;
	}
	public String getO_name() {
		return o_name;
	}
	public void setO_name(String o_name) {
		this.o_name = o_name;
	}
	public int getO_season() {
		return o_season;
	}
	public void setO_season(int o_season) {
		this.o_season = o_season;
	}
	public int getO_id() {
		return o_id;
	}
	public void setO_id(int o_id) {
		this.o_id = o_id;
	}
	public String getO_isreplay() {
		return o_isreplay;
	}
	public void setO_isreplay(String o_isreplay) {
		this.o_isreplay = o_isreplay;
	}
	public String getO_nick() {
		return o_nick;
	}
	public void setO_nick(String o_nick) {
		this.o_nick = o_nick;
	}
	public String getO_photo() {
		return o_photo;
	}
	public void setO_photo(String o_photo) {
		this.o_photo = o_photo;
	}
	public float getO_lasthours() {
		return o_lasthours;
	}
	public void setO_lasthours(float o_lasthours) {
		this.o_lasthours = o_lasthours;
	}
	public int getO_type() {
		return o_type;
	}
	public void setO_type(int o_type) {
		this.o_type = o_type;
	}
	
}
