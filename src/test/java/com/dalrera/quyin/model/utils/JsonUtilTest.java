package com.dalrera.quyin.model.utils;

import static org.junit.Assert.assertEquals;

import com.dalrera.quyin.network.bean.User;
import com.dalrera.quyin.network.response.MsgResponse;

import org.junit.Test;

public class JsonUtilTest {

    /** The cached user.json is a MsgResponse<User> written with toJson(User.class) and parsed back. */
    @Test
    public void userEnvelopeSurvivesTheCacheRoundTrip() {
        MsgResponse<User> msg = new MsgResponse<User>().fromJson(
                "{\"status\":1,\"message\":\"ok\",\"result\":{\"uid\":\"u1\",\"nickname\":\"n\",\"sex\":\"0\"}}", User.class);
        msg.getResult().setCity("杭州");

        MsgResponse<User> back = new MsgResponse<User>().fromJson(msg.toJson(User.class), User.class);
        assertEquals(1, back.getStatus());
        assertEquals("u1", back.getResult().getUid());
        assertEquals("杭州", back.getResult().getCity());
    }
}
