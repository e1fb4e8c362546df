/*
 * Converts between screen units using the display metrics of the Resources taken from the context
 * at construction. The dp conversions scale by densityDpi over the 160 dpi baseline. The mm and pt
 * conversions go through TypedValue.applyDimension. mm-to-sp first converts to px and then divides
 * by scaledDensity, which includes the user's font scale.
 */
package ch.clickon.apps.mwceasy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class SizeUnitsConverterImpl implements SizeUnitsConverter {

    @NonNull
    private final Resources resources;

    public SizeUnitsConverterImpl(@NonNull Context context) {
        this.resources = context.getResources();
    }

    @Override
    public float convertDpToPx(float dp) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // At 480 dpi the factor is 3, so 10 dp gives 30 px.
        return dp * (displayMetrics.densityDpi / 160f);
    }

    @Override
    public float convertPxToDp(float px) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return px / (displayMetrics.densityDpi / 160f);
    }

    @Override
    public float convertMmToPx(float mm) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, resources.getDisplayMetrics());
    }

    @Override
    public float convertMmToSp(float mm) {
        float px = convertMmToPx(mm);
        return convertPxToSp(px);
    }

    @Override
    public float convertPtToPx(float pt) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, resources.getDisplayMetrics());
    }

    private float convertPxToSp(float px) {
        return px / resources.getDisplayMetrics().scaledDensity;
    }
}
