/*
 * Checks billing as the game sees it: the price list after each inventory query, the credit
 * message after a consume, the failure dialog and what exit tears down. It also checks IabResult's
 * message rules.
 */
package com.evvolia.rollingballking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.vending.billing.PlayStoreBilling;
import com.evvolia.google.IabHelper;
import com.evvolia.google.IabResult;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * The price list line the game gets after an inventory query.
     */
    static final String PRICES = "game: doneInappList($0.99|$1.99|$4.99|$9.99|$2.99)";

    @Test
    public void startGivesThePriceListAndConsumesAnOwnedItem() throws Exception {
        // The item is paid before the activity starts, so the start-up query finds it, consumes it
        // and credits it.
        GameHost host = new GameHost("gold_1000");
        List<String> out = host.output();
        assertTrue(out.contains(PRICES));
        assertTrue(out.contains("game: doneIntMessage(122, 1, 0, 0)"));
        // The broadcast triggers a fresh query. The item was consumed, so only the price list
        // comes back and nothing is credited again.
        host.activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        out = host.output();
        assertTrue(out.contains(PRICES));
        assertFalse(out.toString().contains("doneIntMessage"));
    }

    @Test
    public void unpaidPurchaseFails() throws Exception {
        GameHost host = GameHost.started();
        // With nothing paid, the buy screen carries RESPONSE_CODE 1, and returning it with
        // RESULT_OK (-1) still fails on that code.
        assertTrue(host.run("doJniMessage 51 0 0").toString().contains("started: com.android.vending.billing.PURCHASE {RESPONSE_CODE=1}"));
        assertEquals("[dialog: Failed to purchase the item]", host.run("result -1").toString());
    }

    @Test
    public void paidPurchaseIsConsumedAndCredited() throws Exception {
        GameHost host = GameHost.started();
        PlayStoreBilling.pay("gold_3000");
        host.run("doJniMessage 51 2 0");
        List<String> out = host.run("result -1");
        assertTrue(out.contains("game: doneIntMessage(122, 2, 0, 0)"));
        assertFalse(out.toString().contains("dialog"));
    }

    @Test
    public void exitDisposesBillingAndDestroysAds() throws Exception {
        GameHost host = GameHost.started();
        assertTrue(host.run("doJniMessage 52 0 0").toString().contains("log: ads: destroy"));
        // Exit clears the static helper and the receiver, so a later broadcast starts no query.
        assertNull(rollingballking.mHelper);
        assertNull(host.activity.mBroadcastReceiver);
        host.activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        assertFalse(host.output().contains(PRICES));
    }

    @Test
    public void iabResultRules() {
        assertTrue(new IabResult(0, null).isSuccess());
        assertTrue(new IabResult(1, "x").isFailure());
        assertTrue(new IabResult(-1005, "x").isFailure());
        // A blank message is replaced by the code's description, and a non-blank one gets the
        // description appended in parentheses.
        assertEquals(IabHelper.getResponseDesc(1), new IabResult(1, "  ").getMessage());
        assertEquals("Purchase failed (response: " + IabHelper.getResponseDesc(6) + ")", new IabResult(6, "Purchase failed").getMessage());
    }
}
