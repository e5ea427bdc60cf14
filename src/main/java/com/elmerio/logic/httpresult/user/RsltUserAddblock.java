package com.elmerio.logic.httpresult.user;

import com.network.model.BaseRsltParams;

/**
 * /user/addblock: only status and msg.
 */
public class RsltUserAddblock extends BaseRsltParams {
}
