/*
 * Builds a new OkHttpClient on each call, with the timeout chosen by the upload flag and one
 * application interceptor.
 */
package com.talrodex.tvlive.asimtv3.location;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class OkHttpProvider {

    public static final String APPLICATION_CONTENT_TYPE = "application/json;charset=utf-8";

    static OkHttpClient getOkHttpClient(boolean upload) {

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        setUpHttpBuilder(httpBuilder, upload);// 2000 seconds for uploads, 10 seconds otherwise

        return httpBuilder.build();
    }

    private static void setUpHttpBuilder(OkHttpClient.Builder httpBuilder, boolean isUpload) {

        long timeOut = isUpload ? 2000 : 10;
        httpBuilder.connectTimeout(timeOut, TimeUnit.SECONDS);
        httpBuilder.readTimeout(timeOut, TimeUnit.SECONDS);

        // Rebuilds each request with its own method and body and proceeds with that copy, so the
        // request is sent unchanged.
        httpBuilder.addInterceptor(chain -> {
            Request originalRequest = chain.request();

            Request request = originalRequest.newBuilder()
                    .method(originalRequest.method(), originalRequest.body())
                    .build();

            return chain.proceed(request);
        });

    }
}
