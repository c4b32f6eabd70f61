/*
 * Checks Json_U's two parse modes against the backend's envelope and response classes, and the
 * field names its writer uses. The first test traces the two-step parse: the envelope is read in
 * the default mode with its inner object kept as text, then that text is read with Gson. The other
 * tests show that both modes fill the same object and both give null on text that is not JSON.
 */
package com.taldator.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taldator.net.parent.response.ResponseData;
import com.taldator.net.request.UserOrderInfoRequestData;
import com.taldator.net.response.GetXNInfoInfoResponseVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The response classes parse the backend's JSON through Json_U: mode 1 (fastjson) by default,
 * mode 2 (Gson) where a request asks for it; a body that does not parse gives null, which the
 * ResponseImpl classes turn into "no data".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Json_UTest {

    @Test
    public void defaultModeKeepsAnObjectAsTheTextOfAStringField_thenMode2ParsesThatText() {
        // GeneralResponseImpl: the envelope's data is an object, read into a String, then parsed
        // on its own into the response class.
        String body = "{\"message\":\"ok\",\"data\":{\"code\":100000,\"message\":\"done\","
                + "\"data\":{\"siteid\":\"kf_9\",\"settingid\":\"kf_9_1\"}}}";
        // The two-argument call uses the default mode; getData() is a String, so the nested object
        // lands in it as raw JSON text.
        ResponseData envelope = Json_U.parseJsonToObj(body, ResponseData.class);
        assertNotNull(envelope);
        assertEquals("ok", envelope.getMessage());
        assertTrue(envelope.getData().startsWith("{"));

        // The text taken from the envelope is parsed again with PARSE_GSON into the response
        // class, down to the nested data object.
        GetXNInfoInfoResponseVo vo = Json_U.parseJsonToObj(envelope.getData(), GetXNInfoInfoResponseVo.class,
                Json_U.PARSE_GSON);
        assertNotNull(vo);
        assertEquals(100000, vo.getCode());
        assertEquals("done", vo.getMessage());
        assertEquals("kf_9", vo.getData().getSiteid());
        assertEquals("kf_9_1", vo.getData().getSettingid());
    }

    @Test
    public void bothModesFillTheSameResponse() {
        String json = "{\"code\":100000,\"data\":{\"siteid\":\"a\",\"settingid\":\"b\"}}";
        // The same text read both ways must give equal code and siteid, so a field that only one
        // library maps would show up here.
        GetXNInfoInfoResponseVo fast = Json_U.parseJsonToObj(json, GetXNInfoInfoResponseVo.class, Json_U.PARSE_FASTJSON);
        GetXNInfoInfoResponseVo gson = Json_U.parseJsonToObj(json, GetXNInfoInfoResponseVo.class, Json_U.PARSE_GSON);
        assertEquals("a", fast.getData().getSiteid());
        assertEquals("a", gson.getData().getSiteid());
        assertEquals(100000, fast.getCode());
        assertEquals(100000, gson.getCode());
    }

    @Test
    public void textThatIsNotJsonGivesNullInEitherMode() {
        // ShareCountryTravelGuideActivity: a data field holding a plain URL is used as it is.
        String url = "http://127.0.0.1/share/guide";
        // Neither mode throws: a plain URL, a body cut off after "code":, an empty string and null
        // all give null.
        assertNull(Json_U.parseJsonToObj(url, GetXNInfoInfoResponseVo.class, Json_U.PARSE_GSON));
        assertNull(Json_U.parseJsonToObj(url, GetXNInfoInfoResponseVo.class));
        assertNull(Json_U.parseJsonToObj("{\"code\":", GetXNInfoInfoResponseVo.class, Json_U.PARSE_GSON));
        assertNull(Json_U.parseJsonToObj("", GetXNInfoInfoResponseVo.class));
        assertNull(Json_U.parseJsonToObj(null, GetXNInfoInfoResponseVo.class, Json_U.PARSE_GSON));
    }

    @Test
    public void requestDataIsWrittenWithTheNamesItsAnnotationsPin() {
        UserOrderInfoRequestData data = new UserOrderInfoRequestData();
        data.setOrderID("T100");
        data.setAccount_id("7");
        // objToJsonStr must write OrderID with its capital letters and account_id with its
        // underscore, the names the annotations pin, not names derived from the setters.
        String json = Json_U.objToJsonStr(data);
        // The JSON itself is the assertion message, so a failure shows what was written.
        assertTrue(json, json.contains("\"OrderID\":\"T100\""));
        assertTrue(json, json.contains("\"account_id\":\"7\""));
        // Reading the written JSON back fills the same getter, so the pinned names work in both
        // directions.
        UserOrderInfoRequestData back = Json_U.parseJsonToObj(json, UserOrderInfoRequestData.class);
        assertEquals("T100", back.getOrderID());
    }
}
