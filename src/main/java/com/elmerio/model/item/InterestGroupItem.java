/*
 * Groups InterestChildItem entries under a gid and group_name.
 */
package com.elmerio.model.item;

import java.util.ArrayList;

public class InterestGroupItem {
    public int gid;
    public String group_name;
    public ArrayList<InterestChildItem> list;
}
