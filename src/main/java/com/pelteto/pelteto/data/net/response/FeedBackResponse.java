/*
 * Feedback reply that adds an update string to the base response fields.
 */
package com.pelteto.pelteto.data.net.response;

public class FeedBackResponse extends BaseResponse {
    public String update;
}
