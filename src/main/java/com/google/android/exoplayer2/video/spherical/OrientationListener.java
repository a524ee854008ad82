/*
 * Turns each rotation-vector sensor event into a 4x4 orientation matrix and a roll angle, then
 * hands both to every registered listener. onSensorChanged drives a fixed order: build the matrix,
 * remap it for the display's current rotation, read the roll, pre-rotate 90 degrees about x,
 * recenter against the first reading, then notify. The three working arrays are reused on every
 * event. tempMatrix is scratch shared by the remap, roll and recenter steps, so calls into this
 * object must not overlap.
 */
package com.google.android.exoplayer2.video.spherical;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.BinderThread;

import matrix.MatrixUtil;

/**
 * A {@link SensorEventListener} that turns rotation vector sensor events into a device orientation
 * matrix, adjusted for the rotation of a {@link Display}, and passes it on to its listeners.
 *
 * @see SensorManager#getRotationMatrixFromVector(float[], float[])
 * @see SensorManager#remapCoordinateSystem(float[], int, int, float[])
 */
public final class OrientationListener implements SensorEventListener {

  /** A listener for updates to device orientation. */
  public interface Listener {

    /**
     * Called when orientation of the device has changed.
     *
     * @param deviceOrientationMatrix Rotation matrix of the device, relative to its first reading.
     * @param deviceRoll The device roll, in radians.
     */
    void onOrientationChange(float[] deviceOrientationMatrix, float deviceRoll);
  }

  /**
   * Its rotation is read on every sensor event, so a screen rotation takes effect on the next
   * event.
   */
  public final Display display;
  /**
   * Kept as the varargs array given to the constructor; with no listeners, events are still
   * computed but go nowhere.
   */
  public final Listener[] listeners;

  /**
   * The working matrix is rebuilt from each event and changed in place, and listeners receive this
   * same array. Listeners must copy it if they keep it.
   */
  public final float[] deviceOrientationMatrix = new float[16];
  // Scratch matrix used for remapping and copying.
  public final float[] tempMatrix = new float[16];
  // Reference matrix, computed from the first rotation matrix.
  public final float[] recenterMatrix = new float[16];
  /**
   * Output of getOrientation. Index 2 holds the roll.
   */
  public final float[] angles = new float[3];

  /**
   * Set once recenterMatrix holds the inverse of the first reading. It is never cleared, so every
   * later matrix stays relative to that first reading.
   */
  public boolean recenterMatrixComputed;

  /** Construct a new listener that notifies the provided listeners. */
  public OrientationListener(Display display, Listener... listeners) {
    this.display = display;
    this.listeners = listeners;
  }

  /** Rotates {@code matrix} by 90 degrees around the x axis. */
  public static void rotateAroundXAxis(float[] matrix) {
    // rotateM multiplies in place on the right, so the 90 degree turn is applied in the matrix's
    // own frame.
    Matrix.rotateM(matrix, 0, 90.0f, 1, 0, 0);
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // Do nothing.
  }

  @BinderThread
  @Override
  public void onSensorChanged(SensorEvent event) {
    // A 16-element target makes the platform write a 4x4 matrix, replacing whatever the previous
    // event left in the array.
    SensorManager.getRotationMatrixFromVector(deviceOrientationMatrix, event.values);
    // The display remap runs before the roll is read, so the roll follows the screen as it is
    // shown.
    remapForDisplayRotation(deviceOrientationMatrix, display.getRotation());

    // Compute the device roll before the prerotation.
    float deviceRoll = calculateDeviceRoll(deviceOrientationMatrix);
    // This must come after calculateDeviceRoll, which reads the roll from the matrix before the 90
    // degree rotation.
    rotateAroundXAxis(deviceOrientationMatrix);

    // Recentering comes after the pre-rotation, so the first full reading, pre-rotation included,
    // becomes the identity.
    recenter(deviceOrientationMatrix);

    // Listeners get the working array itself, on the thread that delivered the event.
    notifyListeners(deviceOrientationMatrix, deviceRoll);
  }

  /** Remaps {@code matrix} for the given {@code displayRotation}, in place. */
  public final void remapForDisplayRotation(float[] matrix, int displayRotation) {
    // AXIS_X and AXIS_Y form the identity mapping; ROTATION_0 returns before any copy, leaving
    // both the matrix and tempMatrix untouched.
    int sourceAxisX = SensorManager.AXIS_X;
    int sourceAxisY = SensorManager.AXIS_Y;
    // Example: at ROTATION_90 the new X axis is the device's Y and the new Y is its −X, a quarter
    // turn about z.
    switch (displayRotation) {
      case Surface.ROTATION_0:
        return;
      case Surface.ROTATION_90:
        sourceAxisX = SensorManager.AXIS_Y;
        sourceAxisY = SensorManager.AXIS_MINUS_X;
        break;
      case Surface.ROTATION_180:
        sourceAxisX = SensorManager.AXIS_MINUS_X;
        sourceAxisY = SensorManager.AXIS_MINUS_Y;
        break;
      case Surface.ROTATION_270:
        sourceAxisX = SensorManager.AXIS_MINUS_Y;
        sourceAxisY = SensorManager.AXIS_X;
        break;
      default:
        // Only the four Surface rotation constants are accepted.
        throw new IllegalStateException();
    }
    // remapCoordinateSystem needs separate input and output arrays, so the input is copied into
    // tempMatrix first.
    System.arraycopy(matrix, 0, tempMatrix, 0, tempMatrix.length);
    SensorManager.remapCoordinateSystem(tempMatrix, sourceAxisX, sourceAxisY, matrix);
  }

  /**
   * Returns the roll, in radians, of {@code rotationMatrix} after remapping it with the device's
   * negative Z axis as the new Y axis.
   */
  public final float calculateDeviceRoll(float[] rotationMatrix) {
    // The result goes into tempMatrix, so the caller's matrix stays as it was for the steps that
    // follow.
    SensorManager.remapCoordinateSystem(
        rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, tempMatrix);
    // This overwrites tempMatrix, so it holds nothing useful between steps.
    SensorManager.getOrientation(tempMatrix, angles);
    // getOrientation writes azimuth, pitch and roll in that order; the roll lies in [−PI, PI].
    return angles[2];
  }

  /**
   * Multiplies {@code rotationMatrix} in place by the reference matrix, which is computed from the
   * first matrix passed in.
   */
  public final void recenter(float[] rotationMatrix) {
    // On the first call the stored inverse turns the first reading into the identity.
    if (!recenterMatrixComputed) {
      MatrixUtil.invert(recenterMatrix, rotationMatrix);
      recenterMatrixComputed = true;
    }
    // multiplyMM results are undefined if the output overlaps an input, so the input is copied
    // into tempMatrix first.
    System.arraycopy(rotationMatrix, 0, tempMatrix, 0, tempMatrix.length);
    // The current reading is on the left: the result is current × inverse(first), which is the
    // identity on the first call.
    Matrix.multiplyMM(rotationMatrix, 0, tempMatrix, 0, recenterMatrix, 0);
  }

  /**
   * Calls every listener in array order with the same array; an empty array sends nothing.
   */
  public final void notifyListeners(float[] rotationMatrix, float deviceRoll) {
    for (Listener listener : listeners) {
      listener.onOrientationChange(rotationMatrix, deviceRoll);
    }
  }
}
