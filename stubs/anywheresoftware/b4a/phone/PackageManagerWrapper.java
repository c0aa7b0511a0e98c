// Stand-in for the Basic4Android phone library (no registry serves it): installed packages.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager.NameNotFoundException;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
	public String GetVersionName(String packageName) throws NameNotFoundException {
		return BA.applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
	}
}
