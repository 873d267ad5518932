// Stand-in for the dash-camera kit's ParseResult (vendor kit): the camera's file list.
package com.tortetec.util;

import java.util.List;

public class ParseResult {
    /** One file on the camera's card; FPATH is the camera's path, e.g. "A:\CARDV\PHOTO\x.JPG". */
    public static class FileItem {
        public String NAME;
        public String FPATH;
        public String TIME;
    }

    private final List<FileItem> fileItemList;

    public ParseResult(List<FileItem> fileItemList) {
        this.fileItemList = fileItemList;
    }

    /** The files, or null when the camera gave no list. */
    public List<FileItem> getFileItemList() {
        return fileItemList;
    }
}
