package com.zenvivex.trafficracer;

import android.content.Intent;
import android.os.Bundle;

import com.google.example.games.basegameutils.GameHelper;

import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * The game activity with Play Games sign-in: it holds the one sign-in helper, which the scenes
 * reach as Main.mHelper, and hands it the activity's lifecycle.
 */
public abstract class GBaseGameActivity extends LayoutGameActivity implements
		GameHelper.GameHelperListener {

	public static GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this);
		mHelper.setup(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHelper.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mHelper.onActivityResult(requestCode, resultCode, data);
	}
}
