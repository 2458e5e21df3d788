/*
 * Passes if GameActivity can be built and run through setup without throwing.
 */
package com.dalnera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: run by name (README).
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Robolectric.buildActivity(GameActivity.class).setup();
	}
}
