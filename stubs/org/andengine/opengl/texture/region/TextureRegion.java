// AndEngine stand-in.
package org.andengine.opengl.texture.region;

import android.content.Context;

import java.io.IOException;

public class TextureRegion {

	/**
	 * This only checks that the asset opens.
	 */
	public TextureRegion(Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}
}
