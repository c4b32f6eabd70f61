/*
 * Evaluation envelope: the RequestVo base plus one UserEvaluationContentRequestData payload, held
 * in data and null until set.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class UserEvaluationContentRequestVo extends RequestVo {
    private UserEvaluationContentRequestData data;

    public UserEvaluationContentRequestData getData() {
        return data;
    }

    public void setData(UserEvaluationContentRequestData data) {
        this.data = data;
    }
}
