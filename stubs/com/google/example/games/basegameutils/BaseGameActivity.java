// Stand-in for the BaseGameUtils sample library's BaseGameActivity (no registry serves it): only
// what rollingballking calls or overrides, signing in through the Play games stand-in's client.
package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class BaseGameActivity extends Cocos2dxActivity {
    public static final int CLIENT_GAMES = 0x01;
    public static final int CLIENT_ALL = CLIENT_GAMES;

    /** Set by a test: the player cancels each sign-in that they are asked for. */
    public static volatile boolean signInCancelled;

    protected int mRequestedClients = CLIENT_GAMES;
    private GoogleApiClient mClient;

    protected void setRequestedClients(int requestedClients) {
        mRequestedClients = requestedClients;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClient = new GoogleApiClient(new GoogleApiClient.ConnectionCallbacks() {
            public void onConnected(Bundle bundle) {
                onSignInSucceeded();
            }

            public void onConnectionSuspended(int cause) {
            }
        });
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    public boolean isSignedIn() {
        return mClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        if (signInCancelled) {
            new Handler(getMainLooper()).post(this::onSignInFailed);
            return;
        }
        // No account picker or consent screen is shown here, unlike a real sign-in, which may show
        // one.
        mClient.connect();
    }

    public void signOut() {
        mClient.disconnect();
        onSignOutSucceeded();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    public abstract void onSignOutSucceeded();
}
