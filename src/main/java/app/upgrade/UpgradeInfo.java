package app.upgrade;

/**
 * An upgrade offer from the config: the package url, and whether the upgrade is forced.
 */
public final class UpgradeInfo {
    private final String url;
    private final boolean force;

    public UpgradeInfo(String url, boolean force) {
        this.url = url;
        this.force = force;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean getForce() {
        return force;
    }
}
