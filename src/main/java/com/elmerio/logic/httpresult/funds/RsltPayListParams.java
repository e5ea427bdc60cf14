/*
 * Carries a plan list reply whose toString adds the items to the inherited text.
 */
package com.elmerio.logic.httpresult.funds;

import com.elmerio.model.item.funds.PayListItem;
import com.network.model.BaseRsltParams;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 套餐列表
 */
@SuppressWarnings("serial")
public class RsltPayListParams extends BaseRsltParams {

	public ArrayList<PayListItem> data;

	@Override
	public String toString() {
		String result = super.toString();
		// With null data only the base text is returned; an empty list appends "[]".
		if (data == null) {
			return result;
		}
		return result + Arrays.toString(data.toArray());
	}
}
