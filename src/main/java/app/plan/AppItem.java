package app.plan;

/**
 * An app the shop needs installed (AppLinkChecker's list): its package, where to download it, and
 * whether the check is active.
 */
public class AppItem {
    private String packageName;
    private String downloadUrl;
    private boolean active;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
