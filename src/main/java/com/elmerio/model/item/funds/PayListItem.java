/*
 * Plain data holder for one payment entry: amount, coins, two ids.
 */
package com.elmerio.model.item.funds;

public class PayListItem {

  public String amount;
  public int coins;
  public String pay_id;
  public String product_id;
}
