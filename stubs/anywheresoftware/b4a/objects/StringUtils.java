// Stand-in for the Basic4Android runtime (no registry serves it): reads separated-value files.
package anywheresoftware.b4a.objects;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class StringUtils {
	/** One String[] a non-empty line, split at the separator. */
	public List LoadCSV(String dir, String fileName, char separator) throws IOException {
		List table = new List();
		table.Initialize();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(Common.File.OpenInput(dir, fileName), StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;)
				if (!line.isEmpty())
					table.getObject().add(line.split(Pattern.quote(String.valueOf(separator)), -1));
		}
		return table;
	}
}
