/*
 * Builds and holds Retrofit clients for the location lookups, each with Gson conversion, RxJava2
 * call adapters and an OkHttp client from OkHttpProvider using the non-upload timeouts. getClient
 * caches one instance, while getFBClient builds a fresh one on every call. The other Retrofit
 * fields are static slots read and written through accessors. lookupUrl and temp are URL strings
 * assembled once at class load from AutoFitGridLayoutManager parts.
 */
package com.talrodex.tvlive.asimtv3.location;

import com.talrodex.tvlive.asimtv3.AutoFitGridLayoutManager;
import com.talrodex.tvlive.asimtv3.helper.HelperClass;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocationClient {

    public static String demo = "access_key=YOUR_ACCESS_KEY";
    public static String who = "whois";
    public static String app = Contants.com;

    /**
     * Fixed when the class loads, so later changes to who or to the AutoFitGridLayoutManager
     * values do not alter it; BaseActivity passes it to getFBClient.
     */
    public static String lookupUrl = AutoFitGridLayoutManager.getScheme() + AutoFitGridLayoutManager.ip + LocationClient.who + AutoFitGridLayoutManager.getCom() + "/json/";

    private static Retrofit retrofit = null, retrofitUpload = null, retrofitAppServer, retrofitLoginServer, retrofitFB, retrofitPingServer;

    /**
     * Joins the getStatic string as a path segment and the demo string as the query after "?".
     */
    public static String temp = AutoFitGridLayoutManager.getScheme() + AutoFitGridLayoutManager.ip + "ipstack" + AutoFitGridLayoutManager.getCom() + "/" + HelperClass.getStatic() + "?" + demo;


    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public static void setRetrofit(Retrofit retrofit) {
        LocationClient.retrofit = retrofit;
    }

    public static Retrofit getRetrofitAppServer() {
        return retrofitAppServer;
    }

    public static void setRetrofitAppServer(Retrofit retrofitAppServer) {
        LocationClient.retrofitAppServer = retrofitAppServer;
    }

    public static Retrofit getRetrofitLoginServer() {
        return retrofitLoginServer;
    }

    public static void setRetrofitLoginServer(Retrofit retrofitLoginServer) {
        LocationClient.retrofitLoginServer = retrofitLoginServer;
    }

    public static Retrofit getRetrofitUpload() {
        return retrofitUpload;
    }

    public static void setRetrofitUpload(Retrofit retrofitUpload) {
        LocationClient.retrofitUpload = retrofitUpload;
    }

    /**
     * Clears only retrofit, retrofitUpload and retrofitAppServer; the login, FB and ping fields
     * keep their values.
     */
    public static void setNull() {
        retrofit = retrofitUpload = retrofitAppServer = null;
    }


    /**
     * Only the first call's BaseUrl takes effect; later calls return the cached instance for any
     * URL until setNull or setRetrofit(null) clears it.
     */
    public static Retrofit getClient(String BaseUrl) {

        if (retrofit == null) {

            OkHttpClient okHttpClient = OkHttpProvider.getOkHttpClient(false);

            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }


    /**
     * Builds a new Retrofit on every call instead of reusing retrofitFB. The url is its base URL,
     * which must end with "/", as Retrofit requires.
     */
    public static Retrofit getFBClient(String url) {

        OkHttpClient okHttpClient = OkHttpProvider.getOkHttpClient(false);


        retrofitFB = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofitFB;
    }
}
