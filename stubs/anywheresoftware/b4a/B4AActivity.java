// Stand-in for the Basic4Android runtime (no registry serves it): what an activity offers the runtime.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
