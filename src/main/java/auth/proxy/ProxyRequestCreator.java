package auth.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

/**
 * Rebuilds a ProxyRequest from a parcel whose fields are tagged by id, so the order of fields in
 * the parcel does not matter.
 */
public final class ProxyRequestCreator implements Parcelable.Creator<ProxyRequest> {
   @Override
   public final ProxyRequest createFromParcel(Parcel parcel) {
      int end = f2.a_2.L(parcel);
      int versionCode = 0;
      int httpMethod = 0;
      long timeoutMillis = 0L;
      byte[] body = null;
      Bundle headers = null;
      String url = null;

      // Reads tagged fields up to the end offset. Unknown ids go to the default branch, and fields
      // absent from the parcel keep 0 or null.
      while(parcel.dataPosition() < end) {
         int header = f2.a_2.C(parcel);
         switch(f2.a_2.v(header)) {
         case 1:
            url = f2.a_2.p(parcel, header);
            break;
         case 2:
            httpMethod = f2.a_2.E(parcel, header);
            break;
         case 3:
            timeoutMillis = f2.a_2.G(parcel, header);
            break;
         case 4:
            body = f2.a_2.g(parcel, header);
            break;
         case 5:
            headers = f2.a_2.f(parcel, header);
            break;
         case 1000:
            versionCode = f2.a_2.E(parcel, header);
            break;
         default:
            f2.a_2.K(parcel, header);
         }
      }

      f2.a_2.u(parcel, end);
      // The constructor order differs from the field ids, so keep both in step when adding a
      // field.
      return new ProxyRequest(versionCode, url, httpMethod, timeoutMillis, body, headers);
   }

   @Override
   public final ProxyRequest[] newArray(int size) {
      return new ProxyRequest[size];
   }
}
