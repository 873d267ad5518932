// Stand-in for the CretinAutoUpdateLibrary's download callback (com.cretin.www.cretinautoupdatelibrary).
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppDownloadListener {
    void downloading(int progress);

    void downloadFail(String msg);

    void downloadComplete(String path);

    void downloadStart();

    void reDownload();

    void pause();
}
