// AndEngine stand-in.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class Music {

	private boolean mPlaying;

	public Music(Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		// Only sets a flag; AndEngine plays sound.
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}
}
