/*
 * Answer of the profession list request; data holds the professions alongside whatever
 * BaseRsltParams carries.
 */
package com.elmerio.logic.httpresult.account;

import com.elmerio.model.item.ProfessionItem;
import com.network.model.BaseRsltParams;

import java.util.List;

/**
 * /sys/professionlist.
 */
public class RsltGetProfessionParams extends BaseRsltParams {
    public List<ProfessionItem> data;
}
