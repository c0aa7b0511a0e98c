// Stand-in for the Basic4Android runtime (no registry serves it): a button.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
