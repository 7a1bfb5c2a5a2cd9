/*
 * Robolectric tests that check the generated resource class against the app's packaged resources.
 * They check that resource ids map back to their names, and that the manifest points at the
 * expected label, icon, theme and meta-data. They also check that the ad layouts inflate to the
 * expected widget types and that styled attributes and theme flags read back. Every test reads
 * through the one application object the runner supplies, and no test depends on another's order.
 */
package com.fensator.impossible.tracks.stunts.racing;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.*;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void everyNumberFindsItsResource() throws Exception {
		// Styleable fields hold attribute arrays and indices, not resource ids, so they are
		// skipped. For other fields, a name such as "pkg:style/Theme.IAPTheme" yields
		// "style/Theme_IAPTheme", matching the field name.
		for (var type : R.class.getClasses())
			if (type != R.styleable.class)
				for (var f : type.getFields())
					assertEquals(type.getSimpleName() + "/" + f.getName(), app.getResources().getResourceName(f.getInt(null)).split(":")[1].replace('.', '_'));
	}

	@Test
	public void identity() throws Exception {
		var info = app.getPackageManager().getApplicationInfo(app.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
		assertEquals(R.string.app_name, info.labelRes);
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.style.UnityThemeSelector, info.theme);
		assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
	}

	/**
	 * The layout is inflated with no parent. A missing id yields null, so the instanceof checks
	 * fail instead of throwing.
	 */
	private View inflate(int layout, int id) {
		return View.inflate(app, layout, null).findViewById(id);
	}

	@Test
	public void videoScreensAndButtons() {
		assertTrue(inflate(R.layout.unityads_view_video_play, R.id.unityAdsVideoView) instanceof VideoView);
		TextView length = inflate(R.layout.unityads_view_video_play, R.id.unityAdsVideoCountDown).findViewById(R.id.unityAdsVideoTimeLeftText);
		assertEquals(app.getString(R.string.unityads_default_video_length_text), length.getText());
		// Inflated only so that a broken layout throws.
		View.inflate(app, R.layout.unityads_view_video_paused, null);
		assertTrue(inflate(R.layout.unityads_button_pause, R.id.unityAdsPauseButton) instanceof ImageButton);
		assertTrue(inflate(R.layout.unityads_button_audio_toggle, R.id.unityAdsMuteButtonSpeakerWaves) instanceof ImageView);
	}

	@Test
	public void adViewAttributes() {
		var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
		assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
		assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
	}

	private boolean sets(int style, int flag) {
		// The single-element array makes index 0 the flag. The false default makes an unset flag
		// fail.
		return app.obtainStyledAttributes(style, new int[] { flag }).getBoolean(0, false);
	}

	@Test
	public void themes() {
		assertTrue(sets(R.style.UnityThemeSelector, android.R.attr.windowFullscreen));
		assertTrue(sets(R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent));
	}

	@Test
	public void plainStrings() {
		// Walks every integer id from s1 to s6, so it relies on those ids being consecutive.
		for (int s = R.string.s1; s <= R.string.s6; s++)
			assertEquals("", app.getString(s));
	}
}
