/*
 * Checked exception that only carries a message, passed to Exception.
 */
package app.vd.audio;

public class HelperException extends Exception {
  public HelperException(String msg) {
    super(msg);
  }
}
