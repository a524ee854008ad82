// Stand-in for the Play services client's TaskApiCall and its builder.
package c2;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A call to run on a connected client, completing a task source. */
public final class t_2 {
    private final RemoteCall remoteCall;

    private t_2(RemoteCall remoteCall) {
        this.remoteCall = remoteCall;
    }

    /** builder. */
    public static a_3 a() {
        return new a_3();
    }

    @SuppressWarnings("unchecked")
    public void doExecute(Object client, TaskCompletionSource<?> source) throws RemoteException {
        remoteCall.accept(client, source);
    }

    public static final class a_3 {
        private RemoteCall remoteCall;

        /** run. */
        public a_3 b(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        /** setFeatures: only Play services' own feature check reads them, which nothing here runs. */
        public a_3 d(Feature... features) {
            return this;
        }

        /** setMethodKey: only Play services' telemetry reads it. */
        public a_3 e(int methodKey) {
            return this;
        }

        /** build. */
        public t_2 a() {
            return new t_2(remoteCall);
        }
    }
}
