package sms.retriever;

import com.google.android.gms.common.api.internal.TaskUtil;

import com.google.android.gms.common.api.Status;

public final class SmsRetrieverStatusCallback extends StatusResultCallback {
   public final com.google.android.gms.tasks.TaskCompletionSource taskSource;

   /**
    * Only the task source is stored; the api argument is ignored.
    */
   public SmsRetrieverStatusCallback(SmsRetrieverApi api, com.google.android.gms.tasks.TaskCompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   @Override
   public final void onResult(Status status) {
      TaskUtil.setResultOrApiException(status, this.taskSource);
   }
}
