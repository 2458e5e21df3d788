// AndEngine stand-in.
package org.andengine.engine;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	/**
	 * Ignored here; AndEngine renders this scene.
	 */
	public void setScene(Scene pScene) {
	}
}
