/*
 * Holds one shared instance with the engine, activity, camera, textures, font, sounds and
 * cross-scene flags, reached through getInstance. prepareManager must run first, because
 * loadStoreResources opens assets through the stored activity; GameActivity calls both in
 * onCreateResources. Other classes write the public fields directly, such as gameScene in
 * onCreateScene.
 */
package com.dalnera.manager;

import android.graphics.Typeface;

import com.dalnera.GameActivity;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.StoreScene;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager {

	/**
	 * Created when the class loads and never replaced.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	public GameActivity activity;
	public BoundCamera camera;
	public VertexBufferObjectManager vbom;

	public TextureRegion load_screen_region, storeIcons, buyButton,
			cancelbutton_region;
	public Font fontSmall;
	public Music music, bossFightSound, bubble_sound;

	public boolean storeOpened, gameFinishedInApp, isBossFight,
			isThirdPartyStoreVersion;
	public StoreScene storeScene;
	public GameScene gameScene;

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	public static void prepareManager(Engine engine, GameActivity activity,
			BoundCamera camera, VertexBufferObjectManager vbom) {
		// Overwrites earlier values, so a newly created activity replaces the previous one here.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	/**
	 * Throws IOException when an asset is missing; fields loaded before that point keep their new
	 * values.
	 */
	public void loadStoreResources() throws IOException {
		load_screen_region = new TextureRegion(activity, "gfx/store_background.png");
		storeIcons = new TextureRegion(activity, "gfx/store_icons.png");
		buyButton = new TextureRegion(activity, "gfx/buy_button.png");
		cancelbutton_region = new TextureRegion(activity, "gfx/cancel_button.png");
		fontSmall = new Font(Typeface.DEFAULT_BOLD, 40);
		bubble_sound = new Music(activity, "sfx/bubble_sound.ogg");
		music = new Music(activity, "mfx/game_music.ogg");
	}
}
