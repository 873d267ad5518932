// Stand-in for the CretinAutoUpdateLibrary's (com.cretin.www.cretinautoupdatelibrary) update
// settings: dialog theme, background download, notification. The stand-in has one dialog, downloads
// on confirm only and shows no notification, so they are kept only.
package com.cretin.www.cretinautoupdatelibrary.model;

public class UpdateConfig {
    private int uiThemeType;
    private boolean autoDownloadBackground;
    private boolean showNotification;

    public UpdateConfig setUiThemeType(int uiThemeType) {
        this.uiThemeType = uiThemeType;
        return this;
    }

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        this.autoDownloadBackground = autoDownloadBackground;
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }
}
