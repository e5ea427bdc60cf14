/*
 * Plain holder of one interest entry: a numeric id and a name.
 */
package com.elmerio.model.item;

public class InterestChildItem {
    public int id;
    public String name;
}
