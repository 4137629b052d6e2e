/*
 * Callbacks from a list item for follow, unfollow and avatar taps on the item's object.
 */
package com.pellebex.common.listener;

/**
 * 列表项上的关注、取消关注和头像点击
 */
public interface FollowUserListener<T> {
    void onFollow(T object);

    void onUnFollow(T object);

    void onUserAvatarClicked(T object);
}
