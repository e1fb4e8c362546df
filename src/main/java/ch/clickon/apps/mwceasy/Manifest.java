/*
 * Holds the fully qualified name of the app's C2D_MESSAGE permission.
 */
package ch.clickon.apps.mwceasy;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ch.clickon.apps.mwceasy.permission.C2D_MESSAGE";
    }
}
