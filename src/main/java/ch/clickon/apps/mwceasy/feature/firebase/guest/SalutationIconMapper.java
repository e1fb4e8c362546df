/*
 * Maps a numeric salutation code to a drawable resource id and supplies a fallback icon.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.DrawableRes;

interface SalutationIconMapper {
    @DrawableRes int getIcon(int salutation);
    @DrawableRes int getDefaultIcon();
}
