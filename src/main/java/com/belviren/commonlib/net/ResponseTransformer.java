package com.belviren.commonlib.net;

import com.belviren.commonlib.base.ApiResponse;

import app.util.Logger;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Runs the call on io and delivers the reply on the main thread. Callers subscribe with onNext only,
 * so a failed call (network, HTTP status, unreadable body) arrives as an ApiResponse whose code is
 * not 1: the server's code and msg for an error body, else -1.
 */
public class ResponseTransformer<T> implements Observable.Transformer<ApiResponse<T>, ApiResponse<T>> {
    public static final int CODE_NETWORK_ERROR = -1;

    @Override
    public Observable<ApiResponse<T>> call(Observable<ApiResponse<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .onErrorReturn(ResponseTransformer::toResponse)
                .observeOn(MainThreadExecutor.getScheduler());
    }

    static <T> ApiResponse<T> toResponse(Throwable e) {
        Logger.info("request failed: " + e);
        ApiResponse<T> response = new ApiResponse<>();
        response.code = CODE_NETWORK_ERROR;
        response.msg = "网络异常，请稍后重试";
        if (e instanceof ResultException && ((ResultException) e).getErrCode() != ApiResponse.CODE_OK) {
            response.code = ((ResultException) e).getErrCode();
            response.msg = ((ResultException) e).getErrMsg();
        }
        return response;
    }
}
