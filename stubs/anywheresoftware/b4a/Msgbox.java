// Stand-in for the Basic4Android runtime (no registry serves it): the message-box state that an
// activity clears when it pauses. This app shows no message box, so there is none to close.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean closeAll) {
	}
}
