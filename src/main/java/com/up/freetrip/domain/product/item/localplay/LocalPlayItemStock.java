/*
 * Extends BaseItemStock with the list of packages for a local-play item; the list is stored and
 * returned by reference and starts out null.
 */
package com.up.freetrip.domain.product.item.localplay;

import com.up.freetrip.domain.product.item.BaseItemStock;

import java.util.List;

public class LocalPlayItemStock extends BaseItemStock {

	private List<LocalPlayItemPackage> packages;

	public List<LocalPlayItemPackage> getPackages() {
		return packages;
	}

	public void setPackages(List<LocalPlayItemPackage> packages) {
		this.packages = packages;
	}
}
