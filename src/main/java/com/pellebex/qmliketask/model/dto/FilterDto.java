package com.pellebex.qmliketask.model.dto;

/**
 * The user's book filter: "1" when that kind of book is shown.
 */
public class FilterDto {

    private String yq;
    private String dm;

    public String getYq() {
        return yq;
    }

    public String getDm() {
        return dm;
    }
}
