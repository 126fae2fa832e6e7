/*
 * Reply to a code request, adding code and phone strings to the base response.
 */
package com.pelteto.pelteto.data.net.response;

public class GetCodeResponse extends BaseResponse {
    public String code;
    public String phone;
}
