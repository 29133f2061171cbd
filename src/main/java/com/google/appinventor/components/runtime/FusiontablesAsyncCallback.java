/*
 * Stores the outcome of an asynchronous request in the control's queryResult, as a tableId line,
 * as the raw response or as an error text.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

import org.json.JSONObject;

class FusiontablesAsyncCallback implements AsyncCallbackPair {
    final FusiontablesControl fusiontablesControl;

    FusiontablesAsyncCallback(FusiontablesControl fusiontablesControl) {
        this.fusiontablesControl = fusiontablesControl;
    }

    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String responseContent) {
        try {
            JSONObject json = new JSONObject(responseContent);
            // A response of {"tableId":"abc"} becomes "tableId,abc". A JSON object without tableId
            // is kept as it is, and text that is not a JSON object falls into the catch and
            // becomes "Error: ...".
            if (json.has("tableId")) {
                this.fusiontablesControl.queryResult = "tableId," + json.get("tableId");
                return;
            }
            this.fusiontablesControl.queryResult = responseContent;
        } catch (Exception e) {
            this.fusiontablesControl.queryResult = "Error: " + e.getMessage();
        }
    }

    public void onFailure(String message) {
        this.fusiontablesControl.queryResult = "Error: " + message;
    }
}
