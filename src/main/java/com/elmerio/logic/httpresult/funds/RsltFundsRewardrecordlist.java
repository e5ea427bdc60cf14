/*
 * Holds the reply of a trading-record list request: the status and msg inherited from
 * BaseRsltParams, plus a Data page with an is_last flag, a total_count and a List of Entity rows.
 * Every accessor stores or returns its value unchanged and does no checks. Any field that is never
 * set keeps its Java default, which is 0 for ints and null for the Data, the list and the strings.
 */
package com.elmerio.logic.httpresult.funds;

import com.network.model.BaseRsltParams;

import java.util.List;

/**
 * 打赏记录列表
 */
@SuppressWarnings("serial")
public class RsltFundsRewardrecordlist extends BaseRsltParams {

	/**
	 * Null until setData runs, so a caller reading getData().getList() must check both levels for
	 * null.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * msg and status are declared in BaseRsltParams; this getter and getStatus only return them.
	 */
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
	 * This is a non-static inner class, so each Data needs an enclosing RsltFundsRewardrecordlist
	 * and cannot be created by a bare new Data() from outside.
	 */
	public class Data {
		private int is_last;
		private List<Entity> list;
		private int total_count;

		public int getIs_last() {
			return is_last;
		}

		public List<Entity> getList() {
			return list;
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

		public void setTotal_count(int total_count) {
			this.total_count = total_count;
		}
	}

	/**
	 * This is also an inner class. Its fields are plain ints and Strings, and trading_time is kept
	 * as the received String, not as a parsed date.
	 */
	public class Entity {
		private int expval;
		private int gift_id;
		private String gift_name;
		private int mibill;
		private int order_id;
		private int trading_coins;
		private String trading_desc;
		private String trading_time;
		private int type;

		public int getExpval() {
			return expval;
		}

		public int getGift_id() {
			return gift_id;
		}

		public String getGift_name() {
			return gift_name;
		}

		public int getMibill() {
			return mibill;
		}

		public int getOrder_id() {
			return order_id;
		}

		public int getTrading_coins() {
			return trading_coins;
		}

		public String getTrading_desc() {
			return trading_desc;
		}

		public String getTrading_time() {
			return trading_time;
		}

		public int getType() {
			return type;
		}

		public void setExpval(int expval) {
			this.expval = expval;
		}

		public void setGift_id(int gift_id) {
			this.gift_id = gift_id;
		}

		public void setGift_name(String gift_name) {
			this.gift_name = gift_name;
		}

		public void setMibill(int mibill) {
			this.mibill = mibill;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}

		public void setTrading_coins(int trading_coins) {
			this.trading_coins = trading_coins;
		}

		public void setTrading_desc(String trading_desc) {
			this.trading_desc = trading_desc;
		}

		public void setTrading_time(String trading_time) {
			this.trading_time = trading_time;
		}

		public void setType(int type) {
			this.type = type;
		}

	}

}
