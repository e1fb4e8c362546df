package ch.clickon.apps.mwceasy.feature.manageevent.data.reset;

import ch.clickon.apps.mwceasy.data.networking.rest.BaseResponse;

/**
 * This class is a representation of the json object returned by the manage event api reset
 * guests end point.
 */
public class ResetEventGuestsResponse extends BaseResponse {
}
