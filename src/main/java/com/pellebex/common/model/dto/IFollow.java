/*
 * FollowView gets this same object back on either success callback.
 */
package com.pellebex.common.model.dto;

/**
 * 可被关注的对象：关注接口只需要对方的用户 id
 */
public interface IFollow {
    String getUserId();
}
