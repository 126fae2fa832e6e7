/*
 * Message reply that adds no fields beyond those of BaseResponse.
 */
package com.pelteto.pelteto.data.net.response;

public class MessageResponse extends BaseResponse {
}
