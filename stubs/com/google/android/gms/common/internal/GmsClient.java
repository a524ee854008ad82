// Stand-in for the Play services client's GmsClient, which the build leaves out.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class GmsClient extends BaseGmsClient {
    public GmsClient(Context context, Looper looper, int apiId, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        // Drops looper, apiId and settings, which the Play services client keeps.
        super(context, connectionCallbacks, failedListener);
    }
}
