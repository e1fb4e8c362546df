package ch.clickon.apps.mwceasy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava looks up android.os.Build through the system class loader, whose (uninstrumented) Build cannot initialise on
 * the Robolectric host; skipping that look-up makes RxJava run as on a plain JVM (robolectric.properties).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
