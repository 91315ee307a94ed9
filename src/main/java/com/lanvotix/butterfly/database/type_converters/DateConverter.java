/*
 * Converts Date to and from epoch milliseconds for Room; null in either direction becomes time 0,
 * so a stored null date reads back as new Date(0).
 */
package com.lanvotix.butterfly.database.type_converters;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? new Date(0) : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? (new Date(0)).getTime() : date.getTime();
    }
}
