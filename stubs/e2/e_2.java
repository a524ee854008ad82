// Stand-in for the Play services client's GmsClient.
package e2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public abstract class e_2 extends c {
    public e_2(Context context, Looper looper, int apiId, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        super(context, connectionCallbacks, failedListener);
    }
}
