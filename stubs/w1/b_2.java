// Stand-in for the Play services client's SmsRetrieverClient GoogleApi: runs each call on a newly
// connected sms.retriever.SmsRetrieverClient.
package w1;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import c2.t_2;
import sms.retriever.SmsRetrieverClient;

public abstract class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** startSmsRetriever. */
    public abstract Task<Void> y();

    /** startSmsUserConsent. */
    public abstract Task<Void> z(String senderId);

    /** doWrite: the task fails with an ApiException where the service can't be reached. */
    public final Task<Void> m(t_2 call) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        SmsRetrieverClient[] client = new SmsRetrieverClient[1];
        client[0] = new SmsRetrieverClient(context, context.getMainLooper(), null,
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
