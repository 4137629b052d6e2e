/*
 * Plain holder for a novel's name, cover and info strings, which ApiService's getChangPeiInfo
 * delivers as its data. Each field stays null until a setter assigns it.
 */
package com.pellebex.qmlikecommon.model.dto;

public class ChangPeiDto {

    private String novel_name;
    private String novel_cover;


    private String novel_info;

    public String getNovel_name() {
        return novel_name;
    }

    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    public String getNovel_cover() {
        return novel_cover;
    }

    public void setNovel_cover(String novel_cover) {
        this.novel_cover = novel_cover;
    }

    public String getNovel_info() {
        return novel_info;
    }

    public void setNovel_info(String novel_info) {
        this.novel_info = novel_info;
    }
}
