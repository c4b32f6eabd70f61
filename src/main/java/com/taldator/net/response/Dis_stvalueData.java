/*
 * Holds one discount entry on an order, with a key and value, a unit price, a count and a total
 * price, all strings with plain accessors. Nothing computes or checks the total against price
 * times count, so a price of "10" and a count of "3" do not make the total "30" here. Callers
 * needing numbers must parse each field and handle null.
 */
package com.taldator.net.response;

/**
 * 订单新增字段（优惠信息）
 */

public class Dis_stvalueData
{
    private String dis_key;
    private String dis_value;
    private String dis_price;
    private String dis_count;
    private String dis_total_price;

    public String getDis_key()
    {
        return dis_key;
    }

    public void setDis_key(String dis_key)
    {
        this.dis_key = dis_key;
    }

    public String getDis_value()
    {
        return dis_value;
    }

    public void setDis_value(String dis_value)
    {
        this.dis_value = dis_value;
    }

    public String getDis_price()
    {
        return dis_price;
    }

    public void setDis_price(String dis_price)
    {
        this.dis_price = dis_price;
    }

    public String getDis_count()
    {
        return dis_count;
    }

    public void setDis_count(String dis_count)
    {
        this.dis_count = dis_count;
    }

    public String getDis_total_price()
    {
        return dis_total_price;
    }

    public void setDis_total_price(String dis_total_price)
    {
        this.dis_total_price = dis_total_price;
    }
}
