package com.pellebex.qmlikecommon.model.dto;

/**
 * The ad of the book stack: its picture, and the post it opens (tid; empty opens the VIP page).
 */
public class BookStackADDto {

    private String pic;
    private String tid;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
