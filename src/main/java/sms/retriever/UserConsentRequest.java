package sms.retriever;

import c2.p_2;

/**
 * Starts user consent for one sender id, which may be null. The status returns through
 * SenderIdStatusCallback.
 */
public final class UserConsentRequest implements p_2 {
   public final SmsRetrieverApi api;
   public final String senderId;

   public UserConsentRequest(SmsRetrieverApi api, String senderId) {
      this.api = api;
      this.senderId = senderId;
   }

   @Override
   public final void accept(Object clientArg, Object sourceArg) {
      SmsRetrieverApi api = this.api;
      String senderId = this.senderId;
      e2.c client = (SmsRetrieverClient) clientArg;
      g3.h_2 taskSource = (g3.h_2) sourceArg;
      ((SmsRetrieverApiProxy) client.A()).startSmsUserConsentService(senderId, new SenderIdStatusCallback(api, taskSource));
   }
}
