/*
 * Holds an app's current and latest Version together with the VersionBlockMode chosen for them, as
 * plain get/set properties with no checks between the three values.
 */
package br.com.zenlavia.higienelimpeza.mechanism.firebase.version;

public class VersionControl {
    private Version currentAppVersion;
    private Version latestAppVersion;
    /**
     * Starts at UPDATED, so an instance whose mode is never set reports no block.
     */
    private VersionBlockMode blockMode = VersionBlockMode.UPDATED;

    public Version getCurrentAppVersion() {
        return currentAppVersion;
    }

    public void setCurrentAppVersion(Version currentAppVersion) {
        this.currentAppVersion = currentAppVersion;
    }

    public Version getLatestAppVersion() {
        return latestAppVersion;
    }

    public void setLatestAppVersion(Version latestAppVersion) {
        this.latestAppVersion = latestAppVersion;
    }

    public VersionBlockMode getBlockMode() {
        return blockMode;
    }

    public void setBlockMode(VersionBlockMode blockMode) {
        this.blockMode = blockMode;
    }
}
