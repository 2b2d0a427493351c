package com.belviren.commonlib.base;

import android.util.Log;

import java.lang.reflect.Field;

import s5.DataContainer;

/**
 * Response envelope. Fields map to the JSON names given in the annotations.
 */
public class ApiResponse<T> {

    public static final int CODE_PENDING = 0;
    public static final int CODE_OK = 1;

    public static final int CODE_RANGE_START = 10000;
    public static final int CODE_SPECIAL = 10011;
    public static final int CODE_RANGE_END = 10099;

    public static final int CODE_FORBIDDEN = -901;
    public static final int CODE_SESSION_EXPIRED = -902;
    public static final int CODE_TOKEN_INVALID = -903;

    @u4.c_2("code")
    public int code;
    @u4.c_2("msg")
    public String msg;
    @u4.c_2("data")
    public T data;

    @u4.c_2("Ip")
    public String ip;
    @u4.c_2("Port")
    public int port;

    @u4.c_2("mainupdate")
    public String mainUpdateUrl;
    @u4.c_2("comm_update")
    public String commUpdateUrl;

    /**
     * Turns a DataContainer payload into a PageResult whose rows come from the array field named
     * fieldName. code and msg are copied, and rows are filled only when code is 1. A null payload
     * gives a response with null data. Any other payload type returns null.
     */
    public <B> ApiResponse<PageResult<B>> wrapFieldAsList(String fieldName) {
        Log.e("====", "result=" + data);
        if (data instanceof DataContainer) {
            DataContainer result = (DataContainer) (data);
            ApiResponse<PageResult<B>> pageResponse = new ApiResponse<>();
            if (this.code == 1) {
                pageResponse.data = new PageResult<B>();
                try {
                    // getField finds public fields only, inherited ones included. The field must
                    // hold a B[] array.
                    Field field = result.getClass().getField(fieldName);
                    ((PageResult<B>) pageResponse.data).setRows((B[]) field.get(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pageResponse.code = this.code;
            pageResponse.msg = this.msg;
            Log.e("====", "length=" + ((PageResult<B>) pageResponse.data).getRows().length);
            return pageResponse;
        } else if (data == null) {
            Log.e("====", "null");
            ApiResponse<PageResult<B>> pageResponse = new ApiResponse<>();
            pageResponse.code = this.code;
            pageResponse.msg = this.msg;
            pageResponse.data = null;
            return pageResponse;
        }
        return null;
    }
}
