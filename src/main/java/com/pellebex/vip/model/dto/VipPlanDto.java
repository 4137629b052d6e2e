package com.pellebex.vip.model.dto;

/**
 * A VIP plan on sale: its name, length in days and price in yuan.
 */
public class VipPlanDto {

    private String id;
    private String name;
    private String days;
    private String price;
    private String desc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }
}
