/*
 * Holds the alipay settings. toString emits each field as &name=value with a leading &, and
 * ConfigItem.toString appends that string directly; AppPrefs.saveConfig stores the same fields
 * under alipay_ keys.
 */
package com.elmerio.model.item;

public class AliPayItem {

    public String appId;
    public String rsaPrivateKey;
    public String charset;
    public String signType;
    public String alipayrsaPublicKey;
    public String notify_url;

    @Override
    public String toString() {
        return
            "&appId="+appId+
                "&rsaPrivateKey="+rsaPrivateKey+
                "&charset="+charset+
                "&signType="+signType+
                "&alipayrsaPublicKey="+alipayrsaPublicKey+
                "&notify_url="+notify_url;
    }
}
