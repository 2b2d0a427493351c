/*
 * Room uses these two methods to store Date values as epoch milliseconds and to read them back.
 */
package com.belviren.commonlib.data;

import java.util.Date;

import androidx.room.TypeConverter;

public class DateConverter {
    @TypeConverter
    public long dateToLong(Date date) {
        return date.getTime();
    }
    @TypeConverter
    public Date longToDate(long date) {
        return new Date(date);
    }
}
