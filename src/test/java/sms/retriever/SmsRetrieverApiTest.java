/*
 * Tests SmsRetrieverApi against a fake Play services binder. bindPlayServices registers
 * SmsRetrieverService with Robolectric so that binding the START intent in the Play services
 * package yields it. settled idles the main looper so that the bind, the transaction and the
 * callback finish before each check. The tests read the task outcome, the recorded sender id or a
 * failure's status code.
 */
package sms.retriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playservices.SmsRetrieverService;

@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverApiTest {
    final Application app = RuntimeEnvironment.getApplication();

    SmsRetrieverService bindPlayServices() {
        SmsRetrieverService service = new SmsRetrieverService();
        // Robolectric hands back this binder only for a bind intent equal to this one, with both
        // action and package matching.
        Intent start = new Intent("com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START")
                .setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                start, new ComponentName("com.google.android.gms", "SmsRetrieverApiService"), service);
        return service;
    }

    static <T> Task<T> settled(Task<T> task) {
        // Runs the tasks queued on the main looper, where the service connection is delivered; the
        // assertion catches a task still pending after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isComplete());
        return task;
    }

    @Test
    public void retrieverStartSucceeds() {
        bindPlayServices();
        assertTrue(settled(new SmsRetrieverApi(app).startSmsRetriever()).isSuccessful());
    }

    @Test
    public void userConsentCarriesSenderId() {
        SmsRetrieverService service = bindPlayServices();
        assertTrue(settled(new SmsRetrieverApi(app).startSmsUserConsent("a sender")).isSuccessful());
        assertEquals("a sender", service.senderId);

        // The same service object serves both calls, so the null read here overwrites "a sender"
        // and shows that null passes through.
        assertTrue(settled(new SmsRetrieverApi(app).startSmsUserConsent(null)).isSuccessful());
        assertNull(service.senderId);
    }

    @Test
    public void failureStatusFailsTaskWithItsCode() {
        SmsRetrieverService service = bindPlayServices();
        service.status = new Status(CommonStatusCodes.API_NOT_CONNECTED);
        Task<Void> retrieve = settled(new SmsRetrieverApi(app).startSmsRetriever());
        Task<Void> consent = settled(new SmsRetrieverApi(app).startSmsUserConsent("a sender"));
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, ((ApiException) retrieve.getException()).getStatusCode());
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, ((ApiException) consent.getException()).getStatusCode());
    }

    @Test
    public void taskFailsWhenPlayServicesCannotBeBound() {
        // With no binder registered, the bind cannot reach the service, and the task is expected
        // to fail with an ApiException rather than stay pending.
        Task<Void> task = settled(new SmsRetrieverApi(app).startSmsRetriever());
        assertFalse(task.isSuccessful());
        assertTrue(task.getException() instanceof ApiException);
    }
}
