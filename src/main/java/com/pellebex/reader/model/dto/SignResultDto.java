/*
 * Holds a message and a nested DataBean with one int. data stays null until set, so reading
 * creditadd goes through a getData() that may return null.
 */
package com.pellebex.reader.model.dto;

/**
 * 打卡结果：message 为提示，data.creditadd 为本次获得的积分
 */
public class SignResultDto {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int creditadd;

        public int getCreditadd() {
            return creditadd;
        }

        public void setCreditadd(int creditadd) {
            this.creditadd = creditadd;
        }
    }
}
