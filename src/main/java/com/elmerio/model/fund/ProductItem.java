/*
 * Plain data holder for a product id, amount as text, coin count and pay_id.
 */
package com.elmerio.model.fund;

public class ProductItem {

    public String product_id;
    public String amount;
    public int coins;
    public String pay_id;
}
