// Stand-in for the CretinAutoUpdateLibrary's update-check callback (com.cretin.www.cretinautoupdatelibrary).
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppUpdateInfoListener {
    void isLatestVersion(boolean isLatest);
}
