package com.renbevel.library.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * Copies the stream into file (folders made as needed) and closes the stream.
	 */
	public static void writeFile(File file, InputStream in) throws IOException {
		// The mkdirs result is not checked: an existing folder returns false, and a real failure
		// shows when the file opens.
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Both streams are closed even when a read or write throws, so the caller must not
			// reuse in.
			out.close();
			in.close();
		}
	}
}
