/*
 * Read-only answer of the real-name check; there are no setters or constructor.
 */
package com.pellebex.common.model.bean;

/**
 * 实名认证结果：ck 为是否已认证，age 为认证的年龄
 */
public class VerifiedBean {
    private boolean ck;
    private int age;

    public boolean getCk() {
        return ck;
    }

    public int getAge() {
        return age;
    }
}
