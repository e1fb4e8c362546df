package ch.clickon.apps.mwceasy.feature.manageevent.data.update;

import ch.clickon.apps.mwceasy.data.networking.rest.BaseResponse;

/**
 * This class is a representation of the json object returned by the manage event api update
 * event end point.
 */
public class UpdateEventResponse extends BaseResponse {
}
