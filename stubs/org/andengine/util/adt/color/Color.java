// AndEngine stand-in.
package org.andengine.util.adt.color;

public class Color {

	/**
	 * It holds no channel values here.
	 */
	public static final Color BLACK = new Color();
}
