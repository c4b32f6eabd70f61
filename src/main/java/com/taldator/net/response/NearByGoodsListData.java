/*
 * Pairs two GoodsListData values as a left entry and a right entry; each is set on its own and
 * either may stay null, so readers should check both.
 */
package com.taldator.net.response;

public class NearByGoodsListData {
    private GoodsListData leftGoodsData;
    private GoodsListData rightGoodsData;

    public GoodsListData getLeftGoodsData() {
        return leftGoodsData;
    }

    public void setLeftGoodsData(GoodsListData leftGoodsData) {
        this.leftGoodsData = leftGoodsData;
    }

    public GoodsListData getRightGoodsData() {
        return rightGoodsData;
    }

    public void setRightGoodsData(GoodsListData rightGoodsData) {
        this.rightGoodsData = rightGoodsData;
    }
}
