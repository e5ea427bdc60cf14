/*
 * Plain data holder pairing a numeric id with a name.
 */
package com.elmerio.model.fund;

public class PayTyptItem {

    public int id;
    public String name;
}
