/*
 * Picks a drawable for a salutation code: 1 gives the male icon, 2 the female icon, and 0 or any
 * other value the large logo, which getDefaultIcon also returns.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.DrawableRes;

import ch.clickon.apps.mwceasy.R;

class SalutationIconMapperImpl implements SalutationIconMapper {

    private static final int UNDEFINED = 0;
    private static final int MR = 1;
    private static final int MRS = 2;

    @Override
    public @DrawableRes int getIcon(int salutation) {
        int icon = R.drawable.ic_logo_large;
        switch (salutation) {
            // The default case falls through to UNDEFINED's break, so e.g. salutation 7 keeps the
            // logo set before the switch.
            default:
            case UNDEFINED:
                break;
            case MRS:
                icon = R.drawable.female_large;
                break;
            case MR:
                icon = R.drawable.male_large;
                break;
        }
        return icon;
    }

    @Override
    public @DrawableRes int getDefaultIcon() {
        return getIcon(UNDEFINED);
    }
}
