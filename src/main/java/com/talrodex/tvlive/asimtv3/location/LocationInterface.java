/*
 * Retrofit service whose single GET takes its full URL from @Url and sends the map as query
 * parameters.
 */
package com.talrodex.tvlive.asimtv3.location;

import com.talrodex.tvlive.asimtv3.models.Location;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LocationInterface {

    @GET
    Observable<Location> getLoc(@Url String url, @QueryMap HashMap<String, Object> param);

}
