/*
 * Picks the preview size whose width-to-height ratio is closest to a target ratio, preferring the
 * wider size when two are equally close. Sizes are sorted by width, widest first, and paired with
 * their ratios rounded to three places. They are then re-paired with their distance from the
 * target and stably sorted by it, so the first entry wins.
 */
package com.taldator.visaroom3.visaview;

import android.hardware.Camera;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeUtil {
	static Camera.Size getSuitablePreviewSize(List<Camera.Size> sizes,
											  double doubleSweetSizes) {
		// Sorts the caller's list in place.
		Collections.sort(sizes, new CameraSizeComparator());
		List<SweetSize> list = new ArrayList<>();
		for (int i = 0; i < sizes.size(); i++) {
			list.add(new SweetSize(ratioSize(sizes.get(i)), sizes.get(i)));
		}
		return getSweetSize(list, doubleSweetSizes);
	}

	private static Camera.Size getSweetSize(List<SweetSize> sizes, double doubleSweetSizes) {
		List<SweetSize> list = new ArrayList<>();
		for (int i = 0; i < sizes.size(); i++) {
			double ratio;
			double v = sizes.get(i).getRatio();
			ratio = Math.abs(v - doubleSweetSizes);
			list.add(new SweetSize(ratio , sizes.get(i).getSize()));
		}
		Collections.sort(list, new SweetSizeComparator());
		// Needs at least one size; e.g. target 1.778 with 1920x1080 and 1280x720, both at distance
		// 0, returns 1920x1080, which kept its earlier place.
		return list.get(0).getSize();
	}
	private static class SweetSizeComparator implements Comparator<SweetSize> {
		@Override
		public int compare(SweetSize lhs, SweetSize rhs) {
			return lhs.getRatio() == rhs.getRatio() ? 0 : lhs.getRatio() > rhs.getRatio() ? 1 : -1;
		}
	}

	private static double ratioSize(Camera.Size size) {
		int width = size.width;
		int height = size.height;
		double v = (double) width / height;
		return new BigDecimal(v).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	private static class CameraSizeComparator implements Comparator<Camera.Size> {
		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			return lhs.width == rhs.width ? 0 : lhs.width > rhs.width ? -1 : 1;
		}
	}

}
