/*
 * Stand-in for the Netroid HTTP library, which no registry serves: only what the app calls.
 */
package com.duowan.mobile.netroid.cache;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Response bodies kept as files in one folder, up to maxSize bytes in all. The folder is made
 * only where its parent exists; where it can't be, nothing is kept.
 */
public class DiskCache {
	private final File dir;
	private final int maxSize;

	public DiskCache(File dir, int maxSize) {
		this.dir = dir;
		this.maxSize = maxSize;
	}

	public synchronized byte[] get(String key) {
		try {
			File file = file(key);
			return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public synchronized void put(String key, byte[] body) {
		long used = 0;
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			used += files[i].length();
		}
		if (used + body.length > maxSize || !(dir.isDirectory() || dir.mkdir())) {
			return;
		}
		try {
			Files.write(file(key).toPath(), body);
		} catch (IOException e) {
			// Not kept: the next request fetches it again.
		}
	}

	private File file(String key) {
		return new File(dir, URLEncoder.encode(key, StandardCharsets.UTF_8));
	}
}
