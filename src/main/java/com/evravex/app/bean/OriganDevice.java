/*
 * Describes one organisation's profile as a mutable Serializable bean: address, contact numbers,
 * logo, photo, GPS text, replay id/name/url strings, and fan and follow counts. Each sits in a
 * private field behind a public get/set pair that passes the value through unchanged. Nothing
 * validates or derives values, so a getter returns exactly what its setter last stored, or null
 * for strings and 0 for ints never set.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; any member
 * change alters it and makes previously serialized instances fail to deserialize.
 */
public class OriganDevice implements Serializable {
	private String o_address;//               "o_address": "北京水立方",
	private String o_nick;	   //           "o_nick": "北京水立方",
	private String o_createtime;
	private String o_logo;	//              "o_logo": "XXXXXXXXXXX",
	private String o_photo;	   //        "o_photo": "XXXXXXXXXXX",
	/**
	 * Stored as one String; the class never splits or parses the coordinate pair, so callers that
	 * need numbers must do that themselves.
	 */
	private String o_gps;              //        "o_gps": "GPS坐标（经度,纬度）",
	/**
	 * Phone and tel are Strings, so a leading zero like the one in the tel sample is kept, which
	 * an int would drop.
	 */
	private String o_phone;              //     "o_phone": "1********8",
	private String o_tel;              //        "o_tel": "02583",
	private String o_regtime;
	private int o_id;              //         "o_id": 11,
	/**
	 * An int, so it cannot hold fractional scores, and 0 means either never set or a real zero.
	 */
	private int o_season;              //        "o_season": 给机构的评分（星星）-只计算机构,  
	private int o_type;              //         "o_type": "机构类型 1-机构  2-大牛",
	/**
	 * The three game replay strings and the three ori replay strings are each kept whole; nothing
	 * here splits them or checks that ids, names and urls line up.
	 */
	private String o_replay_game_ids;//              "o_replay_game_ids": "赛事回放ID字符串", 
	private String o_replay_game_names;//             "o_replay_game_names": "赛事回放名字字符串",  
	private String o_replay_game_urls;//             "o_replay_game_urls": "赛事回放URL地址",
	private String o_replay_ori_ids;//          "o_replay_ori_ids": "机构回放ID字符串",
	private String o_replay_ori_names; //            "o_replay_ori_names": "机构回放名字字符串",
	private String o_replay_ori_urls;//              "o_replay_ori_urls": "机构回放URL地址" ,
	private String o_name;        //            "o_name": "百度终端ID-对应前缀名",  
	 
	
	/**
	 * An int rather than a boolean, so any value is accepted; it reads as 0 when never set.
	 */
	private int isfavorite;
	private String o_profiles;
	private String o_sd_no;
	
	/**
	 * o_fans and o_follow are plain counts with no bounds checks, so negative values are stored as
	 * given.
	 */
	private int o_fans;
	private int o_follow;
	
	/**
	 * o_createtime and o_regtime are Strings, so no date parsing or time zone handling happens in
	 * this class.
	 */
	public String getO_createtime() {
		return o_createtime;
	}
	public void setO_createtime(String o_createtime) {
		this.o_createtime = o_createtime;
	}
	public String getO_profiles() {
		return o_profiles;
	}
	public void setO_profiles(String o_profiles) {
		this.o_profiles = o_profiles;
	}
	public String getO_sd_no() {
		return o_sd_no;
	}
	public void setO_sd_no(String o_sd_no) {
		this.o_sd_no = o_sd_no;
	}
	public String getO_nick() {
		return o_nick;
	}
	public void setO_nick(String o_nick) {
		this.o_nick = o_nick;
	}
	public String getO_address() {
		return o_address;
	}
	public void setO_address(String o_address) {
		this.o_address = o_address;
	}
	public String getO_logo() {
		return o_logo;
	}
	public void setO_logo(String o_logo) {
		this.o_logo = o_logo;
	}
	public String getO_photo() {
		return o_photo;
	}
	public void setO_photo(String o_photo) {
		this.o_photo = o_photo;
	}
	public String getO_gps() {
		return o_gps;
	}
	public void setO_gps(String o_gps) {
		this.o_gps = o_gps;
	}
	public String getO_phone() {
		return o_phone;
	}
	public void setO_phone(String o_phone) {
		this.o_phone = o_phone;
	}
	public String getO_tel() {
		return o_tel;
	}
	public void setO_tel(String o_tel) {
		this.o_tel = o_tel;
	}
	public String getO_regtime() {
		return o_regtime;
	}
	public void setO_regtime(String o_regtime) {
		this.o_regtime = o_regtime;
	}
	public int getO_id() {
		return o_id;
	}
	public void setO_id(int o_id) {
		this.o_id = o_id;
	}
	public int getO_season() {
		return o_season;
	}
	public void setO_season(int o_season) {
		this.o_season = o_season;
	}
	public int getO_type() {
		return o_type;
	}
	public void setO_type(int o_type) {
		this.o_type = o_type;
	}
	public String getO_replay_game_ids() {
		return o_replay_game_ids;
	}
	public void setO_replay_game_ids(String o_replay_game_ids) {
		this.o_replay_game_ids = o_replay_game_ids;
	}
	public String getO_replay_game_names() {
		return o_replay_game_names;
	}
	public void setO_replay_game_names(String o_replay_game_names) {
		this.o_replay_game_names = o_replay_game_names;
	}
	public String getO_replay_game_urls() {
		return o_replay_game_urls;
	}
	public void setO_replay_game_urls(String o_replay_game_urls) {
		this.o_replay_game_urls = o_replay_game_urls;
	}
	public String getO_replay_ori_ids() {
		return o_replay_ori_ids;
	}
	public void setO_replay_ori_ids(String o_replay_ori_ids) {
		this.o_replay_ori_ids = o_replay_ori_ids;
	}
	public String getO_replay_ori_names() {
		return o_replay_ori_names;
	}
	public void setO_replay_ori_names(String o_replay_ori_names) {
		this.o_replay_ori_names = o_replay_ori_names;
	}
	public String getO_replay_ori_urls() {
		return o_replay_ori_urls;
	}
	public void setO_replay_ori_urls(String o_replay_ori_urls) {
		this.o_replay_ori_urls = o_replay_ori_urls;
	}
	public String getO_name() {
		return o_name;
	}
	public void setO_name(String o_name) {
		this.o_name = o_name;
	}
	public int getO_fans() {
		return o_fans;
	}
	public void setO_fans(int o_fans) {
		this.o_fans = o_fans;
	}
	public int getO_follow() {
		return o_follow;
	}
	public void setO_follow(int o_follow) {
		this.o_follow = o_follow;
	}
	public int getIsfavorite() {
		return isfavorite;
	}
	public void setIsfavorite(int isfavorite) {
		this.isfavorite = isfavorite;
	}
	
	 
}
