package com.taldator.main.util.loader;

import com.up.freetrip.domain.item.Line;

import java.util.List;

/**
 * onLineSuccess always gets a non-empty list. Empty results go to onLineFailed.
 */
public interface RecommendLineLoader$OnRequestLineListener {
    void onLineStart();
    void onLineSuccess(List<Line> lines);
    void onLineFailed();
}
