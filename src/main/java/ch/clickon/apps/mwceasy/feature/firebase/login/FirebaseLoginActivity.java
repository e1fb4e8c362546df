/*
 * Shows the e-mail and password form and leaves the decisions to the presenter: a tap on sign-in
 * goes to the presenter, and this activity, as the LoginView, carries out startSignInFlow and
 * navigateToHome when asked. startSignInFlow first tries to sign in; when Firebase reports the
 * user as invalid it creates an account with the same credentials, and any other failure is shown
 * in a snackbar. A successful sign-in or account creation is reported back to the presenter.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import javax.inject.Inject;

/**
 * Signs in to Firebase with e-mail and password; an e-mail without an account gets a new one.
 */
public class FirebaseLoginActivity extends AbstractCompatActivity implements LoginView {

    @Inject
    LoginPresenter presenter;

    private EditText emailEditText;
    private EditText passwordEditText;
    private View signInView;

    @NonNull
    public static Intent getCallingIntent(@NonNull Context context) {
        return new Intent(context, FirebaseLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_login);
        emailEditText = (EditText) findViewById(R.id.edit_text_email);
        passwordEditText = (EditText) findViewById(R.id.edit_text_password);
        signInView = findViewById(R.id.button_sign_in);
        signInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.singInClick();
            }
        });
        // presenter is null until inject runs, so initialize must stay after this chain.
        DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
        presenter.initialize();
    }

    @Override
    public void startSignInFlow() {
        final String email = emailEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        final FirebaseAuth auth = FirebaseAuth.getInstance();
        // Shared by both the sign-in and the create-account paths, so either success ends the same
        // way.
        final OnSuccessListener<AuthResult> signedIn = new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult result) {
                presenter.signedIn();
            }
        };
        // Also shared: it is the final failure handler for a failed account creation and for any
        // sign-in error other than an invalid user.
        final OnFailureListener failed = new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Snackbar.make(signInView, e.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        };
        auth.signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(signedIn)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Only this failure type leads to account creation; a wrong password or a
                        // network error goes straight to the snackbar.
                        if (e instanceof FirebaseAuthInvalidUserException) {
                            auth.createUserWithEmailAndPassword(email, password)
                                    .addOnSuccessListener(signedIn)
                                    .addOnFailureListener(failed);
                        } else {
                            failed.onFailure(e);
                        }
                    }
                });
    }

    @Override
    public void navigateToHome() {
        // finish() removes the login from the back stack, so pressing back on the event list
        // doesn't return here.
        navigator.navigateToEventList(this);
        finish();
    }
}
