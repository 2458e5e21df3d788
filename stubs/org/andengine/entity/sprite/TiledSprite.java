// AndEngine stand-in.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {

	public TiledSprite(float pX, float pY, TextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Empty here, while AndEngine switches the drawn tile.
	 */
	public void setCurrentTileIndex(int pCurrentTileIndex) {
	}
}
