/*
 * Holds the reply of a paged user list: the inherited status and msg, and a Data page with
 * is_last, refer_id, total_count and a List of Entity rows. Data and Entity both extend
 * CacheModel. Data is a static nested class, but Entity is an inner class, so each Entity needs an
 * enclosing RsltFundsRewarduserlist. Every accessor stores or returns its value unchanged.
 */
package com.elmerio.logic.httpresult.funds;

import com.elmerio.base.cachemodel.CacheModel;
import com.network.model.BaseRsltParams;

import java.util.List;

@SuppressWarnings("serial")
public class RsltFundsRewarduserlist extends BaseRsltParams {

	/**
	 * Null until setData runs; getData() never creates a default.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Because it is static, it can be built without an outer instance, unlike Entity.
	 */
	public static class Data extends CacheModel {
		private int is_last;
		private List<Entity> list;
		private int refer_id;
		private int total_count;

		public int getIs_last() {
			return is_last;
		}

		public List<Entity> getList() {
			return list;
		}

		public int getRefer_id() {
			return refer_id;
		}

		public int getTotal_count() {
			return total_count;
		}

		public void setIs_last(int is_last) {
			this.is_last = is_last;
		}

		public void setList(List<Entity> list) {
			this.list = list;
		}

		public void setRefer_id(int refer_id) {
			this.refer_id = refer_id;
		}

		public void setTotal_count(int total_count) {
			this.total_count = total_count;
		}

	}

	public class Entity extends CacheModel {

		private int age;
		private String avatar;
		/**
		 * call_fee has a getter but no setter, so nothing in this class writes it and it stays
		 * null unless code sets the field directly.
		 */
		private String call_fee;
		/**
		 * expval and mibill are Strings here but ints in RsltFundsRewardrecordlist.Entity, so code
		 * that moves values between the two must convert them.
		 */
		private String expval;
		private String mibill;
		private String nick_name;
		private String reward_coins;
		private int reward_id;
		private int sex;
		private int user_id;

		private String user_name;

		public int getAge() {
			return age;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getCall_fee() {
			return call_fee;
		}

		public String getExpval() {
			return expval;
		}

		public String getMibill() {
			return mibill;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getReward_coins() {
			return reward_coins;
		}

		public int getReward_id() {
			return reward_id;
		}

		public int getSex() {
			return sex;
		}

		public int getUser_id() {
			return user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setExpval(String expval) {
			this.expval = expval;
		}

		public void setMibill(String mibill) {
			this.mibill = mibill;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setReward_coins(String reward_coins) {
			this.reward_coins = reward_coins;
		}

		public void setReward_id(int reward_id) {
			this.reward_id = reward_id;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		/**
		 * distance and coordinate are public and have no accessors, so they are read and written
		 * directly.
		 */
		public String distance;
		public String coordinate;
	}

}
