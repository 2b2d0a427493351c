/*
 * Parses a response body into the expected type, or turns it into a thrown ResultException. The
 * whole body is read into memory and parsed with the adapter. If Gson reports a syntax mismatch,
 * the same bytes are parsed again as an ApiResponse, and its code, message and data are thrown.
 * The body is closed on every path.
 */
package com.belviren.commonlib.net;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.belviren.commonlib.base.ApiResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        // The bytes are read up front because the body stream can be consumed only once, and the
        // error path must parse the same content a second time.
        byte[] bytes = value.bytes();
        try {
            InputStreamReader isr = new InputStreamReader(new ByteArrayInputStream(bytes), "UTF-8");
            com.google.gson.stream.JsonReader jsonReader = this.gson.newJsonReader(isr);
            return this.adapter.read(jsonReader);
        } catch (JsonSyntaxException e) {
            // The body does not match the expected type: read it as an error result instead
            String str = new String(bytes);
            ApiResponse<String> res = this.gson.fromJson(str, ApiResponse.class);
            // ResultException is an IOException, so it fits convert's throws clause and Retrofit
            // reports it as a failed call.
            throw new ResultException(res);
        } finally {
            // Runs after both the return and the throw, so the response body is always closed.
            value.close();
        }
    }
}
