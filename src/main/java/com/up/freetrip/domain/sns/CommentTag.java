/*
 * Mutable link between a poi id, a comment id and a tag string. Both ids default to 0 and the tag
 * to null until set.
 */
package com.up.freetrip.domain.sns;

import com.up.freetrip.domain.FreeTrip;

public class CommentTag extends FreeTrip {
	private long poiId;

	private long commentId;

	private String tag;

	public long getPoiId() {
		return poiId;
	}

	public void setPoiId(long poiId) {
		this.poiId = poiId;
	}

	public long getCommentId() {
		return commentId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
