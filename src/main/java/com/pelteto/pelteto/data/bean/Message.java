/*
 * Message record stored in the local "Message" table through ActiveAndroid and filled from JSON by
 * Gson. It can also be passed between Android components as a Parcelable. The server id lives in
 * mid, which is separate from the table's own row key. The parcel write and read methods must
 * handle the fields in the same order.
 */
package com.pelteto.pelteto.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

/**
 * The row key column is renamed to "_id", which keeps the server's "id" free for the mid field
 * below.
 */
@Table(name = "Message", id = "_id")
public class Message extends Model implements Parcelable {

    /**
     * The server id is unique in the table, so saving a message whose id is already stored is
     * dropped by the IGNORE conflict action instead of failing. Gson fills this field from the
     * JSON key "id".
     */
    @Column(name = "id", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    @SerializedName("id")
    private long mid;
    @Column(name = "uid")
    private long uid;
    @Column(name = "created")
    private String created;
    @Column(name = "command")
    private String command;
    @Column(name = "mavatar")
    private String mavatar;
    @Column(name = "role")
    private String role;
    @Column(name = "type")
    private int type;
    @Column(name = "muid")
    private long muid;
    @Column(name = "info")
    //兼容字段
    private String info;
    @Column(name = "username")
    private String username;

    /**
     * Owner id of the mood this message belongs to; it is stored in the table but not mapped to a
     * JSON key name.
     */
    @Column(name = "owner")
    //时光机归属
    private long ownerId;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setMId(long mid) {
        this.mid = mid;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setMavatar(String mavatar) {
        this.mavatar = mavatar;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMuid(long muid) {
        this.muid = muid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getUid() {
        return uid;
    }

    public long getMId() {
        return mid;
    }

    public String getCreated() {
        return created;
    }

    public String getCommand() {
        return command;
    }

    public String getMavatar() {
        return mavatar;
    }

    public String getRole() {
        return role;
    }

    public int getType() {
        return type;
    }

    public long getMuid() {
        return muid;
    }

    public String getInfo() {
        return info;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        // There are no file descriptors in the parcel, so this is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (uid, mid, created, command, mavatar, role, type, muid, info, username,
        // ownerId) must match the reading constructor exactly. Adding a field means inserting it
        // at the same position in both places.
        dest.writeLong(this.uid);
        dest.writeLong(this.mid);
        dest.writeString(this.created);
        dest.writeString(this.command);
        dest.writeString(this.mavatar);
        dest.writeString(this.role);
        dest.writeInt(this.type);
        dest.writeLong(this.muid);
        dest.writeString(this.info);
        dest.writeString(this.username);
        dest.writeLong(this.ownerId);
    }

    public Message() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. The ActiveAndroid row key is
     * not in the parcel, so an unparcelled message has no link to its table row.
     */
    protected Message(Parcel in) {
        this.uid = in.readLong();
        this.mid = in.readLong();
        this.created = in.readString();
        this.command = in.readString();
        this.mavatar = in.readString();
        this.role = in.readString();
        this.type = in.readInt();
        this.muid = in.readLong();
        this.info = in.readString();
        this.username = in.readString();
        this.ownerId = in.readLong();
    }

    /**
     * Android uses this to rebuild messages, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
