/*
 * Update-check reply; Gson maps the JSON key Version onto the version bean.
 */
package com.pelteto.pelteto.data.net.response;

import com.google.gson.annotations.SerializedName;
import com.pelteto.pelteto.data.bean.Version;

public class UpdateResponse extends BaseResponse {
    @SerializedName("Version")
    public Version version;
}
