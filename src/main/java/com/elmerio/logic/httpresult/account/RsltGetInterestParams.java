package com.elmerio.logic.httpresult.account;

import com.elmerio.model.item.InterestGroupItem;
import com.network.model.BaseRsltParams;

import java.util.ArrayList;

/**
 * /sys/interestlist: the interest groups with their children.
 */
public class RsltGetInterestParams extends BaseRsltParams {
    public ArrayList<InterestGroupItem> data;
}
