/*
 * Callback adapter that ignores the missing and denied events. It narrows the other two into
 * onPermissionPresent and onPermissionGranted, so subclasses handle only the cases where access is
 * available.
 */
package ch.clickon.apps.mwceasy.utils.permissions.manager;

public abstract class SimplePermissionCallbackImpl implements PermissionManager.PermissionCallback {

    @Override
    public void onPresent() {
        onPermissionPresent();
    }

    @Override
    public void onMissing() {
        /* NO-OP */
    }

    @Override
    public void onGranted() {
        onPermissionGranted();
    }

    @Override
    public void onDenied() {
        /* NO-OP */
    }

    protected abstract void onPermissionPresent();

    protected abstract void onPermissionGranted();
}
