// AndEngine stand-in.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends Activity {

	protected Engine mEngine;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The Engine is built directly, without the engine options AndEngine asks for first.
		mEngine = new Engine();
		try {
			onCreateResources();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		mEngine.setScene(onCreateScene());
	}

	protected abstract void onCreateResources() throws IOException;

	protected abstract Scene onCreateScene();
}
