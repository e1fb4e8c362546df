/*
 * Typed body for the delete-event call, adding nothing to BaseResponse.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.delete;

import ch.clickon.apps.mwceasy.data.networking.rest.BaseResponse;

public class DeleteEventResponse extends BaseResponse {
}
