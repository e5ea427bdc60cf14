/*
 * Holds the easemob account settings; toString renders all five fields as &name=value pairs, each
 * prefixed with &.
 */
package com.elmerio.model.item;

public class EaseMobItem {

    public String uuid;
    public String username;
    public String pwd;
    public String appkey;
    public String helper;

    @Override
    public String toString() {

        return "&uuid="+uuid+
            "&username="+username+
            "&pwd="+pwd+
            "&appkey="+appkey+
            "&helper="+helper;
    }
}
