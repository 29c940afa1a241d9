/*
 * Runs the game's single Android activity on AndEngine. onLoadEngine sets up a 480 by 800 portrait
 * engine, onLoadResources loads the splash and prepares the scenes, onLoadScene shows the splash
 * while loadElements loads the remaining textures, font, music and sounds, and onLoadComplete
 * requests the banner and interstitial ads. Loaded assets and shared game state live in public
 * static fields that the scene classes read, so loadElements must finish before a scene uses them.
 * The splash gives way to the menu only after both a 1.5 second timer and the asset load have
 * finished. Static helpers post ad and view work to a shared handler, and back presses are routed
 * by sceneName to the game or menu scene.
 */
package com.zenvivex.trafficracer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvivex.trafficracer.customs.MySprite;
import com.zenvivex.trafficracer.customs.MyTextureRegionFactory;
import com.zenvivex.trafficracer.scenes.GameScene;
import com.zenvivex.trafficracer.scenes.MenuScene;
import com.zenvivex.trafficracer.scenes.SceneManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.Debug;

/**
 * Implements the accelerometer listener so that device tilt reaches accX; the listener is
 * registered in onLoadResources.
 */
public class Main extends GBaseGameActivity implements IAccelerometerListener {

	/**
	 * Region of the splash image, loaded in onLoadResources ahead of every other asset so the
	 * splash scene can be drawn while loadElements runs.
	 */
	private TextureRegion splashRegion;
	/**
	 * Set true by the 1.5 second timer in onLoadScene; the menu is shown only once this is true,
	 * so the splash lasts at least that long even when loading finishes sooner.
	 */
	private boolean loaded;

	/**
	 * Shared camera created in onLoadEngine; it is null until then.
	 */
	public static Camera camera;

	/**
	 * Set true in onLoadEngine when more than two cpuN entries are found; nothing in this class
	 * resets it to false.
	 */
	public static boolean bHighEnd = false;

	/**
	 * Public static ad network switches, for other classes to read.
	 */
	public static boolean admobEnabled = true;
	public static boolean admobInterstitialEnabled = true;
	public static boolean mobilecoreEnabled = false;
	public static boolean startappEnabled = false;

	/**
	 * Counts the entries under /sys/devices/system/cpu whose names are cpu followed by digits, so
	 * cpu0 to cpu3 give 4, while entries such as cpufreq or cpuidle are rejected by the filter. If
	 * the listing fails, listFiles yields null, the length access throws, and the catch returns 1.
	 */
	private int getNumCores() {
		// Private Class to display only CPU devices in the directory listing
		class CpuFilter implements FileFilter {
			@Override
			public boolean accept(File pathname) {
				// Check if filename is "cpu", followed by one or more digits
				if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
					return true;
				}
				return false;
			}
		}

		try {
			// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuFilter());

			// Return the number of cores (virtual CPU devices)
			return files.length;
		} catch (Exception e) {
			// Any failure counts as one core, which leaves bHighEnd false.
			return 1;
		}
	}

	@Override
	public Engine onLoadEngine() {
		// The camera covers a fixed 480 by 800 world, and FillResolutionPolicy stretches it over
		// the whole screen, so scene coordinates stay in this fixed space on every device size.
		camera = new Camera(0, 0, 480, 800);
		// The leading true asks for fullscreen; the orientation is locked to portrait.
		EngineOptions eOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera);
		// A negative Android thread priority raises the update thread above the default priority
		// of 0.
		eOptions.setUpdateThreadPriority(-8);
		
		eOptions.setNeedsMusic(true);
		eOptions.setNeedsSound(true);
		// Touch events are dispatched on the update thread, so touch handlers in the scenes can
		// change entities without racing the engine's own updates.
		eOptions.getTouchOptions().setRunOnUpdateThread(true);

		eOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		// Example: four cpuN entries give 4 > 2, so bHighEnd becomes true; a dual-core device, or
		// a failed listing returning 1, leaves it false.
		if (getNumCores() > 2) {
			bHighEnd = true;
		}

		return new Engine(eOptions);
	}
	
	@Override
	public void onStart() {
		super.onStart();

		// Reports the activity start to Google Analytics, paired with activityStop in onStop.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	@Override
	public void onLoadResources() {

		// Base paths must be set before any factory call, because every asset name after this is
		// relative to them; for example, splash.png resolves to gfx/splash.png.
		MusicFactory.setAssetBasePath("sounds/");
		SoundFactory.setAssetBasePath("sounds/");
		MyTextureRegionFactory.setAssetBasePath("gfx/");
		// This 512 by 1024 atlas holds only the splash, placed at 0,0, so the image must fit
		// within that size.
		BitmapTextureAtlas splashTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splashRegion = MyTextureRegionFactory.createFromAsset(splashTexture,
				this, "splash.png", 0, 0);
		// The splash is uploaded now, ahead of the rest, because onLoadScene draws it right away.
		getEngine().getTextureManager().loadTextures(splashTexture);

		// Starts delivering tilt readings to onAccelerometerChanged.
		enableAccelerometerSensor(this);

		SceneManager.init(this);
		// The static context is assigned before the scene classes load and before loadElements
		// runs, which uses it for the font; shareIt also relies on it.
		context = this;

		// The scene classes are loaded here, before loadElements has filled the static texture
		// regions.
		MenuScene.load(context);
		GameScene.load(context);

	}

	/**
	 * Loads all remaining assets into static fields. Each image gets its own atlas with the image
	 * at 0,0, so an atlas must be at least as large as its image. Every atlas created here must
	 * also appear in the loadTextures call near the end, or its region has no uploaded texture.
	 */
	private void loadElements() {
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// Stroke font of size 36 with antialiasing on, a white fill and a 2 pixel orange stroke,
		// created on the 512 by 512 font atlas and then handed to SceneManager for the scenes'
		// text.
		textFont = FontFactory.createStrokeFromAsset(fontTexture, context,
				"fonts/csmb.ttf", 36, true, Color.WHITE, 2,
				Color.rgb(255, 156, 68));
		SceneManager.loadFont(textFont);

		BitmapTextureAtlas bgTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas stripTexture = new BitmapTextureAtlas(16, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas playerTexture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas flameTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas lightTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas enemy1Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy2Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy3Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy4Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bus1Texture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bus2Texture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bus3Texture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bus4Texture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bus5Texture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bus6Texture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas starTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas person1Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas person2Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person3Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person4Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas person5Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person6Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person7Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas person8Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person9Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person10Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person11Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas person12Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person13Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person14Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas person15Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person16Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person17Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas person18Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas treeTexture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas lampTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas padTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas btnPlayTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnHowToTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnQuitTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOnTexture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOffTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnOkTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPauseTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnResumeTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnRestartTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnMenuTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnShareTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas howToTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bangTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas btnLeaderboardTexture = new BitmapTextureAtlas(512,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnAchievementsTexture = new BitmapTextureAtlas(512,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas titleMenuTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleBestTexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas titleScoreTexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas titleShareTexture = new BitmapTextureAtlas(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas titleBarTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bgRegion = MyTextureRegionFactory.createFromAsset(bgTexture,
				getApplicationContext(), "bg.jpg", 0, 0);
		stripRegion = MyTextureRegionFactory.createFromAsset(stripTexture,
				getApplicationContext(), "strip.png", 0, 0);

		// One Random serves both picks below; each nextInt call is an independent draw.
		Random eventPicker = new Random();
		// nextInt(6) yields 0 to 5, so the switch sees 1 to 6 and every case is covered; for
		// example, a draw of 2 selects case 3 and car3.png. The player car image can therefore
		// differ from one launch to the next.
		switch (eventPicker.nextInt(6) + 1) {
		case 1:
			playerRegion = MyTextureRegionFactory.createFromAsset(
					playerTexture, getApplicationContext(), "cars/car1.png", 0,
					0);
			break;

		case 2:
			playerRegion = MyTextureRegionFactory.createFromAsset(
					playerTexture, getApplicationContext(), "cars/car2.png", 0,
					0);
			break;
		case 3:
			playerRegion = MyTextureRegionFactory.createFromAsset(
					playerTexture, getApplicationContext(), "cars/car3.png", 0,
					0);
			break;
		case 4:
			playerRegion = MyTextureRegionFactory.createFromAsset(
					playerTexture, getApplicationContext(), "cars/car4.png", 0,
					0);
			break;
		case 5:
			playerRegion = MyTextureRegionFactory.createFromAsset(
					playerTexture, getApplicationContext(), "cars/car5.png", 0,
					0);
			break;
		case 6:
			playerRegion = MyTextureRegionFactory.createFromAsset(
					playerTexture, getApplicationContext(), "cars/car6.png", 0,
					0);
			break;
		}

		enemy1Region = MyTextureRegionFactory.createFromAsset(enemy1Texture,
				getApplicationContext(), "enemy1.png", 0, 0);
		enemy2Region = MyTextureRegionFactory.createFromAsset(enemy2Texture,
				getApplicationContext(), "enemy2.png", 0, 0);
		enemy3Region = MyTextureRegionFactory.createFromAsset(enemy3Texture,
				getApplicationContext(), "enemy3.png", 0, 0);
		enemy4Region = MyTextureRegionFactory.createFromAsset(enemy4Texture,
				getApplicationContext(), "enemy4.png", 0, 0);

		bus1Region = MyTextureRegionFactory.createFromAsset(bus1Texture,
				getApplicationContext(), "bus/1.png", 0, 0);
		bus2Region = MyTextureRegionFactory.createFromAsset(bus2Texture,
				getApplicationContext(), "bus/2.png", 0, 0);
		bus3Region = MyTextureRegionFactory.createFromAsset(bus3Texture,
				getApplicationContext(), "bus/3.png", 0, 0);
		bus4Region = MyTextureRegionFactory.createFromAsset(bus4Texture,
				getApplicationContext(), "bus/4.png", 0, 0);
		bus5Region = MyTextureRegionFactory.createFromAsset(bus5Texture,
				getApplicationContext(), "bus/5.png", 0, 0);
		bus6Region = MyTextureRegionFactory.createFromAsset(bus6Texture,
				getApplicationContext(), "bus/6.png", 0, 0);

		person1Region = MyTextureRegionFactory.createFromAsset(person1Texture,
				getApplicationContext(), "person/Person_BlueBlack1.png", 0, 0);
		person2Region = MyTextureRegionFactory.createFromAsset(person2Texture,
				getApplicationContext(), "person/Person_BlueBlack2.png", 0, 0);
		person3Region = MyTextureRegionFactory.createFromAsset(person3Texture,
				getApplicationContext(), "person/Person_BlueBlond1.png", 0, 0);
		person4Region = MyTextureRegionFactory.createFromAsset(person4Texture,
				getApplicationContext(), "person/Person_GreenBlack1.png", 0, 0);
		person5Region = MyTextureRegionFactory.createFromAsset(person5Texture,
				getApplicationContext(), "person/Person_GreenBlack2.png", 0, 0);
		person6Region = MyTextureRegionFactory.createFromAsset(person6Texture,
				getApplicationContext(), "person/Person_GreenBlond1.png", 0, 0);
		person7Region = MyTextureRegionFactory.createFromAsset(person7Texture,
				getApplicationContext(), "person/Person_OrangeBlack1.png", 0, 0);
		person8Region = MyTextureRegionFactory.createFromAsset(person8Texture,
				getApplicationContext(), "person/Person_OrangeBlack2.png", 0, 0);
		person9Region = MyTextureRegionFactory.createFromAsset(person9Texture,
				getApplicationContext(), "person/Person_OrangeBlond1.png", 0, 0);
		person10Region = MyTextureRegionFactory.createFromAsset(
				person10Texture, getApplicationContext(),
				"person/Person_PerpleBlond1.png", 0, 0);
		person11Region = MyTextureRegionFactory.createFromAsset(
				person11Texture, getApplicationContext(),
				"person/Person_PerpleBlond2.png", 0, 0);
		person12Region = MyTextureRegionFactory.createFromAsset(
				person12Texture, getApplicationContext(),
				"person/Person_PurpleBlack1.png", 0, 0);
		person13Region = MyTextureRegionFactory.createFromAsset(
				person13Texture, getApplicationContext(),
				"person/Person_RedBlack1.png", 0, 0);
		person14Region = MyTextureRegionFactory.createFromAsset(
				person14Texture, getApplicationContext(),
				"person/Person_RedBlack2.png", 0, 0);
		person15Region = MyTextureRegionFactory.createFromAsset(
				person15Texture, getApplicationContext(),
				"person/Person_RedBlond1.png", 0, 0);
		person16Region = MyTextureRegionFactory.createFromAsset(
				person16Texture, getApplicationContext(),
				"person/Person_YellowBlack1.png", 0, 0);
		person17Region = MyTextureRegionFactory.createFromAsset(
				person17Texture, getApplicationContext(),
				"person/Person_YellowBlack2.png", 0, 0);
		person18Region = MyTextureRegionFactory.createFromAsset(
				person18Texture, getApplicationContext(),
				"person/Person_YellowBlond1.png", 0, 0);

		// Index i of personList holds person(i+1)Region, in the order added, 18 entries in all;
		// code picking by index must stay within 0 to 17.
		personList = new ArrayList<TextureRegion>();
		personList.add(person1Region);
		personList.add(person2Region);
		personList.add(person3Region);
		personList.add(person4Region);
		personList.add(person5Region);
		personList.add(person6Region);
		personList.add(person7Region);
		personList.add(person8Region);
		personList.add(person9Region);
		personList.add(person10Region);
		personList.add(person11Region);
		personList.add(person12Region);
		personList.add(person13Region);
		personList.add(person14Region);
		personList.add(person15Region);
		personList.add(person16Region);
		personList.add(person17Region);
		personList.add(person18Region);


		treeRegion = MyTextureRegionFactory.createFromAsset(treeTexture,
				getApplicationContext(), "tree-left.png", 0, 0);
		lampRegion = MyTextureRegionFactory.createFromAsset(lampTexture,
				getApplicationContext(), "street/Streetlamp_Left.png", 0, 0);

		starRegion = MyTextureRegionFactory.createFromAsset(starTexture,
				getApplicationContext(), "items/star_gold.png", 0, 0);

		padRegion = MyTextureRegionFactory.createFromAsset(padTexture,
				getApplicationContext(), "street/pad.png", 0, 0);

		btnPlayRegion = MyTextureRegionFactory.createFromAsset(btnPlayTexture,
				getApplicationContext(), "btn-play.png", 0, 0);

		btnLeaderboardRegion = MyTextureRegionFactory.createFromAsset(
				btnLeaderboardTexture, getApplicationContext(),
				"btn-leaderboard.png", 0, 0);
		btnAchievementsRegion = MyTextureRegionFactory.createFromAsset(
				btnAchievementsTexture, getApplicationContext(),
				"btn-achievements.png", 0, 0);

		btnHowToRegion = MyTextureRegionFactory.createFromAsset(
				btnHowToTexture, getApplicationContext(), "btn-howto.png", 0, 0);
		btnQuitRegion = MyTextureRegionFactory.createFromAsset(btnQuitTexture,
				getApplicationContext(), "btn-quit.png", 0, 0);
		btnSoundOnRegion = MyTextureRegionFactory.createFromAsset(
				btnSoundOnTexture, getApplicationContext(), "btn-sOn.png", 0, 0);
		btnSoundOffRegion = MyTextureRegionFactory.createFromAsset(
				btnSoundOffTexture, getApplicationContext(), "btn-sOff.png", 0,
				0);
		btnOkRegion = MyTextureRegionFactory.createFromAsset(btnOkTexture,
				getApplicationContext(), "btn-ok.png", 0, 0);
		btnPauseRegion = MyTextureRegionFactory.createFromAsset(btnPauseTexture,
				getApplicationContext(), "btn-pause.png", 0, 0);
		btnResumeRegion = MyTextureRegionFactory.createFromAsset(
				btnResumeTexture, getApplicationContext(), "btn-resume.png", 0,
				0);
		btnRestartRegion = MyTextureRegionFactory.createFromAsset(
				btnRestartTexture, getApplicationContext(), "btn-restart.png",
				0, 0);
		btnMenuRegion = MyTextureRegionFactory.createFromAsset(btnMenuTexture,
				getApplicationContext(), "btn-menu.png", 0, 0);
		btnShareRegion = MyTextureRegionFactory.createFromAsset(btnShareTexture,
				getApplicationContext(), "btn-share.png", 0, 0);
		howToRegion = MyTextureRegionFactory.createFromAsset(howToTexture,
				getApplicationContext(), "howto.png", 0, 0);
		bangRegion = MyTextureRegionFactory.createFromAsset(bangTexture,
				getApplicationContext(), "bang.png", 0, 0);
		titleMenuRegion = MyTextureRegionFactory.createFromAsset(
				titleMenuTexture, getApplicationContext(), "title-menu.png", 0,
				0);
		titleBestRegion = MyTextureRegionFactory.createFromAsset(
				titleBestTexture, getApplicationContext(), "title-best.png", 0,
				0);
		titleScoreRegion = MyTextureRegionFactory.createFromAsset(
				titleScoreTexture, getApplicationContext(),
				"title-score-over.png", 0, 0);
		titleShareRegion = MyTextureRegionFactory.createFromAsset(
				titleShareTexture, getApplicationContext(), "title-share.png",
				0, 0);
		titleBarRegion = MyTextureRegionFactory.createFromAsset(titleBarTexture,
				getApplicationContext(), "title-bar.jpg", 0, 0);

		// A second draw from the same Random picks one of six flame images the same way,
		// independent of the car choice; a draw of 5 gives case 6 and fire06.png.
		switch (eventPicker.nextInt(6) + 1) {
		case 1:
			flameRegion = MyTextureRegionFactory.createFromAsset(flameTexture,
					getApplicationContext(), "effect/fire01.png", 0, 0);
			break;

		case 2:
			flameRegion = MyTextureRegionFactory.createFromAsset(flameTexture,
					getApplicationContext(), "effect/fire02.png", 0, 0);
			break;
		case 3:
			flameRegion = MyTextureRegionFactory.createFromAsset(flameTexture,
					getApplicationContext(), "effect/fire03.png", 0, 0);
			break;
		case 4:
			flameRegion = MyTextureRegionFactory.createFromAsset(flameTexture,
					getApplicationContext(), "effect/fire04.png", 0, 0);
			break;
		case 5:
			flameRegion = MyTextureRegionFactory.createFromAsset(flameTexture,
					getApplicationContext(), "effect/fire05.png", 0, 0);
			break;
		case 6:
			flameRegion = MyTextureRegionFactory.createFromAsset(flameTexture,
					getApplicationContext(), "effect/fire06.png", 0, 0);
			break;
		}

		lightRegion = MyTextureRegionFactory.createFromAsset(lightTexture,
				getApplicationContext(), "effect/light.png", 0, 0);

		// Only the atlases listed here are uploaded through the texture manager. A new atlas added
		// above but not listed here leaves its region without a texture.
		getEngine().getTextureManager().loadTextures(bgTexture, stripTexture,
				playerTexture, enemy1Texture, enemy2Texture, enemy3Texture,
				enemy4Texture, bus1Texture, bus2Texture, bus3Texture,
				bus4Texture, bus5Texture, bus6Texture, treeTexture,
				lampTexture, btnPlayTexture, btnHowToTexture, btnQuitTexture,
				btnSoundOnTexture, btnSoundOffTexture, btnOkTexture,
				btnPauseTexture, btnResumeTexture, btnRestartTexture,
				btnMenuTexture, fontTexture, btnShareTexture, howToTexture,
				bangTexture, titleMenuTexture, titleBestTexture,
				titleScoreTexture, starTexture, btnLeaderboardTexture,
				btnAchievementsTexture, titleShareTexture, titleBarTexture,
				person1Texture, person2Texture, person3Texture, person4Texture,
				person5Texture, person6Texture, person7Texture, person8Texture,
				person9Texture, person10Texture, person11Texture,
				person12Texture, person13Texture, person14Texture,
				person15Texture, person16Texture, person17Texture,
				person18Texture, flameTexture, lightTexture, padTexture);

		// If a music file fails to load, the IOException is only logged and the field stays
		// unassigned, so sLoop or sLoopHigh can be null; onPauseGame and onResumeGame check sLoop
		// for null.
		try {
			sLoop = MusicFactory.createMusicFromAsset(
					this.getEngine().getMusicManager(), this, "f4engine.mp3");
			sLoop.setLooping(true);

			sLoopHigh = MusicFactory.createMusicFromAsset(
					this.getEngine().getMusicManager(), this,
					"f4enginehigh.wav");
			sLoopHigh.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// All four sounds share one try, so a failure stops the remaining ones from being created;
		// for example, a missing blast.mp3 leaves both sBlast and sBoost unassigned.
		try {
			sTap = SoundFactory.createSoundFromAsset(
					this.getEngine().getSoundManager(), this, "tap.ogg");

			sStar = SoundFactory.createSoundFromAsset(
					this.getEngine().getSoundManager(), this, "star.wav");

			sBlast = SoundFactory.createSoundFromAsset(
					this.getEngine().getSoundManager(), this, "blast.mp3");

			sBoost = SoundFactory.createSoundFromAsset(
					this.getEngine().getSoundManager(), this, "boost.ogg");
			
			// Blast plays at half of its current volume, so a volume of 1.0 becomes 0.5; this line
			// is reached only when all four sounds loaded.
			sBlast.setVolume(sBlast.getVolume()/2);
		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	@Override
	public Scene onLoadScene() {

		// Returns the splash scene at once; the assets load afterwards, and the scene switches to
		// the menu when both the timer and the load are done.
		final Scene scene = new Scene();
		scene.setBackground(new SpriteBackground(new MySprite(0, 0, splashRegion)));
		loaded = false;
		// Keep the splash visible for at least 1.5 seconds
		scene.registerUpdateHandler(new TimerHandler(1.5f, false,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler arg0) {
						// The timer removes itself after its single run; the false passed above
						// already stops it from repeating.
						scene.unregisterUpdateHandler(arg0);
						loaded = true;
					}
				}));

		// loadElements is the work handed to the loader; onComplete runs after it has finished.
		IAsyncCallback callback = new IAsyncCallback() {

			@Override
			public void workToDo() {
				loadElements();
			}

			@Override
			public void onComplete() {

				// Checks loaded on every frame, so the menu appears at whichever comes later: the
				// end of loading or 1.5 seconds. If loading ends at 0.8 s the switch waits until
				// 1.5 s; if it ends at 3 s the switch happens at once.
				scene.registerUpdateHandler(new IUpdateHandler() {
					@Override
					public void reset() {
					}

					@Override
					public void onUpdate(float pSecondsElapsed) {
						if (loaded)
							SceneManager.setScene(MenuScene.run());
					}
				});

			}
		};

		// The loader is started through a post to the static handler rather than directly from
		// onLoadScene.
		handler.post(new Runnable() {
			public void run() {
				new AsyncTaskLoader().execute(callback);
			}
		});

		return scene;
	}

	@Override
	public void onLoadComplete() {
		// Banner and interstitial requests start only once the engine has finished loading. adView
		// and interstitial stay null until this runs, so the static ad helpers below depend on it.
		adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		// The interstitial is created with a fixed ad unit, and its first ad is requested right
		// away so that one may be ready when showAdmobInterstitial is called.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onPauseGame() {
		// Pauses the engine loop music when the game pauses, if it loaded and is playing.
		if (sLoop != null)
			if (sLoop.isPlaying())
				sLoop.pause();
	}

	@Override
	public void onResumeGame() {
		// Resumes the loop only when it loaded, sound is enabled, the current scene is Game and it
		// is not already playing; in the menu it stays silent.
		if (sLoop != null)
			if (soundOn)
				if (sceneName == "Game")
					if (!sLoop.isPlaying())
						sLoop.play();
	}

	// ===========================================================
	// Fields
	// ===========================================================

	public static Handler handler = new Handler();
	/**
	 * Global sound switch; onResumeGame checks it before restarting the loop.
	 */
	public static boolean soundOn = true;

	/**
	 * Run state shared between the scenes, starting at zero.
	 */
	public static int score = 0;
	public static int lvl = 0;
	public static int stars = 0;
	/**
	 * Latest accelerometer X value, overwritten on every reading by onAccelerometerChanged.
	 */
	public static float accX;
	public static StrokeFont textFont;
	/**
	 * Name of the active scene; onResumeGame and onBackPressed compare it with Game and Menu.
	 */
	public static String sceneName;

	/**
	 * Set to this activity in onLoadResources; loadElements and shareIt use it.
	 */
	public static GBaseGameActivity context;
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;

	/**
	 * The texture regions below are filled by loadElements and stay null until it has run.
	 */
	public static TextureRegion bgRegion;
	public static TextureRegion playerRegion;

	public static TextureRegion enemy1Region;
	public static TextureRegion enemy2Region;
	public static TextureRegion enemy3Region;
	public static TextureRegion enemy4Region;

	public static TextureRegion bus1Region;
	public static TextureRegion bus2Region;
	public static TextureRegion bus3Region;
	public static TextureRegion bus4Region;
	public static TextureRegion bus5Region;
	public static TextureRegion bus6Region;

	public static TextureRegion starRegion;


	public static TextureRegion person1Region;
	public static TextureRegion person2Region;
	public static TextureRegion person3Region;
	public static TextureRegion person4Region;
	public static TextureRegion person5Region;
	public static TextureRegion person6Region;
	public static TextureRegion person7Region;
	public static TextureRegion person8Region;
	public static TextureRegion person9Region;
	public static TextureRegion person10Region;
	public static TextureRegion person11Region;
	public static TextureRegion person12Region;
	public static TextureRegion person13Region;
	public static TextureRegion person14Region;
	public static TextureRegion person15Region;
	public static TextureRegion person16Region;
	public static TextureRegion person17Region;
	public static TextureRegion person18Region;

	/**
	 * All 18 person regions in order, built by loadElements.
	 */
	public static List<TextureRegion> personList;


	public static TextureRegion flameRegion;
	public static TextureRegion lightRegion;

	public static TextureRegion btnPlayRegion;
	public static TextureRegion btnHowToRegion;
	public static TextureRegion btnLeaderboardRegion;
	public static TextureRegion btnAchievementsRegion;
	public static TextureRegion btnQuitRegion;
	public static TextureRegion btnSoundOnRegion;
	public static TextureRegion btnSoundOffRegion;
	public static TextureRegion btnOkRegion;
	public static TextureRegion btnPauseRegion;
	public static TextureRegion btnResumeRegion;
	public static TextureRegion btnRestartRegion;
	public static TextureRegion btnMenuRegion;
	public static TextureRegion btnShareRegion;

	public static TextureRegion titleMenuRegion;
	public static TextureRegion titleBestRegion;
	public static TextureRegion titleScoreRegion;
	public static TextureRegion titleShareRegion;

	public static TextureRegion stripRegion;
	public static TextureRegion treeRegion;
	public static TextureRegion lampRegion;
	public static TextureRegion padRegion;

	public static TextureRegion howToRegion;

	public static TextureRegion titleBarRegion;

	/**
	 * Music and sounds stay null when their loading failed in loadElements.
	 */
	public static Music sLoop;
	public static Music sLoopHigh;
	public static Sound sTap;
	public static Sound sStar;
	public static Sound sBlast;
	public static Sound sBoost;

	public static TextureRegion bangRegion;

	// ===========================================================
	// public functions
	// ===========================================================

	private static AdView adView;
	/**
	 * Created and first loaded in onLoadComplete.
	 */
	private static InterstitialAd interstitial;

	public static void showMobileCoreOfferWall() {
	}

	/**
	 * The visibility change is posted to the handler instead of being made on the caller's thread,
	 * so it can be called from the scenes; adView must already have been set by onLoadComplete.
	 */
	public static void showAdmobBannder() {
		handler.post(new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Uses the same handler as showAdmobBannder; GONE removes the banner from layout instead of
	 * just hiding it.
	 */
	public static void HideAdmobBannder() {
		handler.post(new Runnable() {
			public void run() {
				adView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * The Chartboost interstitial at the Default location is tried first. Otherwise a loaded AdMob
	 * interstitial is shown and a new one is requested at once for the next call. If none is
	 * loaded yet, a load is requested and nothing is shown this time.
	 */
	public static void showAdmobInterstitial() {
		handler.post(new Runnable() {
			public void run() {
				
				if (Chartboost.hasInterstitial("Default")) {
					Chartboost.showInterstitial("Default");
				}
				else if (interstitial.isLoaded()) {
					interstitial.show();
					interstitial.loadAd(new AdRequest.Builder().build());
				} else {
					interstitial.loadAd(new AdRequest.Builder().build());
				}

				
			}
		});
	}

	public static void showStartappAd() {
	}

	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelrationData) {
		// Only the X axis is kept; the Y and Z readings are dropped.
		accX = pAccelrationData.getX();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes the activity on its own and each scene's
		// back method decides what happens. With sceneName null, or any name other than Game or
		// Menu, back does nothing.
		if (sceneName != null)
			if (sceneName == "Game")
				GameScene.back();
			else if (sceneName == "Menu")
				MenuScene.back();
	}

	/**
	 * Needs context from onLoadResources. Builds a plain-text send intent whose text is str
	 * followed by a fixed sentence with the store link, then lets the user choose the receiving
	 * app through a chooser titled Share via.
	 */
	public static void shareIt(String str) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		sharingIntent
				.putExtra(Intent.EXTRA_SUBJECT, "Jammy Traffic (Android Game)");
		sharingIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						str
								+ " playing \"Jammy Traffic\" on Android. \nhttps://play.google.com/store/apps/details?id=com.zenvivex.trafficracer");
		context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	/**
	 * Sign-in outcomes are ignored; neither callback changes any state.
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

}
