/*
 * Caches spots near a position in one shared instance and indexes them by category id. getPosts
 * returns a copy of the cache when the requested position is within 20 metres of the base
 * position. Otherwise it records the position, starts a server request and returns null. The
 * static accessors below let the HTTP listener read and set the status, base position and spot
 * list, rebuild the index and mark the Observable as changed. selectSort orders spots by distance
 * from the last requested position.
 */
package com.taldator.main.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.taldator.main.app.FreeTripApp;
import com.elverex.freetrip.core.util.MapUtil;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;


public class PostLoader extends Observable {

	/**
	 * Starts at IDLE and becomes LOADING whenever loadFromServer runs; SUCCESS and FAILED are only
	 * assigned from outside through setStatus.
	 */
	public static int STATUS_IDLE = -1;
	public static int STATUS_LOADING = 0;
	public static int STATUS_LOAD_SUCCESS = 1;
	public static int STATUS_LOAD_FAILED = 2;

	private static PostLoader instance = null;
	private Context context;
	private List<Spot> spots;
	private Map<Long, List<Spot>> spotsByCategory; // 以分类id为key的坐标点列表
	private Position lastPosition;
	/**
	 * Null until setBasePosition is called, and while it is null every getPosts call triggers a
	 * load.
	 */
	private Position basePosition; // 用于数据变化检测的基准位置

	private PostLoaderTaskListener taskListener;

	private int status = STATUS_IDLE;

	/**
	 * 坐标点类型
	 */
	public enum PostType {
		POST_FOOD, POST_HOTEL, POST_SHOP, POST_POIS, POST_SENCE, POST_PLAN, POST_AMUSEMENT, POST_SHOPPING
	}

	// Accessors used by the HTTP task listener, which lives in another package.
	public static int setStatus(PostLoader loader, int status) {
		loader.status = status;
		return status;
	}

	public static Position setBasePosition(PostLoader loader, Position position) {
		loader.basePosition = position;
		return position;
	}

	public static List getSpots(PostLoader loader) {
		return loader.spots;
	}

	public static List setSpots(PostLoader loader, List spots) {
		loader.spots = spots;
		return spots;
	}

	public static void rebuildCategoryIndex(PostLoader loader) {
		loader.rebuildCategoryIndex();
	}

	public static Position getLastPosition(PostLoader loader) {
		return loader.lastPosition;
	}

	public static void setChanged(PostLoader loader) {
		loader.setChanged();
	}

	public static int getStatus(PostLoader loader) {
		return loader.status;
	}

	public static void markChanged(PostLoader loader) {
		loader.setChanged();
	}

	@SuppressLint("UseSparseArrays")
	private PostLoader() {
		context = FreeTripApp.getInstance();
		spots = new ArrayList<Spot>();
		spotsByCategory = new HashMap<Long, List<Spot>>();
		taskListener = new PostLoaderTaskListener(this);
		status = STATUS_IDLE;
	}

	public static PostLoader getInstance() {
		if (instance == null) {
			instance = new PostLoader();
		}
		return instance;
	}

	/**
	 * 重新初始化所有数据缓存
	 */
	public static void restart() {
		// Replacing the instance drops the cached spots, the index and the status; references
		// obtained earlier still point to the old object.
		instance = new PostLoader();
	}

	/**
	 * 得到最新的任意缓存数据
	 */
	public List<Spot> getPostsImmediate() {
		// Returns a shallow copy, so callers can change the list without touching the cache;
		// returns null only when no spot list is set.
		List<Spot> posts = null;
		if (this.spots != null) {
			posts = new ArrayList<Spot>();
			for (Spot poi : spots) {
				posts.add(poi);
			}
		}
		return posts;
	}

	/**
	 * 得到最新的指定分类缓存数据
	 */
	public List<Spot> getPostsImmediate(long cateId) {
		List<Spot> posts = null;
		List<Spot> temp = spotsByCategory.get(cateId);
		if (temp != null) {
			posts = new ArrayList<Spot>();
			for (Spot poi : temp) {
				posts.add(poi);
			}
		}
		return posts;
	}

	/**
	 * 得到最新的多分类缓存数据
	 */
	public List<Spot> getPostsImmediate(List<Long> cateIds) {
		// Concatenates the buckets in the order of cateIds and skips ids with no bucket; the
		// result stays null only when none of them has one.
		List<Spot> posts = null;
		for (long cateId : cateIds) {
			List<Spot> temp = spotsByCategory.get(cateId);
			if (temp != null) {
				if (posts == null) {
					posts = new ArrayList<Spot>();
				}
				for (Spot poi : temp) {
					posts.add(poi);
				}
			}
		}
		return posts;
	}

	public List<Spot> getPosts(Position pos) {
		float d = distanceTo(pos);
		List<Spot> temp = null;
		// Uses the cache only within 20 metres: 15 m returns a copy, while 25 m, or the 10000 that
		// distanceTo gives when there is no base, triggers a reload.
		if (!(d > 20) && !(d < 0)) {
			temp = spots;
		}
		return copyOrLoad(temp, pos);
	}

	public List<Spot> getPosts(long cateId, Position pos) {
		float d = distanceTo(pos);
		List<Spot> temp = null;
		if (!(d > 20) && !(d < 0)) {
			temp = spotsByCategory.get(cateId);
		}
		return copyOrLoad(temp, pos);
	}

	private float distanceTo(Position pos) {
		float result = 10000; // 至少不会满足小于20的条件
		if (basePosition != null && pos != null) {
			float[] distance = new float[3];
			Location.distanceBetween(basePosition.getLatitude(),
					basePosition.getLongitude(), pos.getLatitude(),
					pos.getLongitude(), distance);
			result = distance[0];
		}
		return result;
	}

	/**
	 * When src is null, pos is stored as lastPosition before the load starts and null is returned,
	 * so callers must handle null while data is being fetched.
	 */
	private List<Spot> copyOrLoad(List<Spot> src, Position pos) {
		List<Spot> posts = null;
		if (src != null) { // 不空时，直接复制返回缓存内容
			posts = new ArrayList<Spot>();
			for (Spot theSpot : src) {
				posts.add(theSpot);
			}
		} else { // 空时，从网上加载数据
			lastPosition = pos;
			loadFromServer(pos);
		}
		return posts;
	}

	private void loadFromServer(Position pos) {
		status = STATUS_LOADING;
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this.taskListener,
				"/spot/spots/minor/location/category/geohash", context, 101);
		task.addParam("latitude", String.valueOf(pos.getLatitude()));
		task.addParam("longitude", String.valueOf(pos.getLongitude()));
		// Coordinates go out as strings with a fixed coordinateSystem value and request id 101,
		// and the results are delivered to taskListener.
		task.addParam("coordinateSystem", String.valueOf(2000));
		task.execute();
	}

	public void AddNewPost(Spot thePost) {
		if (thePost != null) {
			// New spots go to the front of both the full list and their category bucket; a spot
			// with no category goes only into the full list.
			spots.add(0, thePost);
			Category cateogry = thePost.getCategory();
			if (cateogry != null) {
				List<Spot> posts = spotsByCategory.get(cateogry
						.getCategoryId());
				if (posts != null) {
					posts.add(0, thePost);
				} else {
					posts = new ArrayList<Spot>();
					posts.add(thePost);
					spotsByCategory.put(cateogry.getCategoryId(), posts);
				}
			}
		}
	}

	public void RemovePost(Spot thePost) {
		if (thePost != null) {
			for (Spot poi : spots) {
				if (poi.getPoiId() == thePost.getPoiId()) {
					// Breaking right after the remove matters, because continuing a for-each loop
					// over a list that was just changed would throw
					// ConcurrentModificationException. Only the first spot with a matching id is
					// removed from each list.
					spots.remove(poi);
					break;
				}
			}
			for (long key : spotsByCategory.keySet()) {
				List<Spot> posts = spotsByCategory.get(key);
				if (posts == null) {
					continue;
				}
				for (Spot poi : posts) {
					if (poi.getPoiId() == thePost.getPoiId()) {
						posts.remove(poi);
						break;
					}
				}
			}
		}
	}

	private void rebuildCategoryIndex() {
		// Regrouped from scratch, keeping the full list's order inside each bucket and skipping
		// spots without a category.
		spotsByCategory.clear();
		for (Spot spot : spots) {
			Category cate = spot.getCategory();
			if (cate == null) {
				continue;
			}
			List<Spot> posts = spotsByCategory.get(cate.getCategoryId());
			if (posts != null) {
				posts.add(spot);
			} else {
				posts = new ArrayList<Spot>();
				posts.add(spot);
				spotsByCategory.put(cate.getCategoryId(), posts);
			}
		}
	}

	public int getStatus() {
		return status;
	}

	public List<Spot> selectSort(Spot[] datan) {
		int[] index = getSortedIndex(datan);
		List<Spot> results = new ArrayList<Spot>(index.length);
		for (int i : index) {
			results.add(datan[i]);
		}
		return results;
	}

	private float distanceBetween(Position a, Position b) {
		float results = 0;
		if (a != null && b != null) {
			// Both points are converted to WGS84 before measuring. If either is null the distance
			// is 0, so with no lastPosition every spot ties and no swaps happen.
			Position p1 = MapUtil.convertToWGS84(a);
			Position p2 = MapUtil.convertToWGS84(b);
			float[] distance = new float[3];
			Location.distanceBetween(p1.getLatitude(), p1.getLongitude(),
					p2.getLatitude(), p2.getLongitude(), distance);
			results = distance[0];
		}
		return results;
	}

	private float[] distances;

	private float[] computeDistances(Spot[] datan) {
		// The array is also stored in the distances field. getSortedIndex compares through that
		// field and swaps through the returned reference, which is the same array, so the
		// comparisons see the swapped values.
		distances = new float[datan.length];
		int index = 0;
		for (Spot poi : datan) {
			distances[index] = distanceBetween(lastPosition, poi.getPosition());
			index += 1;
		}
		return distances;
	}

	public int[] getSortedIndex(Spot[] datan) {
		float[] dts = computeDistances(datan);
		int[] results = new int[dts.length];
		for (int i = 0; i < results.length; i++) {
			results[i] = i; // init with original order.
		}
		// Selection sort on an index permutation: each pass finds the nearest remaining spot and
		// swaps it forward, and only a strictly smaller distance replaces the current minimum. For
		// distances 30, 10, 20, the first pass gives indexes 1, 0, 2 and the second gives 1, 2, 0.
		for (int i = 0; i < dts.length - 1; i++) {
			int index = i;
			for (int j = i + 1; j < dts.length; j++) {
				if (distances[index] > distances[j]) {
					index = j;
				}
			}
			if (index != i) {
				int temp = results[i];
				results[i] = results[index];
				results[index] = temp;
				float t = dts[i];
				dts[i] = dts[index];
				dts[index] = t;
			}
		}
		return results;
	}
}
