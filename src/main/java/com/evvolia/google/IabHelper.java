/*
 * Every operation claims a single slot (mAsyncOp) through startAsync and frees it through
 * endAsync, so only one query, consume or purchase runs at a time and a second call throws
 * IabAsyncInProgressException. Queries and consumes make their service calls on a fresh thread and
 * post the result to the listener. A purchase launches the store's screen from the caller's thread
 * and finishes only when the activity hands its result to handleActivityResult. startSetup must
 * succeed first, because mService is set only when the service reports billing v3 support and
 * every operation refuses to start without it.
 */
package com.evvolia.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

// In-app billing (v3) helper: binds the store's billing service, queries the inventory, buys and
// consumes products. Async results reach the listeners on the main looper.
public class IabHelper {
    // The helper's own result codes (the store's are 0..8); -1003 (signature check) is unused: no key.
    public static final int REMOTE_EXCEPTION = -1001;
    public static final int BAD_RESPONSE = -1002;
    public static final int SEND_INTENT_FAILED = -1004;
    public static final int USER_CANCELLED = -1005;
    public static final int UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int MISSING_TOKEN = -1007;

    /**
     * Indexed by the store's own response code, so 3 reads "Billing Unavailable".
     */
    private static final String[] STORE_DESC = {"OK", "User Canceled", "Service Unavailable", "Billing Unavailable",
            "Item Unavailable", "Developer Error", "Error", "Item Already Owned", "Item Not Owned"};
    /**
     * Indexed by REMOTE_EXCEPTION minus the code: -1001 is slot 0 and -1007 is slot 6, and the
     * null slot belongs to -1003.
     */
    private static final String[] OWN_DESC = {"Remote exception during initialization", "Bad response received",
            null, "Send intent failed", "User cancelled", "Unknown purchase response", "Missing token"};

    /**
     * Thrown when an operation or dispose is asked for while another operation still holds the
     * slot.
     */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * run does the blocking service calls off the main thread; answer gets the result on the main
     * looper after the slot has been freed.
     */
    private interface Work {
        IabResult run() throws RemoteException, JSONException;

        void answer(IabResult result);
    }

    private final Context mContext;
    private final String mPkg;
    private final String mPayload;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mDebug;
    /**
     * volatile because it is written by the connection callbacks and read by startAsync on
     * whichever thread the caller uses.
     */
    private volatile IInAppBillingService mService;
    private volatile boolean mDisposed;
    private ServiceConnection mConnection;
    private String mAsyncOp; // guarded by this
    /**
     * A copy of the last non-null sku list given to a query; the one-argument query reuses it, and
     * it is null until a list is given.
     */
    private List<String> mKnownSkus;
    private Integer mPendingRequest; // the request code of the purchase flow in progress
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String gameId, String freeGame) {
        // Falls back to ctx when there is no application context; the service is bound and unbound
        // on this one context.
        mContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        mPkg = ctx.getPackageName();
        // gameId is sent as the developer payload of every buy intent.
        mPayload = gameId;
    }

    public void enableDebugLogging(boolean enable) {
        mDebug = enable;
    }

    public static String getResponseDesc(int code) {
        // Example: -1005 falls in the helper's range at slot 4 and gives "-1005:User cancelled",
        // while 42 and -1003 both end in ":Unknown".
        String desc = null;
        if (code >= 0 && code < STORE_DESC.length)
            desc = STORE_DESC[code];
        else if (code <= REMOTE_EXCEPTION && code > REMOTE_EXCEPTION - OWN_DESC.length)
            desc = OWN_DESC[REMOTE_EXCEPTION - code];
        return code + ":" + (desc != null ? desc : "Unknown");
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup can run once per helper: a second call throws even after a failed bind, since only
        // dispose clears mConnection.
        if (mDisposed || mConnection != null)
            throw new IllegalStateException("IabHelper: set up or disposed");
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose is ignored, and the listener never hears
                // back.
                if (mDisposed)
                    return;
                IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
                IabResult result;
                try {
                    // Asks for in-app billing at API version 3. Any non-zero code leaves mService
                    // null, so later operations throw IllegalStateException, while the listener
                    // still gets the failing result.
                    int response = service.isBillingSupported(3, mPkg, "inapp");
                    if (response == 0)
                        mService = service;
                    result = new IabResult(response, "Checking for billing v3 support");
                } catch (RemoteException e) {
                    result = new IabResult(REMOTE_EXCEPTION, "Setting up billing");
                }
                log("Setup finished: " + result);
                if (listener != null)
                    listener.onIabSetupFinished(result);
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // When the bind can't start, no callback will come, so the listener is answered here with
        // code 3, Billing Unavailable.
        if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE) && listener != null) {
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device"));
        }
    }

    public void dispose() throws IabAsyncInProgressException {
        // The flag is set under the same lock as startAsync, so no operation can start after
        // dispose returns.
        synchronized (this) {
            if (mAsyncOp != null)
                throw new IabAsyncInProgressException("Can't dispose: " + mAsyncOp + " in progress");
            mDisposed = true;
        }
        log("Disposing");
        try {
            // unbindService throws IllegalArgumentException for a connection that was never bound,
            // as after a failed bindService; that is logged and dispose carries on.
            if (mConnection != null)
                mContext.unbindService(mConnection);
        } catch (IllegalArgumentException e) {
            log("unbindService: " + e);
        }
        mConnection = null;
        mService = null;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        queryInventoryAsync(true, mKnownSkus, null, listener);
    }

    // No subscriptions are sold: moreSubsSkus is not queried.
    public void queryInventoryAsync(final boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
            final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // Claiming the slot first means a busy or unset helper throws before mKnownSkus is
        // replaced.
        final IInAppBillingService service = startAsync("refresh inventory");
        if (moreItemSkus != null)
            mKnownSkus = new ArrayList<>(moreItemSkus);
        // Captured here so the background thread uses the list as it stood at this call.
        final List<String> more = mKnownSkus;
        final Inventory inv = new Inventory();
        inBackground(new Work() {
            @Override
            public IabResult run() throws RemoteException, JSONException {
                int response = queryPurchases(service, inv);
                // Details are asked for only after the purchases came back OK, so a failing
                // purchases query reports its own code.
                if (response == 0 && querySkuDetails)
                    response = querySkuDetails(service, inv, more);
                return new IabResult(response, "Refreshing inventory");
            }

            @Override
            public void answer(IabResult result) {
                if (listener != null)
                    listener.onQueryInventoryFinished(result, inv);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        final IInAppBillingService service = startAsync("consume");
        inBackground(new Work() {
            @Override
            public IabResult run() throws RemoteException {
                // A null purchase or an empty token ends as MISSING_TOKEN without calling the
                // service, but it still goes through the thread and frees the slot.
                String token = purchase == null ? null : purchase.getToken();
                int response = TextUtils.isEmpty(token) ? MISSING_TOKEN : service.consumePurchase(3, mPkg, token);
                return new IabResult(response, "Consuming " + (purchase == null ? null : purchase.getSku()));
            }

            @Override
            public void answer(IabResult result) {
                if (listener != null)
                    listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /**
     * The slot claimed here stays taken until handleActivityResult runs for this request code,
     * unless the launch fails below. An activity that doesn't pass its results on leaves every
     * later operation throwing IabAsyncInProgressException.
     */
    @SuppressWarnings("deprecation") // getParcelable(String, Class) needs API 33
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
            throws IabAsyncInProgressException {
        IInAppBillingService service = startAsync("launchPurchaseFlow");
        int response;
        try {
            Bundle buy = service.getBuyIntent(3, mPkg, sku, "inapp", mPayload);
            response = responseOf(buy);
            // A code of 0 without a buy intent is turned into BAD_RESPONSE below.
            PendingIntent pending = response == 0 ? buy.<PendingIntent>getParcelable("BUY_INTENT") : null;
            if (pending != null) {
                log("Launching buy intent for " + sku + ", request code " + requestCode);
                // Set before launching so that the result can be matched; a failed launch clears
                // the request code again.
                mPendingRequest = requestCode;
                mPurchaseListener = listener;
                act.startIntentSenderForResult(pending.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            if (response == 0)
                response = BAD_RESPONSE;
        } catch (IntentSender.SendIntentException e) {
            mPendingRequest = null;
            response = SEND_INTENT_FAILED;
        } catch (RemoteException e) {
            response = REMOTE_EXCEPTION;
        }
        // Only the failure paths reach here: they free the slot now and give the listener no
        // purchase.
        IabResult result = endAsync(new IabResult(response, "Buying " + sku));
        if (listener != null)
            listener.onIabPurchaseFinished(result, null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to the activity's other screens, so false tells the caller to
        // handle them itself.
        if (mPendingRequest == null || requestCode != mPendingRequest)
            return false;
        mPendingRequest = null;
        String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        // Example: RESULT_OK with extras holding RESPONSE_CODE 1 gives 1, a failure.
        // RESULT_CANCELED gives USER_CANCELLED whatever the extras say, and a missing code in the
        // extras counts as 0.
        int response = resultCode == Activity.RESULT_CANCELED ? USER_CANCELLED
                : resultCode != Activity.RESULT_OK ? UNKNOWN_PURCHASE_RESPONSE
                : data == null ? BAD_RESPONSE : responseOf(data.getExtras());
        // A success without the purchase JSON can't produce a Purchase, so it counts as a bad
        // response.
        if (response == 0 && json == null)
            response = BAD_RESPONSE;
        Purchase purchase = null;
        try {
            if (response == 0)
                purchase = new Purchase(json);
        } catch (JSONException e) {
            response = BAD_RESPONSE;
        }
        // Frees the slot claimed by launchPurchaseFlow before the listener runs, so the listener
        // can start the consume.
        IabResult result = endAsync(new IabResult(response, "Purchase"));
        if (mPurchaseListener != null)
            mPurchaseListener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Pages through the owned items while the store returns a continuation token. A failing page
     * returns its code and leaves the earlier pages in inv.
     */
    private int queryPurchases(IInAppBillingService service, Inventory inv) throws RemoteException, JSONException {
        String token = null;
        do {
            Bundle owned = service.getPurchases(3, mPkg, "inapp", token);
            int response = responseOf(owned);
            if (response != 0)
                return response;
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            // All three lists must be present, even though only the purchase data is read.
            if (owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST") == null || data == null
                    || owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST") == null)
                return BAD_RESPONSE;
            for (String json : data)
                inv.addPurchase(new Purchase(json));
            token = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(token));
        return 0;
    }

    private int querySkuDetails(IInAppBillingService service, Inventory inv, List<String> more)
            throws RemoteException, JSONException {
        // Owned skus come first, then the extra ones not yet listed, with nulls skipped: owned [a]
        // with more [b, a, null] asks for [a, b]. An empty list returns OK without a service call.
        ArrayList<String> skus = new ArrayList<>(inv.getOwnedSkus());
        if (more != null) {
            for (String sku : more) {
                if (sku != null && !skus.contains(sku))
                    skus.add(sku);
            }
        }
        if (skus.isEmpty())
            return 0;
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skus);
        Bundle details = service.getSkuDetails(3, mPkg, "inapp", query);
        int response = responseOf(details);
        ArrayList<String> list = details == null ? null : details.getStringArrayList("DETAILS_LIST");
        // A null details bundle already yields BAD_RESPONSE through responseOf; an OK answer
        // without the list is turned into BAD_RESPONSE too.
        if (response != 0 || list == null)
            return response != 0 ? response : BAD_RESPONSE;
        for (String json : list)
            inv.addSkuDetails(new SkuDetails(json));
        return 0;
    }

    // A store answer's RESPONSE_CODE: absent means OK; an Integer, or sometimes a Long.
    @SuppressWarnings("deprecation")
    private static int responseOf(Bundle b) {
        // A null bundle gets a non-number in place of a code, so like a code of any other type it
        // gives BAD_RESPONSE; a Long 7 gives 7.
        Object o = b == null ? "" : b.get("RESPONSE_CODE");
        if (o == null)
            return 0;
        return o instanceof Integer || o instanceof Long ? ((Number) o).intValue() : BAD_RESPONSE;
    }

    /**
     * Throws IllegalStateException when disposed or when no supported service is bound, including
     * after a disconnect cleared mService. Throws IabAsyncInProgressException when the slot is
     * taken. The check and the claim share one lock with endAsync and dispose.
     */
    private synchronized IInAppBillingService startAsync(String op) throws IabAsyncInProgressException {
        IInAppBillingService service = mService;
        if (mDisposed || service == null)
            throw new IllegalStateException("IabHelper not set up: can't " + op);
        if (mAsyncOp != null)
            throw new IabAsyncInProgressException("Can't " + op + ": " + mAsyncOp + " in progress");
        mAsyncOp = op;
        log("Started " + op);
        return service;
    }

    private synchronized IabResult endAsync(IabResult result) {
        log("Ended " + mAsyncOp + ": " + result);
        // Each started operation must pass here once, or the slot stays taken.
        mAsyncOp = null;
        return result;
    }

    // Runs work on a background thread, then answers on the main looper (unless disposed by then).
    private void inBackground(final Work work) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    result = work.run();
                } catch (RemoteException e) {
                    result = new IabResult(REMOTE_EXCEPTION, "Calling the billing service");
                } catch (JSONException e) {
                    result = new IabResult(BAD_RESPONSE, "Parsing the billing service's JSON");
                }
                // The slot is freed on the worker thread before posting, so the listener may start
                // the next operation straight away.
                final IabResult res = endAsync(result);
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        // An answer arriving after dispose is dropped.
                        if (!mDisposed)
                            work.answer(res);
                    }
                });
            }
        }).start();
    }

    /**
     * Logs only while debug logging is enabled.
     */
    private void log(String msg) {
        if (mDebug)
            Log.d("IabHelper", msg);
    }
}
