/*
 * Holds one offered price and whether it is currently selected in the list.
 */
package com.elmerio.call.model;

import java.io.Serializable;

/**
 * The prices offered in PriceListActivity.
 */
public class PriceListModel {
    public static class PriceListItemModel implements Serializable {
        public String price;
        public boolean selected;
    }
}
