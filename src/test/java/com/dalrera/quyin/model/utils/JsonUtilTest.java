/*
 * Checks that JSON envelopes parse and serialise with an explicit element class. A
 * MsgResponse<User> written by toJson and parsed again keeps its status and user fields. A
 * ModulesResponse<Meta> fills its children list from the reply.
 */
package com.dalrera.quyin.model.utils;

import static org.junit.Assert.assertEquals;

import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.User;
import com.dalrera.quyin.network.response.ModulesResponse;
import com.dalrera.quyin.network.response.MsgResponse;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class JsonUtilTest {

    /** The cached user.json is a MsgResponse<User> written with toJson(User.class) and parsed back. */
    @Test
    public void userEnvelopeSurvivesTheCacheRoundTrip() {
        MsgResponse<User> msg = new MsgResponse<User>().fromJson(
                "{\"status\":1,\"message\":\"ok\",\"result\":{\"uid\":\"u1\",\"nickname\":\"n\",\"sex\":\"0\"}}", User.class);
        // The city is set after parsing, so finding it in the copy read back shows that toJson
        // writes the object's current state and not the original text.
        msg.getResult().setCity("杭州");

        MsgResponse<User> back = new MsgResponse<User>().fromJson(msg.toJson(User.class), User.class);
        assertEquals(1, back.getStatus());
        assertEquals("u1", back.getResult().getUid());
        assertEquals("杭州", back.getResult().getCity());
    }

    @Test
    public void modulesReplyParsesItsChildren() {
        ModulesResponse<Meta> modules = new ModulesResponse<Meta>().fromJson(
                "{\"children\":[{\"id\":101,\"type\":1,\"name\":\"搞笑音效\"}]}", Meta.class);
        // ReflectionHelpers reads the field named "children" directly. The cast to List<Meta> is
        // unchecked, so a wrong element type would only fail at get(0).
        List<Meta> children = ReflectionHelpers.getField(modules, "children");
        assertEquals("搞笑音效", children.get(0).getName());
    }
}
