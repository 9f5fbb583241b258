/*
 * Supplies a stable device identifier. Lookup order is the in-memory value, then the "uuid"
 * preference, then a hidden file on external storage. If none holds a value, it generates an MD5
 * of a random UUID and stores it in both places. The file lets the id survive cleared preferences,
 * and a value read from the file is copied back into preferences.
 */
package com.valtatia.customer.util;

import android.content.Context;
import android.os.Environment;

import com.valtatia.customer.preference.PreferenceStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;

public class UuidManager {
	private static UuidManager instance;

	private PreferenceStore prefs;
	private File storageFile;
	private String uuid;

	private UuidManager(Context ctx) {
		prefs = PreferenceStore.getInstance(ctx);
		uuid = prefs.getString("uuid");
		initStorageFile();
	}

	public static UuidManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new UuidManager(ctx);
		}

		return instance;
	}

	private void saveUuid() {
		this.prefs.setValue("uuid", this.uuid);
	}

	private void writeUuidToFile() {
		if (this.storageFile == null) {
			return;
		}

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(this.storageFile);
			fos.write(this.uuid.getBytes());
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void initStorageFile() {
		// The file is used only when external storage is mounted. Otherwise storageFile stays
		// null, and the read and write methods return early.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.systemcache";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			storageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/.systemcache/device.txt");
			if (!storageFile.exists()) {
				try {
					storageFile.createNewFile();
				} catch (IOException e) {
				}
			}
		}
	}

	private String readUuidFromFile() {
		if (this.storageFile == null) {
			return null;
		}

		String _uuid = null;
		FileInputStream fos;
		try {
			fos = new FileInputStream(this.storageFile);
			// available() sizes the buffer so the whole small file is read in one call.
			byte[] buffer = new byte[fos.available()];
			fos.read(buffer);
			String content = EncodingUtils.getString(buffer, "UTF-8");
			fos.close();
			// A blank file counts as no stored id, which leads getUuid to generate a new one.
			if (!StringUtil.isBlank(content)) {
				_uuid = content;
			}
		} catch (IOException e) {
		}

		return _uuid;
	}

	/**
	 * The preference value wins. The file is read only when the preference is blank, and a new id
	 * is generated only when the file has none.
	 */
	public String getUuid() {
		if (StringUtil.isBlank(this.uuid)) {
			this.uuid = this.readUuidFromFile();

			if (this.uuid == null) {
				// md5 already returns 32 lowercase hex characters, so this lowercasing leaves the
				// value unchanged.
				this.uuid = HashUtil.md5(UUID.randomUUID().toString()).toLowerCase();

				this.saveUuid();
				this.writeUuidToFile();
			} else {
				this.saveUuid();
			}
		}

		return this.uuid;
	}
}
