/*
 * Holds a ResponseVo payload in two levels. data is a GetUserShoppingData whose list holds
 * GetUserShoppingListResponseList entries, so callers read getData().getList() and must null-check
 * both levels.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

public class GetUserShoppingListResponseVo extends ResponseVo {
    private GetUserShoppingData data;

    public GetUserShoppingData getData() {
        return data;
    }

    public void setData(GetUserShoppingData data) {
        this.data = data;
    }

    /**
     * Because it is static nested, it can be created without an enclosing response object. It
     * implements Serializable, and its list reference is stored as given.
     */
    public static class GetUserShoppingData implements Serializable{
        private List<GetUserShoppingListResponseList> list;

        public List<GetUserShoppingListResponseList> getList() {
            return list;
        }

        public void setList(List<GetUserShoppingListResponseList> list) {
            this.list = list;
        }
    }

}
