/*
 * Gson-mapped entry of the friends' mood timeline. ownerId is not in the JSON and is set on the
 * client after parsing.
 */
package com.pelteto.pelteto.data.bean;

import com.google.gson.annotations.SerializedName;

public class TimeLine {

    /**
     * Gson fills mid from the JSON key "id"; oneWord below is filled from "oneword".
     */
    @SerializedName("id")
    private long mid;
    private long uid;
    private String username;
    private String avatar1;
    private String gender;
    private String number;
    @SerializedName("oneword")
    private String oneWord;

    /**
     * No JSON value fills this, so it stays 0 until setOwnerId is called.
     */
    private long ownerId;//自定义字段

    public void setAvatar1(String avatar1) {
        this.avatar1 = avatar1;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOneWord(String oneWord) {
        this.oneWord = oneWord;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getAvatar1() {
        return avatar1;
    }

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getGender() {
        return gender;
    }

    public String getNumber() {
        return number;
    }

    public String getOneWord() {
        return oneWord;
    }

    public long getMid() {
        return mid;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }
}
