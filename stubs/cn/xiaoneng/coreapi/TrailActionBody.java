package cn.xiaoneng.coreapi;

/** Stands in for the Xiaoneng customer-service SDK's TrailActionBody: one step of a visitor's trail (an order). */
public class TrailActionBody {

    public String ttl;
    public String url;
    public String sellerid;
    public String ref;
    public String orderid;
    public String orderprice;
    public int isvip;
    public int userlevel;
    public String ntalkerparam;
}
