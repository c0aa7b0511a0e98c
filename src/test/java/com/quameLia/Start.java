/*
 * Holds launch and menu, the two helpers that MainTest runs every test through, plus one test that
 * walks the decor view and prints what is visible. Both helpers work on the same activity
 * instance.
 */
package com.quameLia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches com.quameLia.main under Robolectric as the launcher would, lets the posted
 * layout check, the splash and its waits run, and prints what the screen then shows. The test
 * command does not run it; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Launches main as the launcher does and runs the main thread until its create is done. */
	static ActivityController<main> launch() {
		// A launcher intent, so the activity sees the same action and category as when it is
		// started from the home screen.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start, resume and becoming visible.
		ActivityController<main> controller = Robolectric.buildActivity(main.class, intent).setup();
		// Advances the main looper's clock by 50 ms and runs the messages due by then. Anything
		// posted for later stays queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return controller;
	}

	/** The options menu, as Android builds it when the user opens it. */
	static Menu menu(main activity) {
		// MainTest casts the returned menu to RoboMenu so it can click items by title.
		activity.onCreateOptionsMenu(new org.robolectric.fakes.RoboMenu(activity));
		return shadowOf(activity).getOptionsMenu();
	}

	@Test
	public void start() {
		main activity = launch().get();
		print(activity.getWindow().getDecorView());
		Menu menu = menu(activity);
		for (int i = 0; i < menu.size(); i++)
			System.out.println("menu: " + menu.getItem(i).getTitle());
	}

	private static void print(View view) {
		// A hidden view is skipped together with all its children.
		if (!view.isShown())
			return;
		// WebView is tested first because it is also a ViewGroup, so its children are not walked.
		// Buttons are TextViews, so their labels print too.
		if (view instanceof WebView)
			System.out.println("web page: " + ((WebView) view).getUrl());
		else if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
