/*
 * Holds result, defaulting to 1; toString gives it as decimal text.
 */
package com.elmerio.model.item;

public class BaseDataItem {
    public int result = 1;

    @Override
    public String toString() {
        return result+"";
    }
}
