/*
 * Serializable record of an app version entry, so it can be put into an Intent or Bundle.
 */
package com.pelteto.pelteto.data.bean;

import java.io.Serializable;

public class Version implements Serializable {

    public int code;
    public String name;
    public String title;
    public String message;
    public String link;
    public int id;
    public int role;
    public String created;
}
