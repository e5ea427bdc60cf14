/*
 * Event types posted through EventBus, where subscribers match on the class, so the empty classes
 * carry meaning by type alone. ErrorMessage carries the msg that BaseRequest posts for statuses
 * -4000, -4001 and -4002; the others wrap a user, task or chat payload.
 */
package com.elmerio.basemodule.events;

import com.elmerio.basemodule.manager.upload.TaskModel;
import com.elmerio.im.chat2.GiftMessages.GiftMessageBody;
import com.elmerio.im.manager.MMEaseUser;
import com.elmerio.user.model.UserInfoModel;

/**
 * 事件
 */

public class EventMessages {
    /**
     * 错误信息
     */
    public static class ErrorMessage {
        private String message;

        public ErrorMessage(String message) {
            super();
            // Holds the server msg as received, which may be null if the response had none.
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

    }


    public static class LogoutEvent {
    }

    public static class LoginRequired {
    }

    public static class ClearCache {
    }

    public static class RefreshFeed {
    }

    public static class ConnectionChanged {
    }

    /**
     * 信息更新
     */
    public static class UserInfoUpdate {
        public UserInfoModel userInfo;

        public UserInfoUpdate(UserInfoModel userInfo) {
            // The reference is stored as passed, not copied, so subscribers see later changes to
            // that model.
            this.userInfo = userInfo;
        }
    }

    /**
     * 任务更新
     */
    public static class TaskUpdate {
        public TaskModel task;

        public TaskUpdate(TaskModel task) {
            this.task = task;
        }
    }

    public static class DataSync {

    }

    public static class RoomEvent {

    }

    public static class ChatEvent {

    }

    public static class ReloadEvent {

    }

    /**
     * 聊天用户信息更新
     */
    public static class UserChatUpdate {
        // 聊天信息
        public GiftMessageBody chatInfo;
        // 用户信息
        public MMEaseUser user;
    }

}
