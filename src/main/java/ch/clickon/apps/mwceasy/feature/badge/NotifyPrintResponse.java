/*
 * Response type for the print notification call; adds nothing to the base response.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import ch.clickon.apps.mwceasy.data.networking.rest.BaseResponse;

public class NotifyPrintResponse extends BaseResponse {

    public NotifyPrintResponse() {
        super();
    }
}
