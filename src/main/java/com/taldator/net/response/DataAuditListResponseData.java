package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 活动 社交 详情页 审核（ 查看评论列表 和 统计数量）
 */
public class DataAuditListResponseData {
    private ArrayList<SocialInfo> list;

    public ArrayList<SocialInfo> getList() {
        return list;
    }

    public void setList(ArrayList<SocialInfo> list) {
        this.list = list;
    }
}
