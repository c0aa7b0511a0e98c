// Stand-in for the Basic4Android runtime (no registry serves it): a panel that loads layouts.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	/**
	 * Adds the views of res/layout/(name in lower case) to this panel. Each view that the layout
	 * names is bound to the activity's field of that name with an underscore, and its clicks raise
	 * "(name)_click" where the activity has that sub.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		Context context = getObject().getContext();
		// This stub looks the name up as an Android layout resource, unlike Basic4Android, whose
		// LoadLayout loads a designer .bal file.
		int id = context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", context.getPackageName());
		View root = LayoutInflater.from(context).inflate(id, getObject(), false);
		getObject().addView(root);
		bind(root, ba);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void bind(View view, BA ba) throws Exception {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId());
			try {
				Field field = ba.activity.getClass().getField("_" + name);
				ViewWrapper wrapper = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
				wrapper.setObject(view);
				field.set(ba.activity, wrapper);
			} catch (NoSuchFieldException e) {
				// A view that the activity does not name stays unbound.
			}
			if (ba.subExists(name + "_click"))
				view.setOnClickListener(v -> ba.raiseEvent(v, name + "_click"));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
	}
}
