package com.pelteto.pelteto.data.net.response;

/**
 * The picture store's answer to a form upload: url is the stored file's path in the bucket.
 */
public class UploadPhotoResponese {
    private String url;

    public String getUrl() {
        return url;
    }
}
