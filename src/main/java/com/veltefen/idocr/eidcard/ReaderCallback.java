/*
 * Ends a read on both paths by clearing SdkState.reading before the listener runs, and failures
 * also add to SdkState.errorCount. With no listener set, the state still changes and nobody is
 * told.
 */
package com.veltefen.idocr.eidcard;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

/**
 * Ends a read: hands its result or its error code to the host app's listener.
 */
public class ReaderCallback {

    public interface Listener {
        void onSuccess(VeltefenResult result);

        void onFailed(int code);
    }

    public Listener listener;

    public void onSuccess(VeltefenResult result) {
        SdkState.reading = false;
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    public void onFailed(int code) {
        SdkState.reading = false;
        SdkState.errorCount++;
        if (listener != null) {
            listener.onFailed(code);
        }
    }
}
