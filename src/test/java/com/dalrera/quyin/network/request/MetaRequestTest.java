/*
 * Checks how MetaRequest builds its query. RC4Util first has to reproduce a fixed cipher pair. A
 * request with id and type, once signed, becomes "?decrypted=" followed by lowercase hex. That hex
 * decrypts to JSON holding the fields plus a sign equal to RC4Util.firstLock over those same
 * fields.
 */
package com.dalrera.quyin.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrera.quyin.model.utils.RC4Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MetaRequestTest {

    @Test
    public void requestIsSignedRc4HexThatDecodesToItsJson() {
        // A known plaintext, key and ciphertext pin RC4Util's output as lowercase hex before the
        // request is built on it.
        assertEquals("bbf316e8d940af0ad3", RC4Util.encry_RC4_string("Plaintext", "Key"));

        MetaRequest request = new MetaRequest();
        request.setId(101L);
        request.setType("1");
        // The fields are set before setSign so that the sign covers them.
        request.setSign();
        String query = request.toRequestString();
        assertTrue(query, query.matches("\\?decrypted=[0-9a-f]+"));

        JsonObject json = JsonParser.parseString(
                RC4Util.decry_RC4_string(query.substring("?decrypted=".length()), "YOUR_RC4_KEY")).getAsJsonObject();
        assertEquals("101", json.get("id").getAsString());
        assertEquals("1", json.get("type").getAsString());
        // Only fields that were set appear; "code" was never set, so it is absent.
        assertFalse(json.has("code"));
        Map<String, String> signed = new HashMap<>();
        signed.put("type", "1");
        signed.put("id", "101");
        // The sign equals firstLock over just the two set fields, with string values: the long
        // 101L appears as "101".
        assertEquals(RC4Util.firstLock(signed), json.get("sign").getAsString());
    }
}
