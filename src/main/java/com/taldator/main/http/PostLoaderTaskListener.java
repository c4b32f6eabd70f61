/*
 * Turns the answer to one spot query into PostLoader state through PostLoader's static accessors,
 * then notifies the loader's observers. A message that is not a non-empty string, or does not
 * parse as a Spot array, takes the failure path instead.
 */
package com.taldator.main.http;

import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.poi.Spot;

/**
 * Receives PostLoader's spot query: on success the spots (a JSON array) replace the cache, nearest
 * to the requested position first, the category index is rebuilt and the requested position
 * becomes the base of the cache; either way the status changes and the observers are told.
 */
public class PostLoaderTaskListener implements OnTaskFinishListener {

	private final PostLoader loader;

	public PostLoaderTaskListener(PostLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
		Spot[] spots = null;
		if (message instanceof String && ((String) message).length() > 0) {
			spots = JsonUtils.json2bean((String) message, Spot[].class);
		}
		if (spots == null) {
			onHttpRequestFailed(httpCode, customerCode, message, flag);
			return;
		}
		// The spots are passed through selectSort before they are stored, so the unsorted array
		// never reaches the cache.
		PostLoader.setSpots(loader, loader.selectSort(spots));
		PostLoader.rebuildCategoryIndex(loader);
		PostLoader.setBasePosition(loader, PostLoader.getLastPosition(loader));
		PostLoader.setStatus(loader, PostLoader.STATUS_LOAD_SUCCESS);
		PostLoader.setChanged(loader);
		loader.notifyObservers();
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
		PostLoader.setStatus(loader, PostLoader.STATUS_LOAD_FAILED);
		PostLoader.markChanged(loader);
		loader.notifyObservers();
	}
}
