/*
 * Writes an interface into a parcel as its binder object, turning a null interface into a null
 * binder entry.
 */
package sms.retriever;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {
   private ParcelHelper() {
   }

   /**
    * Writes the interface's binder, or null for a null interface.
    */
   public static void writeInterface(Parcel parcel, IInterface iface) {
      parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
   }
}
