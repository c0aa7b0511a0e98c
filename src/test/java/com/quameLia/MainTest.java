/*
 * Plays the quiz through the activity main as a user would. Each test launches it with
 * Start.launch, clicks the views that main's wrapper fields hold, and reads back label text and
 * visibility. The helpers row and answer read the jbpqdata.csv asset themselves to tell which of
 * the three buttons is right, so no test takes the answer from the activity. Fields such as
 * isFirst, _curview and _impic are static on main, so they are read from the class and keep their
 * values across launches within one test.
 */
package com.quameLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/** What a user does with the app, run through main as Robolectric starts it (see Start). */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Reads the label's text as a String. It throws a NullPointerException when the wrapper holds
	 * no view.
	 */
	private static String text(ViewWrapper<? extends TextView> label) {
		return label.getObject().getText().toString();
	}

	/**
	 * A wrapper with no view counts as not shown, so an unloaded panel fails an assertion instead
	 * of throwing. isShown is also false while any ancestor is hidden.
	 */
	private static boolean shown(ViewWrapper<?> view) {
		return view.getObject() != null && view.getObject().isShown();
	}

	/**
	 * The start screen that first launch, relaunch and return from About must all leave on screen.
	 */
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
		// isFirst is static, so it is set before launching to make this launch take the
		// first-create path, whatever an earlier test left in it.
		main.isFirst = true;
		main activity = Start.launch().get();
		// The apple view holds an animation, but the splash panel is already hidden, because
		// launch has run the main looper for 50 ms.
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
		// Both events of a real back press are sent, down then up.
		first.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		first.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(first.get().isFinishing());
		// The old activity is taken through pause, stop and destroy, so the next launch builds a
		// new one in the same process, where main's statics keep their values.
		first.pause().stop().destroy();
		main activity = Start.launch().get();
		// The new activity's splash wrapper holds no view, so no splash layout was loaded on this
		// second create.
		assertNull(activity._splashpanel.getObject());
		assertStartScreen(activity);
	}

	@Test
	public void pauseHoldsClicksBackUntilResume() {
		ActivityController<main> controller = Start.launch();
		// While the activity is paused, BA.raiseEvent2 drops click events, so this click leaves
		// _curview at 1.
		controller.pause();
		controller.get()._startbut.getObject().performClick();
		assertEquals(1, main._curview);
		controller.resume();
		// Runs the messages queued on the main looper during resume before the next click.
		shadowOf(Looper.getMainLooper()).idle();
		controller.get()._startbut.getObject().performClick();
		// After resume the same button's click is handled, and _curview moves from 1 to 2.
		assertEquals(2, main._curview);
	}

	// Play the quiz

	/** The CSV row of the question that the screen shows, with its 1-based row number at the end. */
	private static String[] row(main activity) throws Exception {
		// Scans the asset from the top on each call. The loop has no end test, so a question
		// missing from the file ends in a NullPointerException once readLine returns null.
		try (BufferedReader csv = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open("jbpqdata.csv"), StandardCharsets.UTF_8))) {
			// number counts lines from 1, so a match on the third line returns "3" as the sixth
			// field.
			for (int number = 1;; number++) {
				// split takes a regex, hence the escaped pipe. Field 0 is the question, fields 1
				// to 3 are the answers, and field 4 gives the position of the right one.
				String[] row = csv.readLine().split("\\|");
				if (row[0].equals(text(activity._lblactualquestion)))
					return new String[] { row[0], row[1], row[2], row[3], row[4], String.valueOf(number) };
			}
		}
	}

	private static ButtonWrapper[] buttons(main activity) {
		return new ButtonWrapper[] { activity._anbut1, activity._anbut2, activity._anbut3 };
	}

	/** Clicks the button that shows the CSV's right answer, or a button that shows another. */
	private static void answer(main activity, boolean right) throws Exception {
		String[] row = row(activity);
		// Field 4 names the answer column, 1 to 3, and the CSV writes '~' where the buttons show
		// '£'. For example, a row Q|~5|~10|~20|1 gives "£5".
		String rightAnswer = row[Integer.parseInt(row[4])].replace('~', '£');
		for (ButtonWrapper button : buttons(activity))
			if (text(button).equals(rightAnswer) == right) {
				button.getObject().performClick();
				return;
			}
		// Reached when no button fits, for example when no button shows the CSV's right answer.
		throw new AssertionError("no button for " + right + " in " + String.join("|", row));
	}

	/**
	 * Launches main and clicks Start, which leaves question 1 of a round on screen.
	 */
	private static main startQuiz() {
		main activity = Start.launch().get();
		activity._startbut.getObject().performClick();
		return activity;
	}

	@Test
	public void startShowsFirstQuestionWithAnswersAndPicture() throws Exception {
		main activity = startQuiz();
		assertTrue(shown(activity._questionpanel));
		assertEquals("Question 1 of 10", text(activity._lblquestion1));
		assertEquals("0 answered correctly", text(activity._lblscore));
		String[] row = row(activity);
		Set<String> answers = new HashSet<>();
		for (ButtonWrapper button : buttons(activity))
			answers.add(text(button));
		// The buttons may show the answers in any order, so sets are compared. Set.of throws if
		// two of the CSV's answers are equal.
		assertEquals(Set.of(row[1], row[2], row[3]), answers);
		// _impic holds the question's 1-based CSV line number as a string.
		assertEquals(row[5], main._impic);
		assertTrue(activity._pictureholder.getObject().getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void rightAnswerScoresWrongDoesNotBothMoveOn() throws Exception {
		main activity = startQuiz();
		answer(activity, true);
		assertEquals("Question 2 of 10", text(activity._lblquestion1));
		assertEquals("1 answered correctly", text(activity._lblscore));
		// A wrong answer still advances the counter but leaves the score at 1.
		answer(activity, false);
		assertEquals("Question 3 of 10", text(activity._lblquestion1));
		assertEquals("1 answered correctly", text(activity._lblscore));
	}

	/** Plays a round of ten with the given number of right answers; returns the questions asked. */
	private static Set<String> playRound(main activity, int right) throws Exception {
		// The set keeps each question text once, so its size counts distinct questions.
		Set<String> asked = new HashSet<>();
		for (int i = 0; i < 10; i++) {
			asked.add(text(activity._lblactualquestion));
			// Answers the first right questions correctly and the rest wrongly. With right 7,
			// questions 1 to 7 are answered right and 8 to 10 wrong.
			answer(activity, i < right);
		}
		assertTrue(shown(activity._donepanel));
		assertEquals("You scored " + right + " out of 10", text(activity._donelabel));
		return asked;
	}

	@Test
	public void verdictFollowsTheScore() throws Exception {
		main activity = startQuiz();
		String[] verdicts = { "You know nothing!", "Not exactly our finest hour.", "Not exactly our finest hour.",
				"One rises to meet a challenge.", "One rises to meet a challenge.", "Ready to save the world again?" };
		// The scores sit at both ends of each band that the verdicts expect: 0, 1 to 5, 6 to 9 and
		// 10.
		int[] scores = { 0, 1, 5, 6, 9, 10 };
		for (int i = 0; i < scores.length; i++) {
			// The done button starts each later round. The first round needs no click, because
			// startQuiz already began it.
			if (i > 0)
				activity._donebut.getObject().performClick();
			playRound(activity, scores[i]);
			assertEquals(verdicts[i], text(activity._resultlabel));
		}
	}

	@Test
	public void playAgainAsksAllEightyThenReshufflesAndRightButtonStillScores() throws Exception {
		main activity = startQuiz();
		Set<String> asked = new HashSet<>();
		// Eight rounds of ten cover all 80 questions only if no question repeats, which the size
		// check below confirms.
		for (int round = 0; round < 8; round++) {
			asked.addAll(playRound(activity, 10));
			activity._donebut.getObject().performClick();
			assertEquals("0 answered correctly", text(activity._lblscore));
		}
		assertEquals(80, asked.size());
		// A ninth round, played after every question has been asked, must still score 10 out of 10
		// by the CSV's answers.
		playRound(activity, 10);
	}

	// The menu, About, Exit and the web site

	private static void menu(main activity, String title) {
		((RoboMenu) Start.menu(activity)).findMenuItem(title).click();
	}

	@Test
	public void aboutFromStartScreenAndBack() {
		main activity = Start.launch().get();
		menu(activity, "About");
		assertFalse(shown(activity._startpanel));
		assertTrue(shown(activity._aboutpanel));
		assertEquals("Version 1.0", text(activity._abouttitle2));
		// The about button returns to the screen that About was opened from, here the start
		// screen.
		activity._aboutbut.getObject().performClick();
		assertFalse(shown(activity._aboutpanel));
		assertStartScreen(activity);
	}

	@Test
	public void aboutFromQuestionKeepsQuestionAndCountersAndRightButton() throws Exception {
		main activity = startQuiz();
		answer(activity, true);
		// i counts the questions answered so far. At i = 1 the screen must show question 2 with 1
		// right, and the answer given at i = 9 is the tenth, which ends the round.
		for (int i = 1; i < 10; i++) {
			String question = text(activity._lblactualquestion);
			menu(activity, "About");
			assertFalse(shown(activity._questionpanel));
			activity._aboutbut.getObject().performClick();
			// Coming back from About keeps the same question, counter and score.
			assertEquals(question, text(activity._lblactualquestion));
			assertEquals("Question " + (i + 1) + " of 10", text(activity._lblquestion1));
			assertEquals(i + " answered correctly", text(activity._lblscore));
			answer(activity, true);
		}
		assertEquals("You scored 10 out of 10", text(activity._donelabel));
	}

	@Test
	public void aboutFromDoneScreenShowsFinalScore() throws Exception {
		main activity = startQuiz();
		playRound(activity, 7);
		menu(activity, "About");
		assertFalse(shown(activity._donepanel));
		activity._aboutbut.getObject().performClick();
		assertTrue(shown(activity._donepanel));
		// Returning from About writes the done label anew, with this wording instead of "You
		// scored 7 out of 10".
		assertEquals("Your final score is 7 out of 10", text(activity._donelabel));
		assertEquals("One rises to meet a challenge.", text(activity._resultlabel));
	}

	@Test
	public void exitFromMenuAndFromDoneScreenClosesApp() throws Exception {
		// ShadowProcess records each killed pid instead of ending the JVM. Clearing the record
		// first makes wasKilled report only this test's exits.
		ShadowProcess.clearKilledProcesses();
		main activity = Start.launch().get();
		menu(activity, "Exit");
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Cleared again, so the second check sees only the exit from the done screen.
		ShadowProcess.clearKilledProcesses();
		activity = startQuiz();
		playRound(activity, 0);
		// The done screen's end button is found by its resource id and clicked directly.
		activity._donepanel.getObject().findViewById(R.id.endbut).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void webButtonOpensBrowserAtSite() {
		main activity = Start.launch().get();
		menu(activity, "About");
		activity._aboutpanel.getObject().findViewById(R.id.webbut).performClick();
		// Robolectric records started activities instead of opening them, so the browser intent is
		// read back from the shadow.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.quizmaker.example/android"), intent.getData());
	}
}
