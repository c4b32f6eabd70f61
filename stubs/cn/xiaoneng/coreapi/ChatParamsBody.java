package cn.xiaoneng.coreapi;

/** Stands in for the Xiaoneng customer-service SDK's ChatParamsBody: the start page and product card of a chat. */
public class ChatParamsBody {

    public String startPageTitle;
    public String startPageUrl;
    public final ItemParamsBody itemparams = new ItemParamsBody();
}
