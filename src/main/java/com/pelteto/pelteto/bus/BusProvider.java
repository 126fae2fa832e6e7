package com.pelteto.pelteto.bus;

import android.net.Uri;

import com.pelteto.pelteto.data.bean.Message;
import com.pelteto.pelteto.data.bean.Mood;
import com.pelteto.pelteto.data.bean.TimeLine;

/**
 * 总线上的事件.
 */
public class BusProvider {

    /** 点击头像 */
    public static class AvatarEvent {
        public long userId;

        public AvatarEvent(long userId) {
            this.userId = userId;
        }
    }

    /** 点击时间线条目 */
    public static class TimelineEvent {
        public TimeLine timeline;

        public TimelineEvent(TimeLine timeline) {
            this.timeline = timeline;
        }
    }

    /** 未读消息数需要刷新 */
    public static class MessageCountEvent {
    }

    /** 下载新版本: status 1 失败, 2 进行中(progress), 3 完成 */
    public static class DownloadEvent {
        public int status;
        public int progress;

        public DownloadEvent(int status) {
            this.status = status;
        }
    }

    /** 注册步骤: 1 获取验证码, 2 填写密码, 3 填写个人信息 */
    public static class RegisterEvent {
        private int type;
        public String phone;
        public String code;
        public String password;

        public RegisterEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** 好友: 1 添加, 2 列表有变, 3 删除(uid) */
    public static class FriendEvent {
        public int type;
        public long uid;

        public FriendEvent(int type) {
            this.type = type;
        }
    }

    /** 点击匹配 */
    public static class FriendMapEvent {
    }

    /** 发布了新心情 */
    public static class NewTimeLine {
    }

    /** 我的资料已更新 */
    public static class MeUpdateEvent {
    }

    /** 选图: action 1 添加, 2 删除 uri */
    public static class PickImageEvent {
        public int action;
        public Uri uri;

        public PickImageEvent(int action, Uri uri) {
            this.action = action;
            this.uri = uri;
        }
    }

    /** 点击心情曲线上的点 */
    public static class ClickMoodEvent {
        public Mood mood;

        public ClickMoodEvent(Mood mood) {
            this.mood = mood;
        }
    }

    /** 点击消息 */
    public static class MessageEvent {
        public Message message;

        public MessageEvent(Message message) {
            this.message = message;
        }
    }
}
