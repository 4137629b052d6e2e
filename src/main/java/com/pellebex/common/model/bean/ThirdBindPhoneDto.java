/*
 * Carries the phone bound to an account, and CheckBindPhoneContract hands it to the view after the
 * check and after binding.
 */
package com.pellebex.common.model.bean;

/**
 * 账号绑定的手机号（authmobile 为空表示未绑定）
 */
public class ThirdBindPhoneDto {
    private String authmobile;

    public String getAuthmobile() {
        return authmobile;
    }

    @Override
    public String toString() {
        // A missing number prints as null inside the quotes.
        return "ThirdBindPhoneDto{" +
                "authmobile='" + authmobile + '\'' +
                '}';
    }
}
