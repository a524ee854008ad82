/*
 * Rebuilds a ProxyResponse from a SafeParcel-encoded Parcel by reading field headers up to the end
 * offset given by the object header. Each field is dispatched by its id, and unknown ids are
 * skipped by their stored length. Fields that are missing keep zero or null. Field 1 carries the
 * Google Play services status and field 3 the HTTP status code, so swapping these two cases would
 * mix up the two integers.
 */
package com.google.android.gms.auth.api.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyResponseCreator implements Parcelable.Creator<ProxyResponse> {
   @Override
   public final ProxyResponse createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      PendingIntent recoveryAction = null;
      int versionCode = 0;
      Bundle headers = null;
      byte[] body = null;
      int statusCode = 0;
      int gmsStatusCode = 0;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            gmsStatusCode = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            // The PendingIntent is read with its own Parcelable creator from inside the field's
            // bounds; when field 2 is absent it stays null.
            recoveryAction = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            break;
         case 3:
            statusCode = SafeParcelReader.readInt(parcel, header);
            break;
         case 4:
            headers = SafeParcelReader.createBundle(parcel, header);
            break;
         case 5:
            body = SafeParcelReader.createByteArray(parcel, header);
            break;
         case 1000:
            versionCode = SafeParcelReader.readInt(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // The argument order follows the ProxyResponse constructor, not the field ids: for example,
      // the body read from field 5 is passed last.
      return new ProxyResponse(versionCode, gmsStatusCode, recoveryAction, statusCode, headers, body);
   }

   @Override
   public final ProxyResponse[] newArray(int size) {
      return new ProxyResponse[size];
   }
}
