package ch.clickon.apps.mwceasy.feature.firebase.guest;

class GuestStatusParserImpl implements GuestStatusParser {

    @Override
    public boolean getIsCheckedIn(int status) {
        // Only 2 counts as checked in. 1 and any other value read as not checked in.
        return status == 2;
    }

    @Override
    public int getStatus(boolean isCheckedIn) {
        return isCheckedIn ? 2 : 1;
    }
}
