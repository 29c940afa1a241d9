package com.zenvivex.trafficracer;

/**
 * Work for AsyncTaskLoader: workToDo runs in the background, then onComplete on the UI thread.
 */
public interface IAsyncCallback {
	void workToDo();

	void onComplete();
}
