// AndEngine stand-in.
package org.andengine.engine.camera;

import org.andengine.entity.scene.Scene;

/**
 * The centre stays fixed here, while AndEngine's Camera lets it move.
 */
public class Camera {

	private final float mCenterX, mCenterY;
	private Scene mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public Scene getHUD() {
		return mHUD;
	}

	public void setHUD(Scene pHUD) {
		mHUD = pHUD;
	}
}
