// Stand-in for the Basic4Android runtime (no registry serves it): a text view.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void setText(Object text) {
		getObject().setText(String.valueOf(text));
	}
}
