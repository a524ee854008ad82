/*
 * Rebuilds a ProxyRequest from a SafeParcel-encoded Parcel. The object header gives the end
 * offset, and each field header is then read and dispatched by its id until that offset is
 * reached. Fields may arrive in any order. Any field absent from the parcel keeps its zero or null
 * default. The values are passed to the ProxyRequest constructor in that constructor's argument
 * order, which differs from the field-id order.
 */
package com.google.android.gms.auth.api.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyRequestCreator implements Parcelable.Creator<ProxyRequest> {
   @Override
   public final ProxyRequest createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      int httpMethod = 0;
      long timeoutMillis = 0L;
      byte[] body = null;
      Bundle headers = null;
      String url = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            url = SafeParcelReader.createString(parcel, header);
            break;
         case 2:
            httpMethod = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            timeoutMillis = SafeParcelReader.readLong(parcel, header);
            break;
         case 4:
            body = SafeParcelReader.createByteArray(parcel, header);
            break;
         case 5:
            headers = SafeParcelReader.createBundle(parcel, header);
            break;
         case 1000:
            versionCode = SafeParcelReader.readInt(parcel, header);
            break;
         default:
            // Skipping by the length stored in the field header keeps the loop aligned on the next
            // field when the writer knows more field ids than this reader.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Checks that the loop stopped exactly at the end offset from the object header, so a field
      // that ran past it is detected instead of silently accepted.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ProxyRequest(versionCode, url, httpMethod, timeoutMillis, body, headers);
   }

   @Override
   public final ProxyRequest[] newArray(int size) {
      return new ProxyRequest[size];
   }
}
