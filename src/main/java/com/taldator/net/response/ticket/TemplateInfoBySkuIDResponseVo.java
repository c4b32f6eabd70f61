/*
 * A ResponseVo whose data holds a list of GroupList, each a named list of InfoList. Reaching
 * entries means getData().getGroupList(), and either step can give null when absent.
 */
package com.taldator.net.response.ticket;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.List;

public class TemplateInfoBySkuIDResponseVo extends ResponseVo {

    private TemplateInfoBySkuIDResponseData data;

    public TemplateInfoBySkuIDResponseData getData() {
        return data;
    }

    /**
     * Static and Serializable, unlike its outer class, so it can be passed on by itself.
     */
    public static class TemplateInfoBySkuIDResponseData implements Serializable {

        private List<GroupList> groupList;

        public List<GroupList> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupList> groupList) {
            this.groupList = groupList;
        }
    }
}
