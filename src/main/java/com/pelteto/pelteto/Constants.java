package com.pelteto.pelteto;

public class Constants {

    /**
     * toString() is the code the server stores: the index in arrays_genders.
     */
    public enum GENDER {
        MAN, WOMAN;

        @Override public String toString() {
            return String.valueOf(ordinal());
        }
    }

    public static String getAvatarUrl(String path) {
        return pictureHost() + "/mi-user-avatar1" + path;
    }

    public static String getPhotoUrl(String path) {
        return pictureHost() + "/mi-mood-photo" + path;
    }

    /**
     * 图片文件的域名, 可用系统属性 picture.host 指定
     */
    private static String pictureHost() {
        return System.getProperty("picture.host", "http://v0.api.upyun.com");
    }
}
