/*
 * Robolectric tests for several app components: a sticky broadcast registration, a parcel round
 * trip with a null field, a data binding id lookup, a binder proxy calling an in-process stub, and
 * a per-thread counter. Each test builds its own objects, except the data binding test, which goes
 * through DataBindingUtil's shared mapper.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.internal.base.zao;
import com.iflytek.sparkchain.plugins.search.model.SearchResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ipc.BinderStub;
import app.ipc.RemoteProxy;
import counter.ThreadLocalLongCounter;

@RunWith(RobolectricTestRunner.class)
public class AppCallsTest {
    @Test
    public void zaoRegistersExportedAndReturnsStickyIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Sent before any receiver exists, so the extra of 7 can only come back through the stored
        // sticky intent.
        app.sendStickyBroadcast(new Intent("test.STICKY").putExtra("level", 7));
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        Intent sticky = zao.a(app, receiver, new IntentFilter("test.STICKY"));
        assertEquals(7, sticky.getIntExtra("level", 0));
        // Robolectric keeps each registration with its flags; index 0 is the registration made
        // just above.
        assertEquals(Context.RECEIVER_EXPORTED, shadowOf(app).getRegisteredReceivers().get(0).flags);
        // No broadcast was ever sent for this action, so null is expected.
        assertNull(zao.a(app, receiver, new IntentFilter("test.NONE")));
    }

    @Test
    public void searchResponseBeanSurvivesParcelWithNull() {
        SearchResponseBean bean = new SearchResponseBean();
        bean.g = "query";
        bean.i = "answer";
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must go back to 0 before reading.
        parcel.setDataPosition(0);
        SearchResponseBean read = SearchResponseBean.CREATOR.createFromParcel(parcel);
        assertEquals("query", read.g);
        // Only g and i were set, so the round trip must carry h as null between them.
        assertNull(read.h);
        assertEquals("answer", read.i);
    }

    @Test
    public void dataBindingAnswersThroughAppMapper() {
        // BR id 0 is the data-binding _all id; the answer comes through the mapper that
        // DataBinderMapperImpl adds.
        assertEquals("_all", DataBindingUtil.convertBrIdToString(0));
    }

    static final String DESCRIPTOR = "app.ipc.Test";

    /** Doubles an int on code 1; writes an exception on code 2. */
    static class Doubler extends BinderStub {
        /**
         * Every code that reaches handleTransaction is recorded, so the last assertion can show
         * which calls got through.
         */
        final List<Integer> handled = new ArrayList<>();

        Doubler() {
            super(DESCRIPTOR);
        }

        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            handled.add(code);
            if (code == 2) {
                // The exception goes into the reply parcel, and the caller is expected to rethrow
                // it with the same message.
                reply.writeException(new IllegalStateException("refused by stub"));
            } else {
                int value = data.readInt();
                // The no-exception marker must precede the value, because the reader checks for an
                // exception first.
                reply.writeNoException();
                reply.writeInt(value * 2);
            }
            return true;
        }
    }

    @Test
    public void remoteProxyCallsReachStub() throws Exception {
        Doubler stub = new Doubler();
        RemoteProxy proxy = new RemoteProxy(stub, DESCRIPTOR);
        Parcel data = proxy.obtainInterfaceParcel();
        data.writeInt(21);
        // 21 doubled gives 42.
        assertEquals(42, proxy.transact(1, data).readInt());

        IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> proxy.transact(2, proxy.obtainInterfaceParcel()));
        assertEquals("refused by stub", thrown.getMessage());

        // Same stub with a different descriptor: the call must fail before handleTransaction,
        // which the final list of only codes 1 and 2 confirms.
        RemoteProxy stranger = new RemoteProxy(stub, "app.ipc.Other");
        assertThrows(SecurityException.class, () -> stranger.transact(1, stranger.obtainInterfaceParcel()));
        assertEquals(List.of(1, 2), stub.handled);
    }

    @Test
    public void counterStartsAtZeroOnEveryThread() throws Exception {
        ThreadLocalLongCounter counter = new ThreadLocalLongCounter();
        counter.set(5L);
        Object[] seen = new Object[1];
        Thread other = new Thread(() -> seen[0] = counter.get());
        other.start();
        // join makes the other thread's write to seen visible here.
        other.join();
        // A boxed Long 0 is compared, so the other thread got a fresh zero, not the 5 set on this
        // thread.
        assertEquals(0L, seen[0]);
        assertEquals(5L, counter.get());
    }
}
