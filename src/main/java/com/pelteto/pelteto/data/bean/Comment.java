/*
 * Plain data holder for one comment, including the user it replies to.
 */
package com.pelteto.pelteto.data.bean;

public class Comment {
    public long id;
    public long uid;
    public String username;
    public String gender;
    public String avatar1;
    public String comment;
    public long response_id;
    public String response_username;
}
