package com.pelteto.pelteto.data.bean;

/**
 * Plain JSON bean; photo holds the picture urls joined by "##".
 */
public class Mood {

    private long id;
    private long uid;
    private int number;
    private String detail;
    private String photo;
    private String created;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public int getNumber() {
        return number;
    }

    public String getDetail() {
        return detail;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
