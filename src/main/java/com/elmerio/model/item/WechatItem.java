/*
 * Holds the wechat payment settings. toString prints all four fields as &-prefixed pairs, and
 * saveConfig stores them under wechat_ keys.
 */
package com.elmerio.model.item;

public class WechatItem {

    public String appid;
    public String mch_id;
    public String api_key;
    public String notify_url;

    @Override
    public String toString() {
        return
                "&appid="+appid+
                "&mch_id="+mch_id+
                "&api_key="+api_key+
                "&notify_url="+notify_url;
    }
}
