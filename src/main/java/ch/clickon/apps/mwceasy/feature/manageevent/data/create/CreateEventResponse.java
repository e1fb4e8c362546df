/*
 * Typed body for the create-event call, adding nothing to BaseResponse.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.create;

import ch.clickon.apps.mwceasy.data.networking.rest.BaseResponse;

public class CreateEventResponse extends BaseResponse {
}
