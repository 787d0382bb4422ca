package com.ixtalor.qingkcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.*;

import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.mvc.login.*;
import com.ixtalor.qingkcloud.mvc.newsblog.NewsBlogDetailActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static final String PAGE = "http://127.0.0.1:8765/news/page?id=1";

	@Before
	public void startServer() throws Exception {
		// main starts the server only when none is running, so calling it before every test reuses
		// the same one.
		ApiServer.main(null);
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Fails after 999 checks, about 999 × 9 ms of real sleep; sleeping lets the OkHttp thread
		// finish, while idleFor runs the callbacks it posted.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue(i < 999);
			Thread.sleep(9);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9));
		}
	}

	/**
	 * Returns the activity so that a click can be chained into further lookups.
	 */
	static Activity click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return activity;
	}

	/**
	 * findViewById infers TextView here, which also covers the EditText fields.
	 */
	static TextView text(Activity activity, int id) {
		return activity.findViewById(id);
	}

	/** 只有这个测试用 Picasso：测试之间其后台线程被结束 */
	@Test
	public void registLoginAndFindPassword() throws Exception {
		Activity login = Robolectric.setupActivity(LoginActivity.class);
		// The intent started by the register link is captured and used to build RegistActivity,
		// since Robolectric does not launch it itself.
		Activity regist = Robolectric.buildActivity(RegistActivity.class, shadowOf(click(login, R.id.login_regist)).getNextStartedActivity()).setup().get();
		// initData requested the verification image; a drawable appearing means the loader
		// finished.
		waitFor(() -> ((ImageView) regist.findViewById(R.id.regist_random_img)).getDrawable() != null);
		text(regist, R.id.regist_name).setText("carol");
		text(regist, R.id.regist_password).setText("secret");
		// Reads the code the server stored under this device's udid, the same uid the app sent.
		text(regist, R.id.regist_random_code).setText(ApiServer.codes.get(AppContext.uid()));
		click(regist, R.id.regist_submit);
		// A successful registration is expected to finish both the register screen and the earlier
		// login screen.
		waitFor(() -> regist.isFinishing() && login.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("carol", login.getSharedPreferences("qingkcloud", 0).getString("user_customerName", null));
		Activity again = Robolectric.setupActivity(LoginActivity.class);
		text(again, R.id.login_name).setText("carol");
		// With no password typed the login is rejected, and the submit button becoming enabled
		// again marks that the reply was handled.
		waitFor(click(again, R.id.login_submit).findViewById(R.id.login_submit)::isEnabled);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		text(again, R.id.login_password).setText("secret");
		// With the right password, the login screen finishes.
		waitFor(click(again, R.id.login_submit)::isFinishing);
		Activity wrong = Robolectric.buildActivity(RegistActivity.class, shadowOf(click(again, R.id.login_regist)).getNextStartedActivity()).setup().get();
		// No code is typed, so it never matches the stored one; the reply is a code error, and the
		// submit button becomes clickable again.
		waitFor(click(wrong, R.id.regist_submit).findViewById(R.id.regist_submit)::isClickable);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		Activity find = Robolectric.setupActivity(FindPasswordActivity.class);
		// Password recovery is only checked for loading its image.
		waitFor(() -> ((ImageView) find.findViewById(R.id.find_pass_random_img)).getDrawable() != null);
	}

	@Test
	public void newsPage() throws Exception {
		// create() alone runs onCreate, which requests the detail for newsID 1; share is clicked
		// at once, before that reply arrives.
		Activity news = click(Robolectric.buildActivity(NewsBlogDetailActivity.class, new Intent().putExtra("newsID", "1")).create().get(), R.id.toolbar_share);
		WebView webView = news.findViewById(R.id.newsblog_content);
		// Waits until the detail reply made the web view load the page URL.
		waitFor(() -> PAGE.equals(shadowOf(webView).getLastLoadedUrl()));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		click(news, R.id.toolbar_share);
		app.getLatestPopupWindow().getContentView().performClick();
		// The chooser intent wraps the send intent in EXTRA_INTENT.
		Intent send = shadowOf(news).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text must end with the page URL plus the shareSource parameter.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(PAGE + "&shareSource=exampleapp"));
		click(news, R.id.toolbar_share).onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// With the popup open, Back only dismisses it and leaves the activity running.
		assertFalse(app.getLatestPopupWindow().isShowing() || news.isFinishing());
		shadowOf(webView).pushEntryToHistory("a");
		shadowOf(webView).pushEntryToHistory("b");
		// With web history present, the toolbar's first touchable goes back in the web view
		// instead of closing.
		news.findViewById(R.id.toolbar).getTouchables().get(0).performClick();
		assertEquals("a", webView.getUrl());
		news.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// The next Back is expected to finish the activity.
		assertTrue(news.isFinishing());
	}
}
