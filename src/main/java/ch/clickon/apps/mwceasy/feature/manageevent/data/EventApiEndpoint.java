/*
 * Retrofit interface for the server's event calls. Each call passes the session token as a "token"
 * query parameter. The POST calls send their data as form-encoded fields. createEvent and
 * updateEvent post to the same path with the same "add" field and differ only in the response type
 * they are parsed into. The event data itself travels as a single string, such as the JSON text
 * that a FieldBuilder produces.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data;

import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventResponse;
import ch.clickon.apps.mwceasy.feature.manageevent.data.create.CreateEventResponse;
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventResponse;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.categories.LoadCategoriesResponse;
import ch.clickon.apps.mwceasy.feature.manageevent.data.reset.ResetEventGuestsResponse;
import ch.clickon.apps.mwceasy.feature.manageevent.data.update.UpdateEventResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EventApiEndpoint {

    @FormUrlEncoded
    @POST("/api/events/add/")
    Call<CreateEventResponse> createEvent(@Field("add") String data,
                                          @Query("token") String token);


    @FormUrlEncoded
    @POST("/api/events/add/")
    Call<UpdateEventResponse> updateEvent(@Field("add") String data,
                                          @Query("token") String token);


    /**
     * Sends the new event data as "add" and the event to copy from as "source_event_id", both in
     * one form body.
     */
    @FormUrlEncoded
    @POST("/api/events/copy/")
    Call<CopyEventResponse> copyEvent(@Field("add") String data,
                                      @Field("source_event_id") String sourceEventId,
                                      @Query("token") String token);


    /**
     * A plain GET with no body, so unlike the other calls it carries no form annotation.
     */
    @GET("/api/events/categories/")
    Call<LoadCategoriesResponse> loadCategories(@Query("token") String token);


    /**
     * Delete and reset send only the event id as a form field; they carry no event data.
     */
    @FormUrlEncoded
    @POST("/api/events/delete/")
    Call<DeleteEventResponse> deleteEvent(@Field("event_id") String eventId,
                                          @Query("token") String token);


    @FormUrlEncoded
    @POST("/api/events/reset/")
    Call<ResetEventGuestsResponse> resetEventGuests(@Field("event_id") String eventId,
                                                    @Query("token") String token);

}
