package ch.clickon.apps.mwceasy.utils;

/**
 * Conversions between screen units based on the device's display metrics. Results are unrounded
 * floats, so callers round or cast as needed.
 */
public interface SizeUnitsConverter {

    /**
     * Converts dp to px
     *
     * @param dp dp to convert
     * @return equivalent px
     */
    public float convertDpToPx(float dp);

    /**
     * Converts px to dp
     *
     * @param px px to convert
     * @return equivalent dp
     */
    public float convertPxToDp(float px);

    /**
     * Converts mm to px
     *
     * @param mm mm to convert
     * @return equivalent px
     */
    public float convertMmToPx(float mm);

    /**
     * Converts mm to sp, which is sp scaled to global value of sp scaling factor
     *
     * @param mm mm to convert
     * @return equivalent sp
     */
    public float convertMmToSp(float mm);

    /**
     * Converts pt to px
     *
     * @param pt value to convert
     * @return equivalent px
     */
    public float convertPtToPx(float pt);

}
