/*
 * Drives the feedback page under Robolectric: each test fills in content and a fixed contact,
 * clicks submit, waits for the expected toast, then checks what the shared site stored.
 */
package com.example.cartoonhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evlavel.activity.SuggestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SuggestTest extends AppRun {
	private static void send(SuggestActivity page, String content, String expectedToast) throws InterruptedException {
		// Cleared first so that the wait below can't be satisfied by a toast left from an earlier
		// send.
		ShadowToast.reset();
		((EditText) page.findViewById(R.id.mContent)).setText(content);
		((EditText) page.findViewById(R.id.mMail)).setText("fan@example.com");
		page.findViewById(R.id.mSubmit).performClick();
		// Submission is answered asynchronously, so the test polls for the toast rather than
		// asserting right after the click.
		waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void feedbackIsTakenOnceThenRefusedAsRepeated() throws Exception {
		SuggestActivity page = Robolectric.buildActivity(SuggestActivity.class).setup().get();
		send(page, "希望加上周末的动画", "提交成功！");
		assertEquals("[fan@example.com: 希望加上周末的动画]", site.feedback.toString());
		// Same contact again within the site's repeat window gets code 2, so nothing new is
		// stored.
		send(page, "再说一次", "亲！不能连续评论哦，请休息下吧！");
		assertEquals(1, site.feedback.size());
	}

	@Test
	public void siteDownFails() throws Exception {
		site.stop();
		site = null;
		send(Robolectric.buildActivity(SuggestActivity.class).setup().get(), "你好", "提交失败！");
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		send(Robolectric.buildActivity(SuggestActivity.class).setup().get(), "", "请输入您的反馈意见");
		// Lets any pending request land before asserting that nothing reached the site.
		settle();
		assertTrue(site.feedback.isEmpty());
	}
}
