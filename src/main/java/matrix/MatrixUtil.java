/*
 * Wraps the platform 4x4 inversion with the output array first and offsets of zero.
 */
package matrix;

import android.opengl.Matrix;

public final class MatrixUtil {
  private MatrixUtil() {}

  /** Writes the inverse of the 4x4 {@code matrix} into {@code inverse}. */
  public static void invert(float[] inverse, float[] matrix) {
    Matrix.invertM(inverse, 0, matrix, 0);
  }
}
