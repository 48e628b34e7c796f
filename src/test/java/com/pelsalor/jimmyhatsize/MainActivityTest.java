package com.pelsalor.jimmyhatsize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the activity that the manifest names for the launcher intent. */
	static MainActivity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.pelsalor.jimmyhatsize");
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(MainActivity.class), intent).setup().get();
	}

	static void showPage(MainActivity activity, int page) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsThePagerWithItsThreeTitles() throws Exception {
		MainActivity activity = launch();
		ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pager)).getChildAt(0);
		String[] titles = {"Find Your Size", "Why Size Matters", "Blog"};
		for (int page = 0; page < 3; page++) {
			showPage(activity, page);
			assertEquals(titles[page], ((TextView) strip.getChildAt(1)).getText().toString());
		}
	}
}
