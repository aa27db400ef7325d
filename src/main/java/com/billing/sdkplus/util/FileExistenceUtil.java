/*
 * Looks a name up among the entries of the app's assets root; a listing error counts as absent.
 */
package com.billing.sdkplus.util;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

public final class FileExistenceUtil {
	/** 应用 assets 根目录下是否有该文件（如外放渠道文件） */
	public static boolean exists(Context context, String name) {
		try {
			// Only top-level names are listed, so a name containing a subfolder never matches.
			return Arrays.asList(context.getAssets().list("")).contains(name);
		} catch (IOException e) {
			return false;
		}
	}
}
