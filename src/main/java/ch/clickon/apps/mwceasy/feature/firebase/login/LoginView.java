package ch.clickon.apps.mwceasy.feature.firebase.login;

/**
 * Define the contract to be used by the [LoginPresenter].
 */
public interface LoginView {

    /**
     * Starts the sign-in UI. After success the presenter expects signedIn() to be called.
     */
    void startSignInFlow();

    /**
     * Called both on start, for a user who is already signed in, and after sign-in completes.
     */
    void navigateToHome();
}
