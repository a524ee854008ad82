/*
 * Completes the task of a user-consent request from the Status the service reports: a successful
 * status sets the task's result, and any other status fails the task with an ApiException.
 */
package sms.retriever;

import com.google.android.gms.common.api.internal.TaskUtil;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SenderIdStatusCallback extends StatusResultCallback {
   public final TaskCompletionSource taskSource;

   public SenderIdStatusCallback(SmsRetrieverApi api, TaskCompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   @Override
   public final void onResult(Status status) {
      TaskUtil.setResultOrApiException(status, this.taskSource);
   }
}
