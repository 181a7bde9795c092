package com.dorvitec.module.imageprocessor.module;

import android.net.Uri;

/**
 * One picked media item: its uri (replaced by the copy's uri once it is copied or converted), the
 * number of items picked with it, its size in bytes, whether it is an image, whether it is over
 * the size limit, whether the uri points to a copy, its mime type and its file name.
 */
public class UriWrap {
    private Uri uri;
    private final int total;
    private long fileSize;
    private final boolean isImage;
    private boolean beLimitedSize;
    private boolean beCopied;
    private String mime;
    private String fileName;

    public UriWrap(Uri uri, int total, long fileSize, boolean isImage, boolean beLimitedSize,
                   boolean beCopied, String mime, String fileName) {
        this.uri = uri;
        this.total = total;
        this.fileSize = fileSize;
        this.isImage = isImage;
        this.beLimitedSize = beLimitedSize;
        this.beCopied = beCopied;
        this.mime = mime;
        this.fileName = fileName;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getTotal() {
        return total;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isImage() {
        return isImage;
    }

    public boolean getBeLimitedSize() {
        return beLimitedSize;
    }

    public void setBeLimitedSize(boolean beLimitedSize) {
        this.beLimitedSize = beLimitedSize;
    }

    public boolean getBeCopied() {
        return beCopied;
    }

    public void setBeCopied(boolean beCopied) {
        this.beCopied = beCopied;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
