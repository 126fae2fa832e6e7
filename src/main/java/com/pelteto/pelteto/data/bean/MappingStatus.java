/*
 * Holds a matching state code with its message and matched user ids, and maps the code to display
 * text.
 */
package com.pelteto.pelteto.data.bean;

import java.util.List;

public class MappingStatus {
    public static final int Mappable = 0;
    public static final int Mapped = 1;
    public static final int Mapping = 2;
    public int status;
    public String statusMsg;
    public List<Long> mapUids;
    /**
     * Any code other than Mapping or Mapped, including unknown values, falls through to the
     * Mappable label.
     */
    public static String getMapStatus(int status) {
        if (status == Mapping) {
            return "匹配中";
        }
        if (status == Mapped) {
            return "匹配成功";
        }
        return "可匹配";
    }
}
