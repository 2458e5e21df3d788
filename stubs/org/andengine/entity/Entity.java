// AndEngine stand-in.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class Entity {

	private float mX, mY;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<TimerHandler> mUpdateHandlers = new ArrayList<TimerHandler>();

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public Entity() {
		this(0, 0);
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	/**
	 * setScale, setAlpha and setColor keep nothing here; AndEngine stores and draws them.
	 */
	public void setScale(float pScale) {
	}

	public void setAlpha(float pAlpha) {
	}

	public void setColor(Color pColor) {
	}

	public Entity getParent() {
		return mParent;
	}

	public void attachChild(Entity pEntity) {
		// AndEngine throws if the child already has a parent; this stub does not check.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerUpdateHandler(TimerHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(float pSecondsElapsed) {
		for (TimerHandler handler : mUpdateHandlers)
			handler.onUpdate(pSecondsElapsed);
		for (Entity child : mChildren)
			child.onUpdate(pSecondsElapsed);
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}
}
