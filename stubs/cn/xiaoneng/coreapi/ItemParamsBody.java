package cn.xiaoneng.coreapi;

/** Stands in for the Xiaoneng customer-service SDK's ItemParamsBody: the product card of a chat. */
public class ItemParamsBody {

    public int appgoodsinfo_type;
    public int clientgoodsinfo_type;
    public int clicktoshow_type;
    public String goods_name;
    public String goods_price;
    public String goods_image;
    public String goods_url;
}
