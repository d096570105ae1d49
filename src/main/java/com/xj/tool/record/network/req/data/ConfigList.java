package com.xj.tool.record.network.req.data;

/**
 * One VIP plan: id, title, monthly price, original and actual amount, and the coupon amount when a coupon applies (null otherwise).
 */
public class ConfigList {
    private String id;
    private String title;
    private String unitPrice;
    private String amount;
    private String actualAmount;
    private String couponsAmount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getAmount() {
        return amount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getCouponsAmount() {
        return couponsAmount;
    }
}
