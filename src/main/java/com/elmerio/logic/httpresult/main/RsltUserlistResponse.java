/*
 * Holds the reply of a paged user list: a Data page with an int is_last, a String total_count and
 * a List of UserProfileEntity.
 */
package com.elmerio.logic.httpresult.main;

import com.network.model.BaseRsltParams;

import java.util.List;

/**
 * 接口回包类
 */
public class RsltUserlistResponse extends BaseRsltParams {
	public static class Data {
		private int is_last;
		private List<UserProfileEntity> list;
		/**
		 * total_count is a String here but an int in the funds list replies, so it must be parsed
		 * before any numeric use.
		 */
		private String total_count;

		public int getIs_last() {
			return is_last;
		}

		public List<UserProfileEntity> getList() {
			return list;
		}

		public String getTotal_count() {
			return total_count;
		}

		public void setIs_last(int is_last) {
			this.is_last = is_last;
		}

		public void setList(List<UserProfileEntity> list) {
			this.list = list;
		}

		public void setTotal_count(String total_count) {
			this.total_count = total_count;
		}

	}

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

}
