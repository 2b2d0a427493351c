/*
 * Models a server reply whose fields Gson fills by the names in the @SerializedName annotations: a
 * status code, a message, a payload of type T and a few extra address and update-link fields.
 * wrapFieldAsList rewraps a reply whose payload is a DataContainer. The result keeps the same code
 * and message and carries a PageResult whose rows come from one named field of that container,
 * read by reflection.
 */
package com.belviren.commonlib.base;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

import model.DataContainer;

public class ApiResponse<T> {

    public static final int CODE_PENDING = 0;
    public static final int CODE_OK = 1;

    public static final int CODE_RANGE_START = 10000;
    public static final int CODE_SPECIAL = 10011;
    public static final int CODE_RANGE_END = 10099;

    public static final int CODE_FORBIDDEN = -901;
    public static final int CODE_SESSION_EXPIRED = -902;
    public static final int CODE_TOKEN_INVALID = -903;

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;

    @SerializedName("Ip")
    public String ip;
    @SerializedName("Port")
    public int port;

    @SerializedName("mainupdate")
    public String mainUpdateUrl;
    @SerializedName("comm_update")
    public String commUpdateUrl;

    /**
     * The result depends on the payload. For a DataContainer, code and msg are copied. Only when
     * code equals CODE_OK is a PageResult created and filled from the public field named
     * fieldName. getField finds public fields only, including inherited ones. A missing field or
     * wrong type is printed and swallowed, leaving the PageResult as constructed. A null payload
     * gives a reply with the same code and msg and null data. Any other payload type returns null.
     * Example: code 0 with a DataContainer leaves data null, so the length log is skipped.
     */
    public <B> ApiResponse<PageResult<B>> wrapFieldAsList(String fieldName) {
        Log.e("====", "result=" + data);
        if (data instanceof DataContainer) {
            DataContainer result = (DataContainer) (data);
            ApiResponse<PageResult<B>> pageResponse = new ApiResponse<>();
            if (this.code == CODE_OK) {
                pageResponse.data = new PageResult<B>();
                try {
                    Field field = result.getClass().getField(fieldName);
                    pageResponse.data.setRows((B[]) field.get(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pageResponse.code = this.code;
            pageResponse.msg = this.msg;
            if (pageResponse.data != null) {
                Log.e("====", "length=" + pageResponse.data.getRows().length);
            }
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
