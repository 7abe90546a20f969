/*
 * Static helpers over one private preferences file named by NAME. Each call fetches the
 * SharedPreferences again from the given Context. Both writers use commit, which is synchronous,
 * so the value is stored by the time they return.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * All values live in one preferences file. getString gives "" for an unset key, never null.
 */
public class SharedPreferenceUtil {
	private static final String NAME = "weiyumini";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return get(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}

	/**
	 * Gives a copy of the stored set, so a caller may add to it and put it back; def when unset.
	 */
	public static Set<String> getSet(Context context, String key, Set<String> def) {
		Set<String> set = get(context).getStringSet(key, null);
		// A stored empty set gives an empty copy, not def; def is returned only when the key is
		// absent.
		return set == null ? def : new HashSet<String>(set);
	}

	public static void putSet(Context context, String key, Set<String> value) {
		get(context).edit().putStringSet(key, value).commit();
	}
}
