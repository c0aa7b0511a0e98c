// Stand-in for the Basic4Android runtime (no registry serves it): the keywords that apps call.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.os.SystemClock;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static float Density = 1;
	public static final DateTime DateTime = new DateTime();
	public static final File File = new File();
	private static final Random random = new Random();
	// MessageQueue's head and its next(), looked up once: _wait calls DoEvents in a busy loop.
	private static Field head;
	private static Method next;

	/** A random whole number from min up to max less one. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	/** The sender of the event being handled. */
	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	/** Runs the messages of this thread's queue that are due, then returns. */
	public static void DoEvents() throws Exception {
		if (next == null) {
			head = MessageQueue.class.getDeclaredField("mMessages");
			head.setAccessible(true);
			Method method = MessageQueue.class.getDeclaredMethod("next");
			method.setAccessible(true);
			next = method;
		}
		MessageQueue queue = Looper.myQueue();
		while (true) {
			synchronized (queue) {
				Message first = (Message) head.get(queue);
				// A message with no target is a barrier: what stands behind it waits.
				if (first == null || first.getTarget() == null || first.getWhen() > SystemClock.uptimeMillis())
					return;
			}
			Message message = (Message) next.invoke(queue);
			message.getTarget().dispatchMessage(message);
		}
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws Exception {
		try (InputStream in = File.OpenInput(dir, fileName)) {
			AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
			bitmap.setObject(BitmapFactory.decodeStream(in));
			return bitmap;
		}
	}

	public static void StartActivity(BA ba, Intent intent) {
		ba.activity.startActivity(intent);
	}

	/** Finishes the current activity and ends the app's process. */
	public static void ExitApplication() {
		WeakReference<BA> activityBA = BA.current.activityBA;
		if (activityBA != null && activityBA.get() != null)
			activityBA.get().activity.finish();
		Process.killProcess(Process.myPid());
	}
}
