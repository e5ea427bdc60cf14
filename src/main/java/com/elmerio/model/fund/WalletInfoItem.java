/*
 * Plain data holder for wallet state: float balances, int coin and mibill counters, title and unit
 * strings, the PayTyptItem list of payment methods, recharge links and a nested WithdrawItem.
 */
package com.elmerio.model.fund;

import java.util.ArrayList;

public class WalletInfoItem {

    public float balance;
    public float frozen_amount;
    public float left_mibill;
    public int left_coins;

    public int available_mibill;//可提现

    public int use_coins;
    public int earn_coins;
    public int buy_coins;

    public int earn_mibill;
    public int use_mibill;
    public int buy_mibill;

    public String available_title;
    public String balance_title;
    public String unit;

    public ArrayList<PayTyptItem> pay_method;
    public String recharge_url;
    public String recharge_agreement_url;
    public String recharge_type;
    public WithdrawItem withdraw;

    public String account_name;
}
