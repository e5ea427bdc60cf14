/*
 * Holds the reply of a main user list, where Data groups four UserProfileEntity lists (active,
 * follow, near and recommend) with their totals and more_ flags. The outer class, Data and
 * UserProfileEntity all implement Serializable. A whole reply can therefore go through Java
 * serialization, as long as the List implementations also support it.
 */
package com.elmerio.logic.httpresult.main;

import com.network.model.BaseRsltParams;

import java.io.Serializable;
import java.util.List;

public class RsltMainuserlistResponse extends BaseRsltParams implements
		Serializable {
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Returns this so that a reply can be built in one chained expression, for example new
	 * RsltMainuserlistResponse().setData(d).
	 */
	public RsltMainuserlistResponse setData(Data data) {
		this.data = data;
		return this;
	}

	/**
	 * Because it is static, Data carries no hidden reference to an outer reply when it is
	 * serialized.
	 */
	public static class Data implements Serializable {
		private int active_is_last;
		private List<UserProfileEntity> active_list;
		private int active_total;
		private List<UserProfileEntity> follow_list;
		private int more_follow;
		private int more_near;
		private int more_recommend;
		private List<UserProfileEntity> near_list;
		private List<UserProfileEntity> recommend_list;

		public int getActive_is_last() {
			return active_is_last;
		}

		public List<UserProfileEntity> getActive_list() {
			return active_list;
		}

		public int getActive_total() {
			return active_total;
		}

		public List<UserProfileEntity> getFollow_list() {
			return follow_list;
		}

		public int getMore_follow() {
			return more_follow;
		}

		public int getMore_near() {
			return more_near;
		}

		public int getMore_recommend() {
			return more_recommend;
		}

		public List<UserProfileEntity> getNear_list() {
			return near_list;
		}

		public List<UserProfileEntity> getRecommend_list() {
			return recommend_list;
		}

		public void setActive_is_last(int active_is_last) {
			this.active_is_last = active_is_last;
		}

		public void setActive_list(
				List<UserProfileEntity> active_list) {
			this.active_list = active_list;
		}

		public void setActive_total(int active_total) {
			this.active_total = active_total;
		}

		public void setFollow_list(
				List<UserProfileEntity> follow_list) {
			this.follow_list = follow_list;
		}

		public void setMore_follow(int more_follow) {
			this.more_follow = more_follow;
		}

		/**
		 * Only setMore_near and setNear_list return Data; the other setters return void, so a
		 * chain of calls ends at any of them.
		 */
		public Data setMore_near(int more_near) {
			this.more_near = more_near;
			return this;
		}

		public void setMore_recommend(int more_recommend) {
			this.more_recommend = more_recommend;
		}

		public Data setNear_list(List<UserProfileEntity> near_list) {
			this.near_list = near_list;
			return this;
		}

		public void setRecommend_list(
				List<UserProfileEntity> recommend_list) {
			this.recommend_list = recommend_list;
		}
	}

}
