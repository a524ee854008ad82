package sms.retriever;

import android.content.Context;

import androidx.annotation.Nullable;

import c2.t_2;

public final class SmsRetrieverApi extends w1.b_2 {
   public SmsRetrieverApi(Context context) {
      super(context);
   }

   // Starts the SMS retriever.
   @Override
   public final com.google.android.gms.tasks.Task<Void> y() {
      // RetrieverStartRequest makes the binder call, and SMS_RETRIEVE is the feature paired with
      // it.
      return this.m(t_2.a().b(new RetrieverStartRequest(this)).d(SmsRetrieverFeatures.SMS_RETRIEVE).e(1567).a());
   }

   // Starts the SMS user consent flow for the given sender.
   @Override
   public final com.google.android.gms.tasks.Task<Void> z(@Nullable String senderId) {
      // senderId may be null. It is passed unchanged into the request parcel.
      return this.m(t_2.a().b(new UserConsentRequest(this, senderId)).d(SmsRetrieverFeatures.USER_CONSENT).e(1568).a());
   }
}
