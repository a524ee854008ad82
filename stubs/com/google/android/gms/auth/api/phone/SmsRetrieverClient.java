// Stand-in for the Play services client's SmsRetrieverClient GoogleApi: runs each call on a newly
// connected sms.retriever.SmsRetrieverClient.
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class SmsRetrieverClient {
    private final Context context;

    public SmsRetrieverClient(Context context) {
        this.context = context;
    }

    public abstract Task<Void> startSmsRetriever();

    public abstract Task<Void> startSmsUserConsent(String senderId);

    /** The task fails with an ApiException where the service can't be reached. */
    public final Task<Void> doWrite(TaskApiCall call) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        sms.retriever.SmsRetrieverClient[] client = new sms.retriever.SmsRetrieverClient[1];
        // Each call here builds and connects its own client and completes the task from that
        // connection's callbacks, unlike Play services' GoogleApi doWrite, which queues calls
        // through a shared managed connection.
        client[0] = new sms.retriever.SmsRetrieverClient(context, context.getMainLooper(), null,
                new ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        try {
                            call.doExecute(client[0], source);
                        } catch (RemoteException e) {
                            source.trySetException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString())));
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        source.trySetException(new ApiException(new Status(CommonStatusCodes.RECONNECTION_TIMED_OUT)));
                    }
                },
                result -> source.trySetException(new ApiException(new Status(result, result.toString()))));
        client[0].connect();
        return source.getTask();
    }
}
