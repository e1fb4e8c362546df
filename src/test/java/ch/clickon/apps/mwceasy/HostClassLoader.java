package ch.clickon.apps.mwceasy;

/**
 * The test JVM's system class loader (surefire argLine -Djava.system.class.loader). RxJava 1 asks the system loader
 * for android.os.Build$VERSION to learn whether it runs on Android; outside Robolectric's sandbox the android-all
 * class can't initialise (native code) and the Error breaks every scheduler. Hidden here, the sandbox answers alone.
 */
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
