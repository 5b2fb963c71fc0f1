/*
 * Wraps a billing response code with a readable message that appends IabHelper.getResponseDesc;
 * only code zero counts as success.
 */
package com.evvolia.google;

public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // A null, empty or whitespace-only message falls back to the bare code description.
        if (message != null && message.trim().length() != 0) {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        } else {
            mMessage = IabHelper.getResponseDesc(response);
        }
    }
    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    public boolean isSuccess() { 
    	return mResponse == 0; 
    }
    public boolean isFailure() { return !isSuccess(); }
    public String toString() { return "IabResult: " + getMessage(); }
}
