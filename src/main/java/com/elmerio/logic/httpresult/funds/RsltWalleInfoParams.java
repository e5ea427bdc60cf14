/*
 * Carries a wallet info reply, with its payload in the public data field.
 */
package com.elmerio.logic.httpresult.funds;

import com.elmerio.model.fund.WalletInfoItem;
import com.network.model.BaseRsltParams;

/**
 * 获取钱包信息
 */
@SuppressWarnings("serial")
public class RsltWalleInfoParams extends BaseRsltParams {

	public WalletInfoItem data;
}
