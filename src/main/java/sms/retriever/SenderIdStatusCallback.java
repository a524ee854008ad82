package sms.retriever;

import c2.u_2;

import com.google.android.gms.common.api.Status;

public final class SenderIdStatusCallback extends StatusResultCallback {
   public final g3.h_2 taskSource;

   /**
    * Only the task source is kept; the api argument is accepted but not stored.
    */
   public SenderIdStatusCallback(SmsRetrieverApi api, g3.h_2 taskSource) {
      this.taskSource = taskSource;
   }

   @Override
   public final void onResult(Status status) {
      u_2.a(status, this.taskSource);
   }
}
