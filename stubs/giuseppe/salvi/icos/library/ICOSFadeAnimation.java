// Stand-in for the ICOS fade library (no registry serves it): fades a view in or out.
package giuseppe.salvi.icos.library;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anywheresoftware.b4a.BA;

public class ICOSFadeAnimation {
	private Animation animation;

	public void FadeIn(BA ba, String eventName, long duration) {
		animation = fade(0, 1, duration);
	}

	public void FadeOut(BA ba, String eventName, long duration) {
		animation = fade(1, 0, duration);
	}

	public void StartAnim(View view) {
		view.startAnimation(animation);
	}

	private static Animation fade(float from, float to, long duration) {
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		return animation;
	}
}
