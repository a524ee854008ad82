// Stand-in for the Play services client's TaskApiCall and its builder; the build leaves out the
// real class, whose calls only run through Play services' own connection manager.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A call to run on a connected client, completing a task source. */
public final class TaskApiCall {
    private final RemoteCall remoteCall;

    private TaskApiCall(RemoteCall remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public void doExecute(Object client, TaskCompletionSource<?> source) throws RemoteException {
        remoteCall.accept(client, source);
    }

    public static final class Builder {
        private RemoteCall remoteCall;

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        /** Only Play services' own feature check reads them, which nothing here runs. */
        public Builder setFeatures(Feature... features) {
            return this;
        }

        /** Only Play services' telemetry reads it. */
        public Builder setMethodKey(int methodKey) {
            return this;
        }

        /**
         * Builds even when run was never set; the Play services builder rejects that with
         * IllegalArgumentException.
         */
        public TaskApiCall build() {
            return new TaskApiCall(remoteCall);
        }
    }
}
