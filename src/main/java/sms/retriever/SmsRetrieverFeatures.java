/*
 * Named, versioned feature constants. SmsRetrieverApi tags each call with one of them, and
 * SmsRetrieverClient reports ALL_FEATURES. ALL_FEATURES is a public array shared by reference, so
 * writing to it changes what every caller sees.
 */
package sms.retriever;

import com.google.android.gms.common.Feature;

public final class SmsRetrieverFeatures {
   public static final Feature SMS_CODE_AUTOFILL = new Feature("sms_code_autofill", 2L);
   public static final Feature SMS_CODE_BROWSER = new Feature("sms_code_browser", 2L);
   public static final Feature SMS_RETRIEVE = new Feature("sms_retrieve", 1L);
   public static final Feature USER_CONSENT = new Feature("user_consent", 3L);
   public static final Feature[] ALL_FEATURES = new Feature[]{SMS_CODE_AUTOFILL, SMS_CODE_BROWSER, SMS_RETRIEVE, USER_CONSENT};
}
