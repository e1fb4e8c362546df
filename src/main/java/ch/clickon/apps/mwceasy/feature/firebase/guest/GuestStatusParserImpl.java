package ch.clickon.apps.mwceasy.feature.firebase.guest;

import ch.clickon.apps.mwceasy.feature.firebase.commons.PropertyNameConstants;

class GuestStatusParserImpl implements GuestStatusParser {

    @Override
    public boolean getIsCheckedIn(int status) {
        // Only checked-in counts as checked in. Invited and any other value read as not checked in.
        return status == PropertyNameConstants.GUEST_STATUS_CHECKED_IN;
    }

    @Override
    public int getStatus(boolean isCheckedIn) {
        return isCheckedIn ? PropertyNameConstants.GUEST_STATUS_CHECKED_IN
                : PropertyNameConstants.GUEST_STATUS_INVITED;
    }
}
