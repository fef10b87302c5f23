/*
 * Each static method forwards its argument to one Android or AppCompat method and returns that
 * result unchanged, so callers can keep newer-API calls in one place. The class holds no state and
 * has only static members. The icon methods take a plain Object and cast it to Icon, so a caller
 * must pass a real Icon or get a ClassCastException.
 */
package app.compat;

import android.app.job.JobParameters;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

// Thin wrappers around platform calls that are only present on newer API levels.
public abstract class CompatHelpers {
  /**
   * Identical to createAsyncHandler. The returned Handler posts asynchronous messages, which
   * synchronization barriers on the looper do not hold back.
   */
  public static Handler createAsync(Looper looper) {
    return Handler.createAsync(looper);
  }

  public static Handler createAsyncHandler(Looper looper) {
    return Handler.createAsync(looper);
  }

  public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
    return symbols.getDigitStrings();
  }

  public static Network getNetwork(JobParameters parameters) {
    return parameters.getNetwork();
  }

  /**
   * Icon only allows this for resource icons and throws otherwise, so check getIconType first.
   */
  public static int getIconResId(Object icon) {
    return ((Icon) icon).getResId();
  }

  public static String getIconResPackage(Object icon) {
    return ((Icon) icon).getResPackage();
  }

  /**
   * The four inset getters return the pixel distance the cutout keeps clear on that edge.
   */
  public static int getSafeInsetBottom(DisplayCutout cutout) {
    return cutout.getSafeInsetBottom();
  }

  public static int getSafeInsetLeft(DisplayCutout cutout) {
    return cutout.getSafeInsetLeft();
  }

  public static int getSafeInsetRight(DisplayCutout cutout) {
    return cutout.getSafeInsetRight();
  }

  public static int getSafeInsetTop(DisplayCutout cutout) {
    return cutout.getSafeInsetTop();
  }

  public static int getScaledHoverSlop(ViewConfiguration configuration) {
    return configuration.getScaledHoverSlop();
  }

  /**
   * The returned params describe how the view lays out text, so text precomputed with them matches
   * this view.
   */
  public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView textView) {
    return textView.getTextMetricsParams();
  }

  public static int getIconType(Object icon) {
    return ((Icon) icon).getType();
  }

  /**
   * Like getIconResId, this depends on the icon's type, so getIconType should be checked first.
   */
  public static Uri getIconUri(Object icon) {
    return ((Icon) icon).getUri();
  }

  /**
   * Height is in pixels. The platform rejects negative values.
   */
  public static void setFirstBaselineToTopHeight(TextView view, int height) {
    view.setFirstBaselineToTopHeight(height);
  }

  public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration configuration) {
    return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
  }
}
