/*
 * setMyRingtone turns a file into a MediaStore ringtone row and then points the default ringtone
 * at that row. The row is built differently by SDK level. Any exception in either branch returns
 * before the default is touched.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class RingingUtil {

	/**
	 * Registers file with the MediaStore as a ringtone and makes it the phone's default ringtone.
	 * Up to Android 9 the entry points at file itself; from Android 10 the MediaStore keeps the
	 * file under Ringtones, so the tune is written into the new entry.
	 */
	public void setMyRingtone(Context context, File file) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		// The MIME type is always WAV, whatever the file holds.
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		ContentResolver resolver = context.getContentResolver();
		Uri table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Uri uri;
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
				// Deleting any row with the same path first stops repeated calls for one file from
				// stacking duplicate rows.
				resolver.delete(table, MediaStore.MediaColumns.DATA + "=?", new String[] { file.getAbsolutePath() });
				uri = resolver.insert(table, values);
			} else {
				values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
				values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
				uri = resolver.insert(table, values);
				InputStream is = new FileInputStream(file);
				OutputStream os = resolver.openOutputStream(uri);
				byte[] buffer = new byte[8192];
				// read returns -1 at end of file, so the loop copies in chunks; a 16044-byte tune
				// goes out as 8192 bytes, then 7852.
				for (int n; (n = is.read(buffer)) != -1;) {
					os.write(buffer, 0, n);
				}
				os.close();
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Reached only when no exception was thrown, so a failed insert or copy leaves the
		// previous default ringtone in place.
		RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
	}
}
