/*
 * Holds a type code and h5_url; AppPrefs.saveConfig passes h5_url to AppConfigModel.
 */
package com.elmerio.model.item;

public class TipOffItem {
    public int type;
    public String h5_url;
}
