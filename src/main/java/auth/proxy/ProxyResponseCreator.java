package auth.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

/**
 * Rebuilds a ProxyResponse from an id-tagged parcel, using its own id numbering rather than the
 * request's.
 */
public final class ProxyResponseCreator implements Parcelable.Creator<ProxyResponse> {
   @Override
   public final ProxyResponse createFromParcel(Parcel parcel) {
      int end = f2.a_2.L(parcel);
      PendingIntent recoveryAction = null;
      int versionCode = 0;
      Bundle headers = null;
      byte[] body = null;
      int statusCode = 0;
      int gmsStatusCode = 0;

      while(parcel.dataPosition() < end) {
         int header = f2.a_2.C(parcel);
         // Id 1 fills gmsStatusCode and id 3 fills statusCode. Both are read the same way, so
         // swapping the cases would still parse but mix the two codes up.
         switch(f2.a_2.v(header)) {
         case 1:
            gmsStatusCode = f2.a_2.E(parcel, header);
            break;
         case 2:
            recoveryAction = f2.a_2.o(parcel, header, PendingIntent.CREATOR);
            break;
         case 3:
            statusCode = f2.a_2.E(parcel, header);
            break;
         case 4:
            headers = f2.a_2.f(parcel, header);
            break;
         case 5:
            body = f2.a_2.g(parcel, header);
            break;
         case 1000:
            versionCode = f2.a_2.E(parcel, header);
            break;
         default:
            f2.a_2.K(parcel, header);
         }
      }

      f2.a_2.u(parcel, end);
      // Fields missing from the parcel stay 0 or null. Argument order follows the constructor, not
      // the ids.
      return new ProxyResponse(versionCode, gmsStatusCode, recoveryAction, statusCode, headers, body);
   }

   @Override
   public final ProxyResponse[] newArray(int size) {
      return new ProxyResponse[size];
   }
}
