/*
 * Describes one step in the processing history of an electronic-visa order: which order it is, its
 * status code, the node where it happened, and when the step was created and finished. All values
 * are Strings, so the status codes and timestamps are not parsed or checked here. Every setter
 * returns this so that one step can be built in a single chained expression.
 * ElecProgressResponseVo carries a list of these objects.
 */
package com.taldator.elecVisa.response;

import java.io.Serializable;

public class ElecProgressResponseData implements Serializable {

    private String OrderId;//订单id
    /**
     * Kept as a string code, so compare with equals("9") rather than as an int; no code outside
     * the listed values is rejected.
     */
    private String Status;//电子签订单状态1:资料审核,3:资料打回,5:等待领馆预约,6:等待用户预约,9:预约成功,10:办理通过,12:使领馆审核不通过 20: 取消提交订单,22: 游客资料修改中 30：订单取消，退款中 32：资料打回，已退款 40：订单取消，已退款
    private String wfaId;//状态id
    private String NodeCode;//发生节点code
    /**
     * The time is plain text with no set format in this class, so ordering steps by it means
     * parsing it first.
     */
    private String Created;//创建时间
    private String Finished;//处理时间
    private String Content;//状态

    public String getOrderId() {
        return OrderId;
    }

    public ElecProgressResponseData setOrderId(String orderId) {
        OrderId = orderId;
        return this;
    }

    public String getStatus() {
        return Status;
    }

    public ElecProgressResponseData setStatus(String status) {
        Status = status;
        return this;
    }

    public String getWfaId() {
        return wfaId;
    }

    public ElecProgressResponseData setWfaId(String wfaId) {
        this.wfaId = wfaId;
        return this;
    }

    public String getNodeCode() {
        return NodeCode;
    }

    public ElecProgressResponseData setNodeCode(String nodeCode) {
        NodeCode = nodeCode;
        return this;
    }

    public String getCreated() {
        return Created;
    }

    public ElecProgressResponseData setCreated(String created) {
        Created = created;
        return this;
    }

    public String getFinished() {
        return Finished;
    }

    public ElecProgressResponseData setFinished(String finished) {
        Finished = finished;
        return this;
    }

    public String getContent() {
        return Content;
    }

    public ElecProgressResponseData setContent(String content) {
        Content = content;
        return this;
    }
}
