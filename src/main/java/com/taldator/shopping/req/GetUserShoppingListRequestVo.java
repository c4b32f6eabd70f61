/*
 * Request envelope that adds a data payload to RequestVo. The nested data class holds one
 * account_id string, and both levels start null, so a caller fills the inner object and then sets
 * it on the envelope.
 */
package com.taldator.shopping.req;

import com.taldator.net.parent.request.RequestVo;

public class GetUserShoppingListRequestVo extends RequestVo {
    private GetUserShoppingListRequestData data;

    public GetUserShoppingListRequestData getData() {
        return data;
    }

    public void setData(GetUserShoppingListRequestData data) {
        this.data = data;
    }

    public static class GetUserShoppingListRequestData {
        private String account_id;

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }
    }
}
