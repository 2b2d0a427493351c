package com.belviren.commonlib.net;

import com.google.gson.d_2;
import com.google.gson.k_2;

import f.b0_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.e_2;

final class GsonRequestBodyConverter<T> implements e_2<T, RequestBody> {
    /**
     * The charset in the media type matches the UTF-8 writer below.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final k_2<T> adapter;
    private final d_2 gson;

    public GsonRequestBodyConverter(d_2 gson, k_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody a(@b0_2 T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        com.google.gson.stream.d_2 jsonWriter = this.gson.w(writer);
        this.adapter.i(jsonWriter, value);
        // Close before reading the buffer. Text still held in the OutputStreamWriter would
        // otherwise be left out of the body.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
