package com.belviren.commonlib.net;

import com.google.gson.d_2;
import com.google.gson.k_2;

import f.b0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.e_2;
import retrofit2.r_2;

/**
 * Request and response converters share one Gson instance, so serialization settings stay the same
 * in both directions.
 */
public final class GsonConverterFactory extends e_2.a_2 {
    private final d_2 gson;

    public static GsonConverterFactory createDefault() {
        return create(new d_2());
    }

    public static GsonConverterFactory create(d_2 gson) {
        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory(d_2 gson) {
        // A null Gson is rejected here rather than at the first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public e_2<?, RequestBody> c(@b0_2 Type type, @b0_2 Annotation[] parameterAnnotations, @b0_2 Annotation[] methodAnnotations, @b0_2 r_2 retrofit) {
        // An adapter is looked up for each declared type on every call.
        k_2<?> adapter = this.gson.q(y4.a_2.c(type));
        return new GsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public e_2<ResponseBody, ?> d(@b0_2 Type type, @b0_2 Annotation[] annotations, @b0_2 r_2 retrofit) {
        k_2<?> adapter = this.gson.q(y4.a_2.c(type));
        return new GsonResponseBodyConverter(this.gson, adapter);
    }
}
