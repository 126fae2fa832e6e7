package com.pelteto.pelteto.data;

import com.pelteto.pelteto.data.bean.User;

/**
 * 当前登录用户, 读写都经过 LocalStore
 */
public class Session {

    private final LocalStore mLocalStore;

    public Session(LocalStore localStore) {
        mLocalStore = localStore;
    }

    /**
     * 未登录时返回一个空的 User
     */
    public User getUserInfo() {
        User user = mLocalStore.getUser();
        return user == null ? new User() : user;
    }

    public long getUid() {
        return getUserInfo().getId();
    }

    public String getAuthInfo() {
        return getUserInfo().getAuthInfo();
    }

    public void setUserInfo(User user) {
        mLocalStore.saveUser(user);
    }

    /**
     * 更新资料, 保留登录信息
     */
    public void updateUserInfo(User user) {
        User current = getUserInfo();
        current.setUsername(user.getUsername());
        current.setCodename(user.getCodename());
        current.setAvatar1(user.getAvatar1());
        current.setGender(user.getGender());
        mLocalStore.saveUser(current);
    }

    public void logout() {
        mLocalStore.saveUser(null);
    }
}
