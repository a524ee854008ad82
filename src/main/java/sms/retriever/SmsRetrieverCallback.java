/*
 * Binder interface through which the service reports a request's outcome as a Status.
 */
package sms.retriever;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface SmsRetrieverCallback extends IInterface {
   void onResult(Status status);
}
