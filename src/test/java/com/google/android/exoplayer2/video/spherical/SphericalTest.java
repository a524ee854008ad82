/*
 * Robolectric tests for OrientationListener and TouchTracker. sense builds a rotation-vector event
 * for an upright device rolled by a chosen angle and passes it straight to onSensorChanged. drag
 * sends a down, a move and an up through onTouch, so the real GestureDetector produces the scroll.
 * The shared orientation listener copies each matrix and roll into fields, and the touch listener
 * records copies of each pan offset and every tap.
 */
package com.google.android.exoplayer2.video.spherical;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.opengl.Matrix;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SphericalTest {
    static final float EPS = 1e-5f;
    final Display display = ShadowDisplay.getDefaultDisplay();
    final float[] matrix = new float[16];
    final float[] roll = new float[1];
    final OrientationListener orientation = new OrientationListener(display, (m, r) -> {
        // The sender reuses the matrix array, so it is copied out.
        System.arraycopy(m, 0, matrix, 0, 16);
        roll[0] = r;
    });

    /** A rotation vector for the device held upright, then rolled by phi about its own z axis. */
    void sense(OrientationListener listener, double phi) {
        // All four components share the factor sin(PI/4), about 0.7071, so their squares sum to 2
        // × 0.5 = 1 and the quaternion has unit length.
        double upright = Math.sin(Math.PI / 4);
        float[] values = {(float) (upright * Math.cos(phi / 2)), (float) (-upright * Math.sin(phi / 2)),
                (float) (upright * Math.sin(phi / 2)), (float) (upright * Math.cos(phi / 2))};
        listener.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)).setValues(values).build());
    }

    @Test
    public void orientationIsRelativeToFirstReadingWithRoll() {
        sense(orientation, 0.5);
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        // The first reading is the recenter reference, so it comes out as the identity.
        assertArrayEquals(identity, matrix, EPS);

        sense(orientation, 0.8);
        float[] rolled = new float[16];
        // The second reading is 0.3 rad past the first (0.8 − 0.5), which shows as a −0.3 rad turn
        // about z.
        Matrix.setRotateM(rolled, 0, (float) -Math.toDegrees(0.3), 0, 0, 1);
        assertArrayEquals(rolled, matrix, EPS);
        // The roll is read before recentering, so it is absolute: 0.8 − PI, about −2.342.
        assertEquals(0.8 - Math.PI, roll[0], EPS);
    }

    @Test
    public void displayRotationRemapsTheReading() {
        shadowOf(display).setRotation(Surface.ROTATION_90);
        sense(orientation, 0.8);
        // The quarter-turn display remap shifts the roll by PI/2: 0.8 + 1.571 = 2.371.
        assertEquals(0.8 + Math.PI / 2, roll[0], EPS);
    }

    final List<PointF> pans = new ArrayList<>();
    final List<MotionEvent> taps = new ArrayList<>();
    final TouchTracker touch = new TouchTracker(RuntimeEnvironment.getApplication(), new TouchTracker.Listener() {
        @Override
        public void onScrollChange(PointF panOffset) {
            // Copied because TouchTracker passes the same PointF every time.
            pans.add(new PointF(panOffset.x, panOffset.y));
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return taps.add(motionEvent);
        }
    }, 25);

    void drag(float dx, float dy) {
        // Down at (100, 100) at 0 ms, move at 10 ms, lift at 20 ms.
        touch.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.onTouch(null, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        touch.onTouch(null, MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    @Test
    public void dragBecomesPanTurnedByLastRoll() {
        drag(50, 0);
        // With the starting roll of PI, 50 px at 25 px per degree gives x = 2 and y = 0.
        assertEquals(2, pans.get(0).x, EPS);
        assertEquals(0, pans.get(0).y, EPS);

        // The listener hears the roll through the orientation listener: -PI/2 here.
        sense(new OrientationListener(display, touch), Math.PI / 2);
        drag(50, 0);
        PointF last = pans.get(1);
        // The tracker's roll is now PI/2, so cos is 0 and sin is 1: x stays at 2 and the 2 degree
        // drag moves y to 2.
        assertEquals(2, last.x, EPS);
        assertEquals(2, last.y, EPS);
    }

    @Test
    public void pitchStaysWithin45Degrees() {
        // A sensed angle of PI gives a device roll of 0, so the tracker's roll is 0 and vertical
        // drags map straight to y.
        sense(new OrientationListener(display, touch), Math.PI);
        drag(0, 2000);
        // 2000 px is 80 degrees, which is clamped to 45.
        assertEquals(45, pans.get(0).y, EPS);
        drag(0, -5000);
        // −5000 px is −200 degrees; 45 − 200 = −155, which is clamped to −45.
        assertEquals(-45, pans.get(1).y, EPS);
    }

    @Test
    public void tapIsPassedOn() {
        // onDown returns true, so the detector reports the down as handled.
        assertTrue(touch.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        touch.onTouch(null, MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(1, taps.size());
        // The finger never moved, so there is no scroll and no pan.
        assertTrue(pans.isEmpty());
    }
}
