// Stand-in for the Play services client's TaskApiCall and its builder.
package c2;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A call to run on a connected client, completing a task source. */
public final class t_2 {
    private final RemoteCall remoteCall;
    public final Feature[] features;
    public final int methodKey;

    private t_2(RemoteCall remoteCall, Feature[] features, int methodKey) {
        this.remoteCall = remoteCall;
        this.features = features;
        this.methodKey = methodKey;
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
        private Feature[] features;
        private int methodKey;

        /** run. */
        public a_3 b(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        /** setFeatures. */
        public a_3 d(Feature... features) {
            this.features = features;
            return this;
        }

        /** setMethodKey. */
        public a_3 e(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        /** build. */
        public t_2 a() {
            return new t_2(remoteCall, features, methodKey);
        }
    }
}
