/*
 * Holds one Module under the meta field, with a toString that prints it inside the class name for
 * logging.
 */
package com.dalrera.quyin.network.response;

import com.dalrera.quyin.network.bean.Module;

public class ColumnResult {

    private Module meta;

    public Module getMeta() {
        return meta;
    }

    public void setMeta(Module meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "ColumnResult{" +
                "meta=" + meta +
                '}';
    }
}
