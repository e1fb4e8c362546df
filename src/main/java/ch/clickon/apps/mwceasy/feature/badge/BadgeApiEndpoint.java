/*
 * Retrofit interface for the badge calls: loading a guest's badge, sending it to a recipient, and
 * reporting a print.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import ch.clickon.apps.mwceasy.feature.badge.loadbadge.LoadBadgeResponse;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToResponse;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BadgeApiEndpoint {
    /**
     * Form-encoded POSTs put the event id in the body, while the guest id and token go in the
     * query string.
     */
    @FormUrlEncoded
    @POST("/api/badges/show")
    Call<LoadBadgeResponse> loadBadge(@Field("event_id") String eventId, @Query("id") String guestId, @Query("token") String apiKey);

    @FormUrlEncoded
    @POST("/api/badges/send")
    Call<SendToResponse> sendBadgeTo(@Field("event_id") String eventId, @Field("sendto") String sendTo, @Query("id") String guestId, @Query("token") String apiKey);

    /**
     * The full target URL is passed on each call, and the Gson JsonObject is sent as the request
     * body.
     */
    @POST
    Call<NotifyPrintResponse> notifyPrint(@Url String notifyPrintUrl, @Query("format") int format, @Body JsonObject body);

}
