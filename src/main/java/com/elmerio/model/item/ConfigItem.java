/*
 * Holds the easemob, alipay, wechat and netease blocks plus thumb_key, agreement_url, no_choice
 * and tipoff. toString appends only the easemob, alipay and wechat strings, in that order, and
 * skips null blocks, so with all three missing it returns an empty string.
 */
package com.elmerio.model.item;

public class ConfigItem {

    public EaseMobItem easemob;
    public AliPayItem alipay;
    public WechatItem wechat;

    public String thumb_key;
    public String agreement_url;

    public int no_choice;

    public NeteaseItem netease;

    public TipOffItem tipoff;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (easemob!=null){
            sb.append(easemob.toString());
        }
        if (alipay!=null){
            sb.append(alipay.toString());
        }
        if (wechat!=null){
            sb.append(wechat.toString());
        }
        return sb.toString();
    }
}
