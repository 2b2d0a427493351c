/*
 * Serializes a value to a JSON request body. Gson writes the value through a UTF-8 writer into an
 * in-memory okio Buffer, and the buffered bytes become the body with a JSON media type.
 */
package com.belviren.commonlib.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(@NonNull T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes characters as UTF-8 bytes into the buffer, matching the charset
        // declared in MEDIA_TYPE.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        com.google.gson.stream.JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer; without it the buffered bytes
        // could be missing and the body would come out short or empty.
        jsonWriter.close();
        // readByteString drains the whole buffer into the immutable bytes used as the body.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
