/*
 * Names the disk cache type; it adds nothing beyond DiscCacheAware's inherited methods.
 */
package com.taldator.lrudiskcache;

public interface DiskCache extends DiscCacheAware {

}
