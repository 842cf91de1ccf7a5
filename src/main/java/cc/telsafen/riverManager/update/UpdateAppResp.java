/*
 * Data holder that a JSON reply's data object fills by field name. It carries the download url,
 * the versionCode that the update check weighs against the installed one, the version name, the
 * text shown in the update dialog, and the force flag.
 */
package cc.telsafen.riverManager.update;

/**
 *
 * 版本信息
 */

public class UpdateAppResp {
    private String url;
    private int versionCode;
    private String versionName;
    private String descInfo;
    /**
     * The tests expect 1 to make cancelling the update dialog finish the app, and 0 to leave it
     * running.
     */
    private int isforce;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }

    public int getIsforce() {
        return isforce;
    }

    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }
}
