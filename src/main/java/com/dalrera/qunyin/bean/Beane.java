/*
 * Getter-only holder: with no setters or value constructors, the private fields can only be filled
 * by writing them directly, and a field never written reads as 0 or null.
 */
package com.dalrera.qunyin.bean;

/**
 * Answer of the version check: status 1 means a newer version (result) is available.
 */
public class Beane {
    private int status;
    private String message;
    private Version result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Version getResult() {
        return result;
    }

    public static class Version {
        /**
         * Kept as text rather than a boolean, so callers compare strings.
         */
        private String isForced;
        private String url;
        private String memo;

        public String getIsForced() {
            return isForced;
        }

        public String getUrl() {
            return url;
        }

        public String getMemo() {
            return memo;
        }
    }
}
