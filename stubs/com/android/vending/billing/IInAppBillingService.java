// Stand-in for the Play Store's billing service: the in-app billing v3 AIDL interface.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    final class Stub {
        private Stub() {}

        // No Play Store process here: every binding reaches the one store stand-in.
        public static IInAppBillingService asInterface(IBinder binder) {
            // Null binder still gives the store; generated AIDL returns null.
            return PlayStoreBilling.STORE;
        }
    }
}
