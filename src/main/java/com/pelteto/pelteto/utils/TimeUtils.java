/*
 * Reformats server timestamps into shorter display forms. Each call builds its own
 * SimpleDateFormat pair, since that class is not safe to share across threads.
 */
package com.pelteto.pelteto.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 服务器的 created 形如 "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

    /** 详情页日期, 如 2016-03-08 14:30 */
    public static String forCreateTime(String created) {
        return format(created, "yyyy-MM-dd HH:mm");
    }

    /** 心情曲线横坐标, 如 03-08 */
    public static String forCreateTime2(String created) {
        return format(created, "MM-dd");
    }

    /** 解析不了时原样返回 */
    private static String format(String created, String pattern) {
        try {
            // parse reads from the start and ignores any trailing text. For example, "2016-03-08
            // 14:30:15" with "MM-dd" gives "03-08".
            return new SimpleDateFormat(pattern, Locale.CHINA).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(created));
        } catch (ParseException e) {
            // A string that does not fit the server pattern, such as "2016/03/08", comes back
            // unchanged.
            return created;
        }
    }
}
