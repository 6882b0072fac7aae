/*
 * Returns true only when the status field of a JSON response reads as "1". Unparsable JSON or a
 * missing status field prints the exception and yields false.
 */
package com.dalrera.quyin.network.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtil {

    //判读响应是否成功
    public static boolean isSuccessResponse(String response) {
        JSONObject object;
        try {
            object = new JSONObject(response);
            String status = object.getString("status");
            if (("1").equals(status)) {
                //成功
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
