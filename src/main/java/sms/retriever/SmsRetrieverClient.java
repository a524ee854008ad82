/*
 * Google Play services connection to the SMS retriever service. The base client binds using the
 * start action and descriptor supplied here, and wraps the returned binder with
 * createServiceInterface. RetrieverStartRequest and UserConsentRequest cast getService() to
 * SmsRetrieverApiProxy, so they depend on that wrapping always producing a proxy for a non-null
 * binder. The client also lists the features that calls may require.
 */
package sms.retriever;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class SmsRetrieverClient extends GmsClient {
   public SmsRetrieverClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
      super(context, looper, 126, settings, connectionCallbacks, failedListener);
   }

   // Wraps the service binder in the SMS retriever proxy.
   @Override
   public final IInterface createServiceInterface(IBinder binder) {
      SmsRetrieverApiProxy proxy;
      // A null binder yields a null service interface.
      if (binder == null) {
         proxy = null;
      } else {
         // When the binder is in this process and registered a local interface of the proxy type,
         // that object is reused. Otherwise a new proxy wraps the binder for cross-process calls.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
         if (local instanceof SmsRetrieverApiProxy) {
            proxy = (SmsRetrieverApiProxy) local;
         } else {
            proxy = new SmsRetrieverApiProxy(binder);
         }
      }

      return proxy;
   }

   @Override
   public final Feature[] getApiFeatures() {
      // Returns the shared static array itself, so every caller sees the same instance of all four
      // features.
      return SmsRetrieverFeatures.ALL_FEATURES;
   }

   // Service interface descriptor.
   @Override
   public final String getServiceDescriptor() {
      // Must equal the token the proxy writes and the name queried in createServiceInterface;
      // otherwise the local-interface lookup misses and the stub side rejects the parcel.
      return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
   }

   // Action that starts the service.
   @Override
   public final String getStartServiceAction() {
      return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
   }

   @Override
   public final boolean usesClientTelemetry() {
      return true;
   }

   @Override
   public final int getMinApkVersion() {
      return 12451000;
   }
}
