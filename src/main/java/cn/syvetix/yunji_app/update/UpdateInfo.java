/*
 * Immutable value holding one update description, with equals, hashCode and toString built over
 * all twelve fields in the constructor's order. equals and hashCode call methods on every
 * reference field, so all of them must be non-null for those two to work; toString prints null
 * fields as text instead.
 */
package cn.syvetix.yunji_app.update;

import java.util.List;

public final class UpdateInfo {

    public final String appName;

    public final String downloadUrl;

    public final String fileSize;

    public final boolean forceUpdate;

    public final String md5;

    public final long minVersionCode;

    public final String packageName;

    /**
     * Declared as Object although the constructor only accepts a raw List; getUpdateContent casts
     * it back.
     */
    public final Object updateContent;

    public final String updateTime;

    public final String updateTitle;

    public final long versionCode;

    public final String versionName;

    public UpdateInfo(String appName, String packageName, long versionCode, String versionName, long minVersionCode, String updateTitle, List updateContent, boolean forceUpdate, String downloadUrl, String fileSize, String md5, String updateTime) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.minVersionCode = minVersionCode;
        this.updateTitle = updateTitle;
        this.updateContent = updateContent;
        this.forceUpdate = forceUpdate;
        this.downloadUrl = downloadUrl;
        this.fileSize = fileSize;
        this.md5 = md5;
        this.updateTime = updateTime;
    }

    /**
     * Unchecked cast: elements are not verified as strings, so a wrong element type fails only
     * where an element is read as a String.
     */
    public final List<String> getUpdateContent() {
        return (List) this.updateContent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateInfo)) {
            return false;
        }
        UpdateInfo updateInfo = (UpdateInfo) obj;
        if (!this.appName.equals(updateInfo.appName)) {
            return false;
        }
        if (!this.packageName.equals(updateInfo.packageName)) {
            return false;
        }
        if (this.versionCode != updateInfo.versionCode) {
            return false;
        }
        if (!this.versionName.equals(updateInfo.versionName)) {
            return false;
        }
        if (this.minVersionCode != updateInfo.minVersionCode) {
            return false;
        }
        if (!this.updateTitle.equals(updateInfo.updateTitle)) {
            return false;
        }
        // Uses the stored list's equals; for standard List types this compares elements in order.
        if (!this.updateContent.equals(updateInfo.updateContent)) {
            return false;
        }
        if (this.forceUpdate != updateInfo.forceUpdate) {
            return false;
        }
        if (!this.downloadUrl.equals(updateInfo.downloadUrl)) {
            return false;
        }
        if (!this.fileSize.equals(updateInfo.fileSize)) {
            return false;
        }
        if (!this.md5.equals(updateInfo.md5)) {
            return false;
        }
        // Returns the last comparison directly, so true means all twelve fields matched.
        return this.updateTime.equals(updateInfo.updateTime);
    }

    @Override
    public final int hashCode() {
        // Running total = total * 31 + next field hash, starting from appName; longs fold as
        // (int)(v ^ (v >>> 32)), e.g. versionCode 5 gives 5, and forceUpdate adds 1231 for true
        // and 1237 for false, as Boolean.hashCode does.
        return this.updateTime.hashCode() + ((this.md5.hashCode() + ((this.fileSize.hashCode() + ((this.downloadUrl.hashCode() + ((((this.updateContent.hashCode() + ((this.updateTitle.hashCode() + ((((this.versionName.hashCode() + ((((this.packageName.hashCode() + (this.appName.hashCode() * 31)) * 31) + ((int) (this.versionCode ^ (this.versionCode >>> 32)))) * 31)) * 31) + ((int) (this.minVersionCode ^ (this.minVersionCode >>> 32)))) * 31)) * 31)) * 31) + (this.forceUpdate ? 1231 : 1237)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "UpdateInfo(appName=" + this.appName + ", packageName=" + this.packageName + ", versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", minVersionCode=" + this.minVersionCode + ", updateTitle=" + this.updateTitle + ", updateContent=" + this.updateContent + ", forceUpdate=" + this.forceUpdate + ", downloadUrl=" + this.downloadUrl + ", fileSize=" + this.fileSize + ", md5=" + this.md5 + ", updateTime=" + this.updateTime + ")";
    }
}
