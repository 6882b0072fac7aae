/*
 * Getter-only holder; result and its userId stay null unless the private fields are written
 * directly.
 */
package com.dalrera.qunyin.bean;

/**
 * Answer of the login: the user's id.
 */
public class Uuid {
    private User result;

    public User getResult() {
        return result;
    }

    public static class User {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
