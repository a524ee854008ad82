/*
 * Round-trips ProxyRequest and ProxyResponse through parcels, reads them back with their creators
 * and checks every field. It also feeds the request creator a hand-built safe parcel holding an
 * unknown field id, to check that the field is skipped. written writes a Parcelable and rewinds
 * the parcel so the creator reads from the start.
 */
package com.google.android.gms.auth.api.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProxyCreatorsTest {
    static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without the rewind the creator would start reading at the end of the data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void requestComesBackWhole() {
        ProxyRequest sent = new ProxyRequest.Builder("https://example.test/a")
                .setHttpMethod(ProxyRequest.HTTP_METHOD_POST).setTimeoutMillis(1234L)
                .setBody(new byte[] {4, 5}).putHeader("Accept", "text/plain").build();
        ProxyRequest read = new ProxyRequestCreator().createFromParcel(written(sent));
        // zza is compared as well, so it must survive the round trip.
        assertEquals(sent.zza, read.zza);
        assertEquals("https://example.test/a", read.url);
        assertEquals(ProxyRequest.HTTP_METHOD_POST, read.httpMethod);
        assertEquals(1234L, read.timeoutMillis);
        assertArrayEquals(new byte[] {4, 5}, read.body);
        assertEquals(sent.getHeaderMap(), read.getHeaderMap());
    }

    @Test
    public void responseComesBackWithStatusCodesInPlace() {
        // FLAG_IMMUTABLE states the intent's mutability, which newer platform levels require.
        PendingIntent recovery = PendingIntent.getActivity(
                RuntimeEnvironment.getApplication(), 3, new Intent("recover"), PendingIntent.FLAG_IMMUTABLE);
        Bundle headers = new Bundle();
        headers.putString("Server", "test");
        // The two status codes differ, 7 and 404, so a swap between them would fail the asserts.
        ProxyResponse sent = new ProxyResponse(7, recovery, 404, headers, new byte[] {9});
        ProxyResponse read = new ProxyResponseCreator().createFromParcel(written(sent));
        assertEquals(sent.zza, read.zza);
        assertEquals(7, read.googlePlayServicesStatusCode);
        assertEquals(404, read.statusCode);
        assertEquals(recovery, read.recoveryAction);
        assertEquals(sent.getHeaders(), read.getHeaders());
        assertArrayEquals(new byte[] {9}, read.body);
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 carries the url and id 2 the method, as the assertions below read them.
        SafeParcelWriter.writeString(parcel, 1, "https://example.test/b", false);
        // Id 77 sits between the known fields, so the creator must skip its whole length to reach
        // field 2.
        SafeParcelWriter.writeString(parcel, 77, "unknown", false);
        SafeParcelWriter.writeInt(parcel, 2, ProxyRequest.HTTP_METHOD_PUT);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        ProxyRequest read = new ProxyRequestCreator().createFromParcel(parcel);
        assertEquals("https://example.test/b", read.url);
        assertEquals(ProxyRequest.HTTP_METHOD_PUT, read.httpMethod);
        // The body field was never written, so it stays null.
        assertNull(read.body);
    }
}
