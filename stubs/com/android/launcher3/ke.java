// Stand-in for the host launcher, which is not part of this project (see README.md).
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host launcher's icon utilities: icons are drawn at the size last set.
 */
public class ke {

    private static int iconSize;

    public static void a(int size) {
        iconSize = size;
    }

    public static Drawable a(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(null, bitmap);
        drawable.setBounds(0, 0, iconSize, iconSize);
        return drawable;
    }
}
