// Stand-in for the Basic4Android runtime (no registry serves it): dates and times.
package anywheresoftware.b4a.keywords;

public class DateTime {
	/** The wall clock in milliseconds. */
	public long getNow() {
		return System.currentTimeMillis();
	}
}
