package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.BinderThread;

public final class b_2 extends GestureDetector.SimpleOnGestureListener
    implements View.OnTouchListener, com.google.android.exoplayer2.video.spherical.a_2.a_3 {

  /** Listener notified when user input causes a pan to occur. */
  public interface a_2 {

    /**
     * Called when the user's input causes the "pan" offset to change.
     *
     * @param panOffset A {@link PointF} containing the X / Y offset in degrees.
     */
    void b(PointF panOffset);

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

  public final PointF g;
  public final PointF h;
  public final a_2 i;
  public final GestureDetector k;
  public final float j;

  /**
   * Written on the sensor thread and read in onScroll, hence volatile.
   */
  public volatile float l;

  /**
   * Create a new instance.
   *
   * @param context A {@link Context}.
   * @param orientationListener The {@link a_2} to notify on pan changes.
   * @param sensitivity The movement sensitivity in pixels per degree.
   */
  public b_2(
      Context context, a_2 orientationListener, float sensitivity) {
    g = new PointF();
    h = new PointF();

    this.i = orientationListener;
    this.j = sensitivity;
    k = new GestureDetector(context, this);
    // Roll starts at PI until the first sensor reading. With cos = -1 and sin = 0, a drag then
    // raises h.x and lowers h.y.
    l = (float) Math.PI;
  }

  // Orientation listener methods

  @BinderThread
  @Override
  public void a(float[] deviceOrientationMatrix, float deviceRoll) {
    // The sign is flipped so the scroll rotation undoes the device roll.
    l = -deviceRoll;
  }

  // SimpleOnGestureListener methods

  @Override
  public boolean onDown(MotionEvent e) {
    g.set(e.getX(), e.getY());
    // Returning true makes GestureDetector deliver the later scroll events.
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent initialEvent, MotionEvent currentEvent, float dx, float dy) {
    // Pixels become degrees: 50 px at 25 px per degree gives 2 degrees.
    float x = (currentEvent.getX() - g.x) / j;
    float y = (currentEvent.getY() - g.y) / j;
    // The anchor moves forward so each event adds only its own delta.
    g.set(currentEvent.getX(), currentEvent.getY());

    // Rotate the movement by the current amount of roll.
    double rollRadians = l;
    float cos = (float) Math.cos(rollRadians);
    float sin = (float) Math.sin(rollRadians);

    h.x -= cos * x - sin * y;
    h.y += sin * x + cos * y;

    // Keep vertical rotation within [-45, 45] degrees.
    h.y = Math.max(-45, Math.min(45, h.y));
    // The same PointF is passed every time and changes on later scrolls.
    i.b(h);
    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return i.onSingleTapUp(e);
  }

  // OnTouchListener methods

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return k.onTouchEvent(event);
  }
}
