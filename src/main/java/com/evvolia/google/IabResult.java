package com.evvolia.google;

public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // A null, empty or whitespace-only message falls back to the bare response description;
        // otherwise the description is appended, e.g. "Purchase failed (response: ...)".
        if (message != null && message.trim().length() != 0) {
            String str = message;
            str = str.concat(" (response: ");
            str = str.concat(IabHelper.getResponseDesc(response));
            str = str.concat(")");
            mMessage = str;
        } else {
            String str = IabHelper.getResponseDesc(response);
            mMessage = str;
        }
    }
    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    public boolean isSuccess() { 
    	boolean bret = false;
    	// Only response code 0 counts as success; every other code, including negatives, is a
    	// failure.
    	if(mResponse == 0) {
    		bret = true;
    	}
    	return bret; 
    }
    public boolean isFailure() { return !isSuccess(); }
    public String toString() { return "IabResult: " + getMessage(); }
}
