/*
 * Login screen callbacks: startup check, sign-in button press, completed sign-in.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

public interface LoginPresenter {

    void initialize();

    void singInClick();

    void signedIn();
}
