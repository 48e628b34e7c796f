/*
 * Checks MainActivity's three pager pages through Robolectric: the titles, the why-size text, the
 * size slider with its inch and centimetre toggle, the chart link and the how-to-measure dialog.
 * Every test starts the app with launch and uses shared helpers. showPage changes the page and
 * runs pending main-thread work. slide sets the slider and reads the two result lines. openChart
 * clicks the link and returns the single URL it opened.
 */
package com.pelsalor.jimmyhatsize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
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
		// The activity is found through the manifest's launcher entry, so the test fails if that
		// entry names anything other than MainActivity or a subclass; setup() brings it to a
		// resumed, visible state.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.pelsalor.jimmyhatsize");
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(MainActivity.class), intent).setup().get();
	}

	static void showPage(MainActivity activity, int page) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
		// Idling runs the fragment work and other posts queued by the page change before the
		// caller looks at views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsThePagerWithItsThreeTitles() throws Exception {
		MainActivity activity = launch();
		// The pager's first child is taken to be its title strip, whose child 1 holds the title of
		// the current page.
		ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pager)).getChildAt(0);
		String[] titles = {"Find Your Size", "Why Size Matters", "Blog"};
		for (int page = 0; page < 3; page++) {
			showPage(activity, page);
			assertEquals(titles[page], ((TextView) strip.getChildAt(1)).getText().toString());
		}
	}

	@Test
	public void whySizeMattersShowsItsText() throws Exception {
		MainActivity activity = launch();
		showPage(activity, 1);
		assertEquals(activity.getString(R.string.whysizematters), text(activity, R.id.textViewWhy));
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String slide(MainActivity activity, int progress) {
		((SeekBar) activity.findViewById(R.id.seekBar2)).setProgress(progress);
		// Joins the length text and the fit-and-width text with one space.
		return text(activity, R.id.textView3) + " " + text(activity, R.id.textView5);
	}

	@Test
	public void sliderShowsTheLengthFitAndWidthInInches() throws Exception {
		MainActivity activity = launch();
		// Expected lengths step by 0.1 inch per slider step: 5 gives 4.5, 8 gives 4.8 and 20 gives
		// 6.0.
		assertEquals("4.5 Your ideal size is snugger fit.\nSuggested condom width is 1.95", slide(activity, 5));
		assertEquals("4.8 Your ideal size is standard fit.\nSuggested condom width is 2.04", slide(activity, 8));
		assertEquals("5.2 Your ideal size is large fit.\nSuggested condom width is 2.21", slide(activity, 12));
		assertEquals("6.0 Your ideal size is large fit.\nSuggested condom width is 2.46", slide(activity, 20));
	}

	@Test
	public void sliderWithTheToggleCheckedShowsCentimetres() throws Exception {
		MainActivity activity = launch();
		((ToggleButton) activity.findViewById(R.id.toggleButton1)).setChecked(true);
		// 4.5 inches times 2.54 is 11.43, which is shown as 11.4.
		assertEquals("11.4 Your ideal size is snugger fit.\nSuggested condom width is 4.97", slide(activity, 5));
	}

	static String openChart(MainActivity activity) {
		activity.findViewById(R.id.textViewLink).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Asserts that the click started exactly one activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void chartLinkOpensTheAnchorOfTheChosenSize() throws Exception {
		MainActivity activity = launch();
		String chart = "https://www.fitguide.example/chart/chart";
		// Before any slide, the link carries no anchor.
		assertEquals(chart, openChart(activity));
		// Progress 6 and 7 sit on either side of the small/regular edge, and 11 and 12 on either
		// side of the regular/large edge.
		String[] anchors = {"#small", "#regular", "#regular", "#large"};
		int[] progress = {6, 7, 11, 12};
		for (int i = 0; i < 4; i++) {
			slide(activity, progress[i]);
			assertEquals(chart + anchors[i], openChart(activity));
		}
	}

	@Test
	public void imageOpensHowToMeasureAndCloseDismissesIt() throws Exception {
		MainActivity activity = launch();
		activity.findViewById(R.id.imageView1).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("How To Measure", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.howtomessure), shadowOf(dialog).getMessage().toString());
		// Pressing the positive button and then idling the looper must dismiss the dialog.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
