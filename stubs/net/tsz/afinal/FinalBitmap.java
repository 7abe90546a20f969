/*
 * Stand-in for the afinal library's FinalBitmap (not served by a registry): the two calls the app
 * makes, handed on to Universal Image Loader.
 */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;

public class FinalBitmap {
	private final ImageLoader loader = ImageLoader.getInstance();

	private FinalBitmap(Context context, String cacheDir) {
		if (!loader.isInited()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).build();
			loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.diskCache(new UnlimitedDiskCache(new File(cacheDir)))
					.defaultDisplayImageOptions(options).build());
		}
	}

	public static FinalBitmap create(Context context, String cacheDir) {
		return new FinalBitmap(context, cacheDir);
	}

	public void display(ImageView imageView, String url, int width, int height) {
		loader.displayImage(url, imageView, new ImageSize(width, height));
	}
}
