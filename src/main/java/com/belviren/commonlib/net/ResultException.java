/*
 * IOException that carries the code, message and data of an ApiResponse, so an error body can
 * travel through IOException-declared paths such as a Retrofit converter and be read back by the
 * caller.
 */
package com.belviren.commonlib.net;

import com.belviren.commonlib.base.ApiResponse;

import java.io.IOException;

public class ResultException extends IOException {
    private int errCode;
    private String errMsg;
    private String result;

    public ResultException(ApiResponse<String> response) {
        // Copied once when constructed; the setters below can overwrite each value afterwards.
        this.result = response.data;
        this.errMsg = response.msg;
        this.errCode = response.code;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getResult() {
        return this.result;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
