/*
 * Holds the advertisement switch state sent back by ApiService.adSwitch as one raw string, with no
 * parsing.
 */
package com.pellebex.reader.model.dto;

public class AdSwitchDto {
    private String ad_ifopen;

    public String getAd_ifopen() {
        return ad_ifopen;
    }

    public void setAd_ifopen(String ad_ifopen) {
        this.ad_ifopen = ad_ifopen;
    }
}
