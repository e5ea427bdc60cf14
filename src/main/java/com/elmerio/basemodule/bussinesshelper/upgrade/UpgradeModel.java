/*
 * Reply fields of the upgrade check: status (0 none, 2 forced), version, download link and text.
 */
package com.elmerio.basemodule.bussinesshelper.upgrade;

import com.elmerio.base.networking.BNBaseModel;

public class UpgradeModel extends BNBaseModel {

    public int v_status;
    public String v_version;
    public String v_link;
    public String v_text;

}
