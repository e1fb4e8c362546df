/*
 * Integer codes for ascending (0) and descending (1) sort order.
 */
package ch.clickon.apps.mwceasy.utils;

public class SortPositionsUtils {

    public static final int ASC = 0;
    public static final int DESC = 1;
}
