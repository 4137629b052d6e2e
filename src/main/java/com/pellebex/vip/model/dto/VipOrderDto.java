package com.pellebex.vip.model.dto;

/**
 * An order for a VIP plan and whether it has been paid ("1").
 */
public class VipOrderDto {

    private String orderid;
    private String planid;
    private String paid;

    public String getOrderid() {
        return orderid;
    }

    public String getPlanid() {
        return planid;
    }

    public String getPaid() {
        return paid;
    }
}
