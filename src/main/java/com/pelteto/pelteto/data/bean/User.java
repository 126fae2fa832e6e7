package com.pelteto.pelteto.data.bean;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent; map is the friend list's match mark and never comes
 * from the server.
 */
public class User implements Serializable {

    private long id;
    private String authinfo;
    private String username;
    private String codename;
    private String avatar1;
    private int gender;

    public int map;//自定义字段

    public long getId() {
        return id;
    }

    public String getAuthInfo() {
        return authinfo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCodename() {
        return codename;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public String getAvatar1() {
        return avatar1;
    }

    public void setAvatar1(String avatar1) {
        this.avatar1 = avatar1;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
