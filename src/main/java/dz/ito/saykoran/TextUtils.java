/*
 * Looks up a theme attribute that points to a style and returns that style's text size in pixels,
 * or -1 when the style has none.
 */
package dz.ito.saykoran;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

public final class TextUtils 
{
	
	public static float getFontSize(Context c, int fontSizeAttr) {
		TypedValue tv = new TypedValue();
		c.getTheme().resolveAttribute(fontSizeAttr, tv, true);
		int[] textSizeAttr = new int[] {android.R.attr.textSize};
		TypedArray a = c.obtainStyledAttributes(tv.data, textSizeAttr);
		// The int pixel size is widened to float.
		float textSize = a.getDimensionPixelSize(0, -1);
		a.recycle();
		return textSize;
	}

}
