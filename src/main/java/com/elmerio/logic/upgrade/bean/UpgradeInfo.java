/*
 * Plain holder of an offered version, with getters and setters. UpgradeDialog uses title, version,
 * content, url and force, and force makes that dialog impossible to put off.
 */
package com.elmerio.logic.upgrade.bean;

/**
 * A newer version the server offers.
 */
public class UpgradeInfo {
    /**
     * UpgradeDialog opens this with ACTION_VIEW after Uri.parse, so it should be a full URL.
     */
    private String url;
    private String apkName;
    private String content;
    private String title;
    /**
     * When true, UpgradeDialog drops its later button, blocks cancelling, and keeps itself open
     * after the upgrade tap.
     */
    private boolean force;
    private String version;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
