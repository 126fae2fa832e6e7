/*
 * getExternalFilesDir returns null when external storage is unavailable, and so does this.
 */
package com.pelteto.pelteto.utils;

import com.pelteto.pelteto.App;

import java.io.File;

public class FileUtils {

    /** 应用的外部文件目录, 下载的安装包放这里以便安装器读取 */
    public static File getExternalFileDir() {
        return App.getAppContext().getExternalFilesDir(null);
    }
}
