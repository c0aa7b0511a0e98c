// Stand-in for the Basic4Android runtime (no registry serves it): files, and the app's assets.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;

public class File {
	private static final String assets = "AssetsDir";

	public String getDirAssets() {
		return assets;
	}

	public InputStream OpenInput(String dir, String fileName) throws IOException {
		return dir.equals(assets) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
	}
}
