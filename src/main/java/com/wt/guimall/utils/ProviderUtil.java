package com.wt.guimall.utils;

import android.content.Context;

/** The authority of the app's FileProvider (declared in the manifest). */
public class ProviderUtil {

    public static String getFileProviderName(Context context) {
        // This must equal the FileProvider authority in the manifest: the package name plus
        // ".fileprovider".
        return context.getPackageName() + ".fileprovider";
    }
}
