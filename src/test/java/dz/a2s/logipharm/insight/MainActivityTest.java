/*
 * Robolectric tests for the app's launch setup and bundled resources. The first test resolves the
 * launcher intent from the package manager, checks the declared splash theme and icon, then builds
 * MainActivity from that intent to confirm its title and the theme onCreate switches to. The other
 * tests read resources by generated id, covering string, integer and color values, drawables,
 * mipmaps and raw files.
 */
package dz.a2s.logipharm.insight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void launcherStartsMainActivityUnderAppTheme() throws Exception {
    PackageManager pm = context.getPackageManager();
    Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
    ActivityInfo info = pm.getActivityInfo(launch.getComponent(), 0);
    // The manifest declares the splash theme for the activity; the later check shows onCreate
    // replaced it with AppTheme.
    assertEquals(R.style.Theme_App_SplashScreen, info.theme);
    assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);
    // setup() drives the lifecycle through onCreate, so the theme assertion sees the result of
    // setTheme.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals("Insight", activity.getTitle().toString());
    assertEquals(R.style.AppTheme, (int) shadowOf(activity).callGetThemeResId());
  }

  @Test
  public void valuesResolveById() {
    Resources res = context.getResources();
    assertEquals("Insight", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // Colors come back as ARGB ints, so the alpha byte ff is part of the expected value.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.colorPrimaryDark, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void bundledFilesOpenById() throws Exception {
    Resources res = context.getResources();
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      // Every public static int field of a generated R class is a resource id, so getInt(null)
      // reads it without an instance.
      for (Field f : type.getFields()) {
        assertEquals(1, res.getDrawable(f.getInt(null), null).getIntrinsicWidth());
      }
    }
    for (Field f : R.raw.class.getFields()) {
      try (InputStream in = res.openRawResource(f.getInt(null))) {
        // Reading one byte shows the stream opened; try-with-resources closes it.
        in.read();
      }
    }
  }
}
