/*
 * Stand-in for the Umeng update service's listener (not served by a registry).
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
