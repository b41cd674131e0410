/*
 * Second singleton with its own MIMC user and listener. Messages it sends carry the robot given to
 * setRoboot; until one is set, they keep whatever sender fields they already had.
 */
package com.evravex.app.improve.im;

import com.evravex.app.bean.User;

/**
 * 机器人账户用的第二个即时消息管理：与 UserManager 相同，只是发出的消息带 setRoboot 给出的机器人身份
 */
public class UserManager1 extends UserManager {
    private static UserManager1 instance;

    private User mRobot;

    public static synchronized UserManager1 getInstance() {
        if (instance == null) {
            instance = new UserManager1();
        }
        return instance;
    }

    public void setRoboot(User robot) {
        mRobot = robot;
    }

    @Override
    protected User getSender() {
        return mRobot;
    }
}
