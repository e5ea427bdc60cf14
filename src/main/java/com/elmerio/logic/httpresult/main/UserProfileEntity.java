/*
 * Describes one user in the list replies, with most values held as Strings and several left as
 * public fields. callStatusDesc and canCall pass the int call_ability to CallAbilityUtil.
 * showGreet and setShowGreet convert the String is_greet to and from a boolean.
 */
package com.elmerio.logic.httpresult.main;

import android.text.TextUtils;

import com.elmerio.helper.CallAbilityUtil;

import java.io.Serializable;

public class UserProfileEntity implements Serializable {

	/**
	 * These are the codes call_ability may hold: 1 to 5, then 100. call_ability starts at 0, which
	 * matches none of them, and this class has no setter for it.
	 */
	public static final int CallAbilityFree = 1;
	public static final int CallAbilityNotInFreeTime = 2;
	public static final int CallAbilityNoDisturb = 3;
	public static final int CallAbilityInCalling = 4;
	public static final int CallAbilityBalanceOut = 5;
	public static final int CallAbilityOffline = 100;

	private String age;
	private String audio_price;
	/** ability 这个字段表示 该用户 当前的主呼能力，用这个字段能判断出用户当前是否可呼，以及为什么不可呼 */
	private int call_ability = 0;

	private String coordinate;
	private String cover;
	private String distance;
	private String is_follow;
	public String is_greet;
	public String is_vip;
	private String left_coins;
	public String location;
	public String netease_accid;
	public String netease_name;
	private String nick_name;
	private String sex;
	private String signature;
	public String tease_count;
	private String uid;
	private int user_id;
	private String video_price;

	public String callStatusDesc() {
		return CallAbilityUtil.getStatusDesc(call_ability);
	}

	/***
	 * ability 用户的电话能力，用这个字段能判断出用户当前是否可呼，以及为什么不可呼
	 */
	public boolean canCall() {
		return CallAbilityUtil.canCall(call_ability);
	}

	public String getAge() {
		return age;
	}

	public int getCall_ability() {
		return call_ability;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public String getCover() {
		return cover;
	}

	public String getDistance() {
		return distance;
	}

	public String getLeftCoins() {
		return left_coins;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so either case returns the fixed placeholder
	 * text instead of the signature.
	 */
	public String getSignatureFroShow() {
		if (TextUtils.isEmpty(signature)) {
			return "TA很懒，什么也没说";
		}
		return signature;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getVideo_price() {
		return video_price;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setShowGreet(boolean isShowGreet) {
		// The mapping is inverted: true stores "0" and false stores "1", which is what showGreet
		// expects.
		is_greet = isShowGreet ? "0" : "1";
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setVideo_price(String video_price) {
		this.video_price = video_price;
	}

	public boolean showGreet() {
		// Only the exact string "0" gives true; null, "1" or any other value gives false, so after
		// setShowGreet(false) this returns false.
		return "0".equals(is_greet);
	}

}
