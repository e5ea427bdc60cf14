package com.elmerio.logic.httpresult.account;

import com.network.model.BaseRsltParams;

/**
 * /user/updateinfo: data.result is 1 when the change was taken.
 */
public class RsltUpdateUserInfoParams extends BaseRsltParams {
    public Data data;

    public static class Data {
        public int result;
    }
}
