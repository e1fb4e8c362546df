/*
 * Body type of the send-to request; it adds nothing to BaseResponse.
 */
package ch.clickon.apps.mwceasy.feature.badge.sendto;

import ch.clickon.apps.mwceasy.data.networking.rest.BaseResponse;

public class SendToResponse extends BaseResponse {
}
