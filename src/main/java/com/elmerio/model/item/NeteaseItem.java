/*
 * Plain holder for the netease block: token, accid, name and appkey.
 */
package com.elmerio.model.item;

public class NeteaseItem {
    public String token;
    public String accid;
    public String name;
    public String appkey;
}
