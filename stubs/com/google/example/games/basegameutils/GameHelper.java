/* Stand-in for the Play Games sign-in helper, which no reachable registry serves: there is no account service here. */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

/** Signed out at start; a sign-in the user begins succeeds. Scores and achievements are logged. */
public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static final String TAG = "GameHelper";
	private final GamesClient mGamesClient = new GamesClient();
	private GameHelperListener mListener;
	private boolean mSignedIn;

	public GameHelper(Activity pActivity) {
	}

	public void setup(GameHelperListener pListener) {
		mListener = pListener;
	}

	public void onStart(Activity pActivity) {
	}

	public void onStop() {
	}

	public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	public void beginUserInitiatedSignIn(Context pContext) {
		mSignedIn = true;
		Log.i(TAG, "signed in");
		mListener.onSignInSucceeded();
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	public void submitScore(int pScore, String pLeaderboardId, Context pContext) {
		Log.i(TAG, "score " + pScore + " submitted to " + pLeaderboardId);
	}

	public void unlockAchievement(String pAchievementId, Context pContext) {
		Log.i(TAG, "achievement unlocked: " + pAchievementId);
	}
}
