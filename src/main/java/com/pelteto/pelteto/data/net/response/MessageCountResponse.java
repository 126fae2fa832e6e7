/*
 * Reply that carries a message count on top of the base response fields.
 */
package com.pelteto.pelteto.data.net.response;

import com.google.gson.annotations.SerializedName;

public class MessageCountResponse extends BaseResponse {

    /**
     * Gson fills this from the JSON key MessagesCount rather than from the field name.
     */
    @SerializedName("MessagesCount")
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
