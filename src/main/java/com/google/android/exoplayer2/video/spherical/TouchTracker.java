/*
 * Turns finger drags on a view into a pan offset in degrees, corrected for device roll. onTouch
 * feeds events to a GestureDetector that calls back into this class. onDown records the anchor
 * point. Each onScroll converts the pixel delta to degrees, rotates it by the latest roll from the
 * orientation listener, adds it to the total, clamps the vertical part and reports the shared
 * PointF. Taps go straight to the listener.
 */
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.BinderThread;

public final class TouchTracker extends GestureDetector.SimpleOnGestureListener
    implements View.OnTouchListener, OrientationListener.Listener {

  /** Listener notified when user input causes a pan to occur. */
  public interface Listener {

    /**
     * Called when the user's input causes the "pan" offset to change.
     *
     * @param panOffset A {@link PointF} containing the X / Y offset in degrees.
     */
    void onScrollChange(PointF panOffset);

    /**
     * Called when the user taps the video.
     *
     * @param motionEvent The {@link MotionEvent} captured during the tap.
     * @return True if the event should be consumed.
     */
    default boolean onSingleTapUp(MotionEvent motionEvent) {
      return false;
    }
  }

  /**
   * Anchor for the next scroll delta; it is reset on each down, so a new drag never jumps by the
   * gap since the last one ended.
   */
  public final PointF previousTouchPoint;
  /**
   * Running total across all drags and never reset; x is unbounded, only y is clamped in onScroll.
   */
  public final PointF panOffset;
  public final Listener listener;
  public final GestureDetector gestureDetector;
  /**
   * Every scroll delta in pixels is divided by this value.
   */
  public final float pxPerDegree;

  /**
   * Written on the sensor thread and read in onScroll, hence volatile.
   */
  public volatile float roll;

  /**
   * Create a new instance.
   *
   * @param context A {@link Context}.
   * @param listener The {@link Listener} to notify on pan changes.
   * @param sensitivity The movement sensitivity in pixels per degree.
   */
  public TouchTracker(
      Context context, Listener listener, float sensitivity) {
    previousTouchPoint = new PointF();
    panOffset = new PointF();

    this.listener = listener;
    this.pxPerDegree = sensitivity;
    gestureDetector = new GestureDetector(context, this);
    // Roll starts at PI until the first sensor reading. With cos = -1 and sin = 0, a drag then
    // raises panOffset.x and lowers panOffset.y.
    roll = (float) Math.PI;
  }

  // Orientation listener methods

  @BinderThread
  @Override
  public void onOrientationChange(float[] deviceOrientationMatrix, float deviceRoll) {
    // The sign is flipped so the scroll rotation undoes the device roll.
    roll = -deviceRoll;
  }

  // SimpleOnGestureListener methods

  @Override
  public boolean onDown(MotionEvent e) {
    previousTouchPoint.set(e.getX(), e.getY());
    // Returning true makes GestureDetector deliver the later scroll events.
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent initialEvent, MotionEvent currentEvent, float dx, float dy) {
    // Pixels become degrees: 50 px at 25 px per degree gives 2 degrees.
    float x = (currentEvent.getX() - previousTouchPoint.x) / pxPerDegree;
    // The delta is measured from the down point, not from where the touch slop was passed, so a 50
    // px drag counts in full.
    float y = (currentEvent.getY() - previousTouchPoint.y) / pxPerDegree;
    // The anchor moves forward so each event adds only its own delta.
    previousTouchPoint.set(currentEvent.getX(), currentEvent.getY());

    // Rotate the movement by the current amount of roll.
    double rollRadians = roll;
    // Example: at roll PI/2, cos is 0 and sin is 1, so a 2 degree rightward drag leaves x
    // unchanged and adds 2 to y.
    float cos = (float) Math.cos(rollRadians);
    float sin = (float) Math.sin(rollRadians);

    // At roll 0 a rightward drag lowers panOffset.x, because x is subtracted.
    panOffset.x -= cos * x - sin * y;
    panOffset.y += sin * x + cos * y;

    // Keep vertical rotation within [-45, 45] degrees.
    panOffset.y = Math.max(-45, Math.min(45, panOffset.y));
    // The same PointF is passed every time and changes on later scrolls.
    listener.onScrollChange(panOffset);
    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    // Returns whatever the listener decides; the interface default is false.
    return listener.onSingleTapUp(e);
  }

  // OnTouchListener methods

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The result is the detector's; it is true for a down because onDown returns true.
    return gestureDetector.onTouchEvent(event);
  }
}
