// Stand-in for the Play services client's BaseGmsClient: binds the Play services app's service.
package e2;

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

public abstract class c {
    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener failedListener;
    private IInterface service;

    public c(Context context, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    /** createServiceInterface. */
    public abstract IInterface p(IBinder binder);

    /** getApiFeatures. */
    public abstract Feature[] s();

    /** getServiceDescriptor. */
    public abstract String B();

    /** getStartServiceAction. */
    public abstract String C();

    /** usesClientTelemetry. */
    public abstract boolean O();

    /** getMinApkVersion. */
    public abstract int j();

    /** getService: the service interface once connected. */
    public final IInterface A() {
        return service;
    }

    /** Binds the service that answers C() in the Play services app. */
    public void connect() {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = p(binder);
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
        Intent intent = new Intent(C()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }
}
