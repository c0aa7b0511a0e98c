package com.quameLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.objects.ViewWrapper;

/** The app's jobs, run through main as Robolectric starts it (see Start). */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private static String text(ViewWrapper<? extends TextView> label) {
		return label.getObject().getText().toString();
	}

	private static boolean shown(ViewWrapper<?> view) {
		return view.getObject() != null && view.getObject().isShown();
	}

	private static void assertStartScreen(main activity) {
		assertTrue(shown(activity._startpanel));
		assertTrue(text(activity._startlabel).startsWith("This multiple choice quiz has 80 questions in total"));
		assertTrue(text(activity._startlabel).contains("play 8 times"));
		assertEquals("Version 1.0", text(activity._verlbl));
		assertEquals("file:///android_asset/bondpic.html", activity._webview1.getObject().getUrl());
	}

	// Start

	@Test
	public void firstCreateShowsSplashThenStartScreenAndMenu() {
		main.isFirst = true;
		main activity = Start.launch().get();
		assertTrue(activity._oooapple.getObject().getAnimation() != null);
		assertFalse(shown(activity._splashpanel));
		assertStartScreen(activity);
		Menu menu = Start.menu(activity);
		assertEquals(2, menu.size());
		assertEquals("About", menu.getItem(0).getTitle());
		assertEquals("Exit", menu.getItem(1).getTitle());
	}

	@Test
	public void backClosesAndRelaunchSkipsSplash() {
		ActivityController<main> first = Start.launch();
		first.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		first.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(first.get().isFinishing());
		first.pause().stop().destroy();
		main activity = Start.launch().get();
		assertNull(activity._splashpanel.getObject());
		assertStartScreen(activity);
	}

	@Test
	public void pauseHoldsClicksBackUntilResume() {
		ActivityController<main> controller = Start.launch();
		controller.pause();
		controller.get()._startbut.getObject().performClick();
		assertEquals(1, main._curview);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		controller.get()._startbut.getObject().performClick();
		assertEquals(2, main._curview);
	}
}
