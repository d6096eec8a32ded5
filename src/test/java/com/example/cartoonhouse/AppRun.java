package com.example.cartoonhouse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.viewpagertwo_fragment.FifthFragment;
import com.example.viewpagertwo_fragment.FirstFragment;
import com.example.viewpagertwo_fragment.FourthFragment;
import com.example.viewpagertwo_fragment.SecondFragment;
import com.example.viewpagertwo_fragment.SevenFragment;
import com.example.viewpagertwo_fragment.SixFragment;
import com.example.viewpagertwo_fragment.ThirdFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import cartoonsite.CartoonSite;

/**
 * What the tests share: the stand-in site on the proxy port, an app with no lists loaded yet, and
 * waiting the way a user waits for the screen to settle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
	protected static final int[] DAY_BUTTONS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7 };
	protected static final int[] DAY_LISTS = { R.id.listone, R.id.listtwo, R.id.listThree, R.id.listFour,
			R.id.listFive, R.id.listSix, R.id.listSeven };
	protected CartoonSite site;
	private TimeZone timeZone;

	@Before
	public void startApp() throws Exception {
		timeZone = TimeZone.getDefault();
		// Times on screen are then the site's own (GMT+8) times.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
		site = new CartoonSite(Integer.getInteger("http.proxyPort"));
		for (List<?> list : new List<?>[] { FirstFragment.cartoonOne, FirstFragment.listone, FirstFragment.checkListOne,
				SecondFragment.cartoonsTwo, SecondFragment.listTwo, SecondFragment.checkListTwo,
				ThirdFragment.cartoonsThree, ThirdFragment.listThree, ThirdFragment.checkListThree,
				FourthFragment.cartoonsFourth, FourthFragment.listFourth, FourthFragment.checkListFour,
				FifthFragment.cartoonsFifth, FifthFragment.listFifth, FifthFragment.checkListFive,
				SixFragment.cartoonsSix, SixFragment.listSix, SixFragment.checkListSix,
				SevenFragment.cartoonsSeven, SevenFragment.listSeven, SevenFragment.checkListSeven,
				ViewPagerCollection.mAppList }) {
			list.clear();
		}
	}

	@After
	public void stopSite() {
		if (site != null) {
			site.stop();
		}
		TimeZone.setDefault(timeZone);
	}

	/** MainActivity, started the way the launcher starts it. */
	@SuppressWarnings("unchecked")
	protected static MainActivity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.cartoonhouse");
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return (MainActivity) Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the network and the main thread run until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue("gave up waiting", condition.getAsBoolean());
	}

	/** Waits until the list shows this many rows. */
	protected static ListView rows(Activity activity, int listId, int count) throws InterruptedException {
		waitFor(() -> {
			ListView list = activity.findViewById(listId);
			return list != null && list.getChildCount() == count;
		});
		return activity.findViewById(listId);
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Lets the main thread run what a click or a transaction has left it. */
	protected static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
