package com.pellebex.vip.model.dto;

/**
 * One entry of a grid: a VIP perk or a function, with its name and icon (a drawable here, or a
 * picture URL when it comes from the server).
 */
public class VipInterestsDto {

    private String name;
    private int icon;
    private String pic;

    public VipInterestsDto(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }
}
