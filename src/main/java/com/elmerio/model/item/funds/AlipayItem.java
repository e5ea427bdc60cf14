/*
 * Data holder with one public string field, alipay.
 */
package com.elmerio.model.item.funds;

public class AlipayItem {
  public String alipay;
}
