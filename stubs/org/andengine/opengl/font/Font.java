// AndEngine stand-in.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {

	/**
	 * Both arguments are ignored, and no texture is built.
	 */
	public Font(Typeface pTypeface, float pSize) {
	}
}
