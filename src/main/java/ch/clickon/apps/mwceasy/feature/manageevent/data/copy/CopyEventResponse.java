/*
 * Response body of the copy call; it adds nothing to BaseResponse.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.copy;

import ch.clickon.apps.mwceasy.data.networking.rest.BaseResponse;

public class CopyEventResponse extends BaseResponse{

    public CopyEventResponse() {}
}
