/*
 * Drives the blog page, the third page of MainActivity's pager, against FitGuideSite, an HTTPS
 * server over a temporary folder, and checks listing, tapping a row, failure with retry, and
 * leaving the page during a download. Each test writes the feed with serve, either before or
 * between loads. It opens the page with openBlog and waits with awaitLoad, which pumps the main
 * looper until the progress spinner hides. Rows are read through the list's adapter with row. A
 * fresh server is created for every test and stopped afterwards.
 */
package com.pelsalor.jimmyhatsize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fitguide.FitGuideSite;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlogFragmentTest {

	/**
	 * Two posts whose titles and excerpts carry HTML tags and entities and whose URLs use escaped
	 * slashes; the expected rows show the tags removed, the entities replaced and "....." appended
	 * to each excerpt.
	 */
	static final String FEED = "{\"posts\":["
			+ "{\"url\":\"https:\\/\\/www.fitguide.example\\/one\",\"title\":\"<b>Fit<\\/b> &amp; feel\","
			+ "\"excerpt\":\"<p>It&#8217;s about comfort<\\/p>\"},"
			+ "{\"url\":\"https:\\/\\/www.fitguide.example\\/two\",\"title\":\"<i>Width<\\/i>\","
			+ "\"excerpt\":\"<p>Measure it<\\/p>\"}]}";

	/**
	 * Gives each test an empty folder, so a test that never calls serve has no feed file and the
	 * site answers 404.
	 */
	@Rule
	public TemporaryFolder site = new TemporaryFolder();
	FitGuideSite server;

	@Before
	public void startSite() throws Exception {
		server = new FitGuideSite(site.getRoot().toPath());
	}

	@After
	public void stopSite() {
		// Frees port 443 so that the next test's server can bind it again.
		server.stop();
	}

	void serve(String body) throws Exception {
		// The file is read only when a request arrives, so rewriting it between retries changes
		// what the next load receives.
		Path reports = Files.createDirectories(site.getRoot().toPath().resolve("reports"));
		Files.write(reports.resolve("json.txt"), body.getBytes("UTF-8"));
	}

	/** Waits for the download that runs on a background thread, then runs its onPostExecute. */
	static ListView awaitLoad(MainActivity activity) throws Exception {
		View spinner = activity.findViewById(R.id.progressBar1);
		// Runs up to 200 rounds of 50 ms, about ten seconds; idling the main looper lets the
		// posted onPostExecute run. A timeout does not fail here, so callers must assert on the
		// returned list.
		for (int i = 0; i < 200 && spinner.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return (ListView) activity.findViewById(R.id.listView1);
	}

	static ListView openBlog(MainActivity activity) throws Exception {
		MainActivityTest.showPage(activity, 2);
		return awaitLoad(activity);
	}

	static String row(ListView list, int position) {
		// Builds a fresh row with no recycled view and joins its two text views with " | ".
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.textView1)).getText() + " | "
				+ ((TextView) row.findViewById(R.id.textView2)).getText();
	}

	@Test
	public void blogListsEachPostWithItsTitleAndExcerpt() throws Exception {
		serve(FEED);
		ListView list = openBlog(MainActivityTest.launch());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Fit & feel | It's about comfort.....", row(list, 0));
		assertEquals("Width | Measure it.....", row(list, 1));
	}

	@Test
	public void tappingARowOpensThatPost() throws Exception {
		serve(FEED);
		MainActivity activity = MainActivityTest.launch();
		ListView list = openBlog(activity);
		// Clicks position 1 with id 1, so the intent must carry the second post's URL with its
		// slashes unescaped.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.fitguide.example/two", intent.getDataString());
	}

	@Test
	public void failedLoadShowsRetryWhichLoadsAgain() throws Exception {
		MainActivity activity = MainActivityTest.launch();
		ListView list = openBlog(activity);
		View retry = activity.findViewById(R.id.button1);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals("An error has occurred\nPlease check your internet connection and try again.",
				ShadowToast.getTextOfLatestToast());
		// A body that is not feed JSON must fail just as the missing file did, leaving retry
		// shown.
		serve("<html>Service unavailable</html>");
		retry.performClick();
		awaitLoad(activity);
		assertEquals(View.VISIBLE, retry.getVisibility());
		serve(FEED);
		retry.performClick();
		// Checked before awaitLoad: the click alone must hide retry and show the spinner.
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
		awaitLoad(activity);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void leavingTheBlogWhileItLoadsThenComingBackShowsThePosts() throws Exception {
		serve(FEED);
		List<Runnable> downloads = new ArrayList<Runnable>();
		// Downloads are queued instead of started, so the test decides when each one runs relative
		// to the page changes.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		MainActivity activity = MainActivityTest.launch();
		MainActivityTest.showPage(activity, 2);
		// Page 0 is two pages away, beyond the pager's default of one offscreen page, so the blog
		// page is left before its download runs.
		MainActivityTest.showPage(activity, 0);
		// The first download finishes, and idling delivers its result after the page was left.
		downloads.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		MainActivityTest.showPage(activity, 2);
		// Returning to the page queued a second download, whose result must still fill the list
		// despite the stale first one.
		downloads.get(1).run();
		assertEquals(2, awaitLoad(activity).getAdapter().getCount());
	}
}
