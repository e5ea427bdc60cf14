package com.elmerio.user.model;

import com.elmerio.base.cachemodel.CacheModel;

/**
 * The Alipay account the user last withdrew to, kept on the device.
 */
public class WithdrawInfoModel extends CacheModel {
    public String alipayAccount;
    public String trueName;
    public String phoneNum;
}
