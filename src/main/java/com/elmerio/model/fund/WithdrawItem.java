/*
 * Plain data holder for withdrawal state, where available_today is text while enabled and
 * rest_today are ints.
 */
package com.elmerio.model.fund;

public class WithdrawItem {

//        "enabled":提现总开关状态：0-暂停提现，1-开启提现，
//        "rest_today":剩余提现次数，
//        "tip":暂停提现引导语,
//        "available_today":今日提现额度，
    public int enabled;
    public int rest_today;
    public String tip;
    public int type;
    public String h5_url;
    public String available_today;


}
