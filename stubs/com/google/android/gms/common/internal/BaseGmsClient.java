// Stand-in for the Play services client's BaseGmsClient, which the build leaves out: binds the Play
// services app's service.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class BaseGmsClient {
    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener failedListener;
    private IInterface service;

    public BaseGmsClient(Context context, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getApiFeatures();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean usesClientTelemetry();

    public abstract int getMinApkVersion();

    /** The service interface once connected. */
    public final IInterface getService() {
        // Gives null before connecting or after a disconnect, where the Play services client
        // throws instead.
        return service;
    }

    /** Binds the service that answers getStartServiceAction() in the Play services app. */
    public void connect() {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = createServiceInterface(binder);
                if (service == null) {
                    failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                } else {
                    connectionCallbacks.onConnected(null);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                connectionCallbacks.onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
            }
        };
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }
}
