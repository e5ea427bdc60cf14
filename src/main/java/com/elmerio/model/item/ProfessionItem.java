/*
 * Pairs a profession_id with its name; toString yields text like &profession_id=1&name=x.
 */
package com.elmerio.model.item;

public class ProfessionItem {


    /**
     * profession_id : 1
     * name : 女演员
     */

    public int profession_id;
    public String name;

    @Override
    public String toString() {
        return "&profession_id="+profession_id+"&name="+name;
    }
}
