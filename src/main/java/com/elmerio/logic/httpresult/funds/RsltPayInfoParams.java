package com.elmerio.logic.httpresult.funds;

import com.elmerio.model.item.funds.AlipayItem;
import com.network.model.BaseRsltParams;

/**
 * 获取支付宝配置信息
 */
@SuppressWarnings("serial")
public class RsltPayInfoParams extends BaseRsltParams {

	//支付宝配置信息
	public AlipayItem data;
}
