/*
 * Declares the Retrofit calls to an IPTV panel API. Each GET targets player_api.php, fixes the
 * action in the path's query string and adds username and password as query parameters. The single
 * POST sends a MAC address as a form field. Each method only returns a Call, which does nothing
 * until the caller runs execute or enqueue. Paths are resolved against the base URL of the
 * Retrofit instance that creates the service.
 */
package com.obtarix.roomiptv;

import java.util.List;

import models.Category;
import models.ChannelInfo;
import models.EpgResponse;
import models.Series;
import models.PlaylistInfoResponse;
import models.PlaylistResponse;
import models.SeriesCatalog;
import models.VodInfoResponse;
import models.Movie;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IptvApiService {

    @GET("player_api.php?action=get_live_categories")
    Call<List<Category>> getLiveCategories(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_categories")
    Call<List<Category>> getVodCategories(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_streams")
    Call<List<Movie>> getVodStreams(@Query("username") String username, @Query("password") String password);

    /**
     * Uses the same action as getVodStreams; the extra category_id parameter narrows the list to
     * one category.
     */
    @GET("player_api.php?action=get_vod_streams")
    Call<List<Movie>> getVodStreamsByCategory(@Query("username") String username, @Query("password") String password, @Query("category_id") String categoryId);




    /**
     * Retrofit leaves out a query parameter whose value is null, so a null categoryId sends no
     * category_id.
     */
    @GET("player_api.php?action=get_live_streams")
    Call<List<ChannelInfo>> getLiveStreams(@Query("username") String username, @Query("password") String password, @Query("category_id") String categoryId);


    /**
     * No action parameter is sent here; the reply is parsed as a PlaylistInfoResponse.
     */
    @GET("player_api.php")
    Call<PlaylistInfoResponse> getAccountInfo(
            @Query("username") String username,
            @Query("password") String password
    );


    @GET("player_api.php?action=get_short_epg")
    Call<EpgResponse> getShortEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

    @GET("player_api.php?action=get_vod_info")
    Call<VodInfoResponse> getVodInfo(@Query("username") String username, @Query("password") String password, @Query("vod_id") String vodId);


    @GET("player_api.php?action=get_series_info")
    Call<SeriesCatalog> getSeriesInfo(@Query("username") String username, @Query("password") String password, @Query("series_id") String seriesId);

    /**
     * Parsed into the same EpgResponse type as getShortEpg, and keyed by stream_id.
     */
    @GET("player_api.php?action=get_simple_data_table")
    Call<EpgResponse> getSimpleDataTable(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);


    @GET("player_api.php?action=get_series_categories")
    Call<List<Category>> getSeriesCategories(@Query("username") String username, @Query("password") String password);


    @GET("player_api.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&action=get_series")
    Call<List<Series>> getSeries(@Query("username") String username, @Query("password") String password, @Query("category_id") String categoryId);


    /**
     * A form-encoded POST to a path outside player_api.php; mac is the only body field.
     */
    @FormUrlEncoded
    @POST("misc/get_playlist.php")
    Call<PlaylistResponse> getPlaylist(@Field("mac") String mac);


}
