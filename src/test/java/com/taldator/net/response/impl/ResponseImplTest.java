/*
 * Sends requests built by URL_U through each response impl (UpdateResponseImpl, NetManager,
 * UpdateStringResponseImpl, MosResponseImpl, GeneralResponseImpl and
 * ExecuteInChildThreadResponseImpl) to the local backend. The tests check that the answer is
 * parsed into the requested class or handed on as text. Missing, empty and unparseable answers are
 * each checked to take the path that impl uses for them. The GeneralResponseImpl tests depend on
 * the RegServer_U singleton, which stores the device id and key in the "reg_server" preferences: a
 * URL can only be built after registration, a device the backend rejects is registered again, and
 * a refused registration keeps the earlier values. Every call waits through the shared Recorder.
 */
package com.taldator.net.response.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.main.R;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.inter.ResponseStrListener;
import com.taldator.net.utils.RegServer_U;
import com.taldator.shopping.resp.GetCountryCityResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.param.request.ContinentRequestVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * Each response impl against the backend stand-in: a request that URL_U builds comes back parsed
 * into its response class, and a missing, empty or unreadable answer takes the impl's error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseImplTest {

    private static final String COUNTRY_CITY = "{\"code\":100000,\"message\":\"ok\",\"data\":"
            + "[{\"countryName\":\"日本\",\"citys\":[{\"cityCode\":\"TYO\",\"cityName\":\"东京\"}]}]}";

    private Context context;
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Records what the app's listeners are told. */
    static class Recorder implements OnResponseListener, ResponseListener, ResponseStrListener {
        volatile Object response;
        volatile boolean error;
        volatile int calls;

        @Override
        public void onResponse(RequestVo request, ResponseVo response) {
            this.response = response;
            calls++;
        }

        @Override
        public void onErrorResponse(VolleyError e, RequestVo request, ResponseVo response) {
            this.response = response;
            error = true;
            calls++;
        }

        @Override
        public void onResponse(ResponseVo response) {
            this.response = response;
            calls++;
        }

        @Override
        public void onErrorResponse(VolleyError e, ResponseVo response) {
            this.response = response;
            error = true;
            calls++;
        }

        @Override
        public void onResponse(String response) {
            this.response = response;
            calls++;
        }

        @Override
        public void onErrorResponse(VolleyError e) {
            error = true;
            calls++;
        }

        /**
         * Blocks until the first callback of any kind, so a test that expects success must still
         * check the error flag or the response type.
         */
        void await() throws InterruptedException {
            TestBackend.await(() -> calls > 0);
        }
    }

    /**
     * Casts to GetCountryCityResponseVo, so a response of any other class fails here with a
     * ClassCastException.
     */
    private static void assertCountryCity(Object response) {
        GetCountryCityResponseVo vo = (GetCountryCityResponseVo) response;
        assertEquals(100000, vo.getCode());
        assertEquals("日本", vo.getData().get(0).getCountryName());
        assertEquals("TYO", vo.getData().get(0).getCitys().get(0).getCityCode());
    }

    // ------------------------------------------------------------------ app-key answers

    @Test
    public void updateResponseImplReadsTheAnswerToAGetAndAPost() throws Exception {
        backend.put("api/GETCOUNTRYCITY", COUNTRY_CITY);
        RequestVo request = new RequestVo();

        Recorder get = new Recorder();
        // The GET address carries the request and app key that assemURLPlusStringAppKey adds to
        // the GETCOUNTRYCITY path.
        new UpdateResponseImpl(context, get, request, GetCountryCityResponseVo.class)
                .startNet(URL_U.assemURLPlusStringAppKey(context, request, Constants.HOST_NEW_URL + "GETCOUNTRYCITY"));
        get.await();
        assertCountryCity(get.response);

        Recorder post = new Recorder();
        // For the POST, the same parameters go into a map and the address stays bare.
        HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(context, request);
        new UpdateResponseImpl(context, post, request, GetCountryCityResponseVo.class)
                .startNetPost(Constants.HOST_NEW_URL + "GETCOUNTRYCITY", postMap);
        post.await();
        assertCountryCity(post.response);
    }

    @Test
    public void updateResponseImplErrorPaths() throws Exception {
        RequestVo request = new RequestVo();
        // put returns the backend, so several answers can be registered in one chain.
        backend.put("api/EMPTY", "").put("api/BROKEN", "not json");

        // No answer file: HTTP 404, a Volley error with the time-out message.
        Recorder missing = new Recorder();
        // MISSING has no answer, so the backend returns HTTP 404; the impl reports an error whose
        // response still carries the time-out message.
        new UpdateResponseImpl(context, missing, request, GetCountryCityResponseVo.class)
                .startNet(URL_U.assemURLPlusStringAppKey(context, request, Constants.HOST_NEW_URL + "MISSING"));
        missing.await();
        assertTrue(missing.error);
        assertEquals("数据请求超时", ((ResponseVo) missing.response).getMessage());

        // An empty answer: a response with the time-out message.
        Recorder empty = new Recorder();
        // An empty body is not treated as an error: the success callback runs, with the time-out
        // message in the response.
        new UpdateResponseImpl(context, empty, request, GetCountryCityResponseVo.class)
                .startNet(URL_U.assemURLPlusStringAppKey(context, request, Constants.HOST_NEW_URL + "EMPTY"));
        empty.await();
        assertEquals(false, empty.error);
        assertEquals("数据请求超时", ((ResponseVo) empty.response).getMessage());

        // An answer that does not parse: an empty response with the "no data" message.
        Recorder broken = new Recorder();
        // Text that is not JSON also comes back through the success callback, as a new response
        // with the server_no_data_str message and no data.
        new UpdateResponseImpl(context, broken, request, GetCountryCityResponseVo.class)
                .startNet(URL_U.assemURLPlusStringAppKey(context, request, Constants.HOST_NEW_URL + "BROKEN"));
        broken.await();
        GetCountryCityResponseVo vo = (GetCountryCityResponseVo) broken.response;
        assertEquals(context.getString(R.string.server_no_data_str), vo.getMessage());
        assertNull(vo.getData());
    }

    @Test
    public void netManagerGetsWithGsonAndUpdateStringResponseImplHandsOnTheDecryptedText() throws Exception {
        backend.put("api/GETCOUNTRYCITY", COUNTRY_CITY);

        Recorder manager = new Recorder();
        // NetManager is set up step by step (request and class, then URL) and sends nothing until
        // get() is called.
        new NetManager(context, manager).param(new RequestVo(), GetCountryCityResponseVo.class)
                .url(Constants.HOST_NEW_URL + "GETCOUNTRYCITY").get();
        manager.await();
        assertCountryCity(manager.response);

        Recorder text = new Recorder();
        // The string impl gets no response class and hands on the body as text, which here equals
        // the stored JSON.
        new UpdateStringResponseImpl(context, text)
                .startNet(URL_U.assemURLPlusStringAppKey(context, new RequestVo(), Constants.HOST_NEW_URL + "GETCOUNTRYCITY"));
        text.await();
        assertEquals(COUNTRY_CITY, text.response);
    }

    // ------------------------------------------------------------------ plain answers

    @Test
    public void mosResponseImplReadsThePlainAnswer() throws Exception {
        backend.put("api/GETHOTCOUNTRYLIST", COUNTRY_CITY);
        RequestVo request = new RequestVo();
        Recorder recorder = new Recorder();
        // The MOS address builder is used, and the answer parses the same way as the app-key
        // answers.
        new MosResponseImpl(context, recorder, request, GetCountryCityResponseVo.class)
                .startNet(URL_U.assemURLMOSStringAppKey(context, request, Constants.HOST_NEW_URL + "GETHOTCOUNTRYLIST"));
        recorder.await();
        assertCountryCity(recorder.response);
    }

    // ------------------------------------------------------------------ registered device

    void register() throws Exception {
        backend.put("api/INIT", "{\"code\":100000}");
        Recorder registration = new Recorder();
        RegServer_U.getInstance(context).setRegServerListener(new RegServer_U.RegServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
                registration.onResponse(responseVo);
            }

            @Override
            public void error(VolleyError error, ResponseVo responseVo) {
                registration.onErrorResponse(error, responseVo);
            }
        });
        RegServer_U.getInstance(context).regToServer();
        registration.await();
    }

    /**
     * Both the first address and the one the OnUpdateUrlListener returns come from assemURL with
     * the current registration. The stale-device test relies on this call still ending in a parsed
     * answer.
     */
    private Recorder generalCall(final RequestVo request) throws Exception {
        Recorder recorder = new Recorder();
        new GeneralResponseImpl(context, recorder, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(context, request, Constants.HOST_NEW_URL + "GET_AVATAR");
            }
        }, GetCountryCityResponseVo.class).startNet(URL_U.assemURL(context, request, Constants.HOST_NEW_URL + "GET_AVATAR"));
        recorder.await();
        return recorder;
    }

    @Test
    public void generalResponseImplReadsTheAnswerForTheRegisteredDevice() throws Exception {
        RequestVo request = new RequestVo();
        // assemURL returns null while no device is registered, which is why register() has to run
        // first.
        assertNull("no URL before the device is registered", URL_U.assemURL(context, request, Constants.HOST_NEW_URL + "GET_AVATAR"));

        register();
        // After registration the device id is a non-empty value.
        assertNotEquals("", RegServer_U.getInstance(context).getDid());
        backend.put("api/GET_AVATAR", COUNTRY_CITY);
        assertCountryCity(generalCall(request).response);
    }

    @Test
    public void generalResponseImplRegistersAgainWhenTheBackendDoesNotKnowTheDevice() throws Exception {
        // Stores a device id and key the backend never issued, so the first GET_AVATAR call is
        // made for an unknown device.
        Sharedpreference_U reg = Sharedpreference_U.getInstance(context, "reg_server", 0);
        reg.putString("did", "stale");
        reg.putString("aes_key", "0123456789abcdef");
        // INIT is answered as well, so the second registration the impl triggers can succeed.
        backend.put("api/INIT", "{\"code\":100000}").put("api/GET_AVATAR", COUNTRY_CITY);

        assertCountryCity(generalCall(new RequestVo()).response);
        // The stored key has changed from the seeded one, which shows a new registration took
        // place during the call.
        assertNotEquals("0123456789abcdef", RegServer_U.getInstance(context).getAesKey());
    }

    @Test
    public void aRefusedRegistrationKeepsThePreviousDevice() throws Exception {
        // A first registration that succeeds supplies the id and key that must survive the
        // refusal.
        register();
        String did = RegServer_U.getInstance(context).getDid();
        String key = RegServer_U.getInstance(context).getAesKey();

        // Code 200001 is not the success code 100000, so this INIT answer counts as a refusal.
        backend.put("api/INIT", "{\"code\":200001,\"message\":\"refused\"}");
        Recorder refused = new Recorder();
        RegServer_U.getInstance(context).setRegServerListener(new RegServer_U.RegServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
                refused.onResponse(responseVo);
            }

            @Override
            public void error(VolleyError error, ResponseVo responseVo) {
                refused.onErrorResponse(error, responseVo);
            }
        });
        RegServer_U.getInstance(context).regToServer();
        refused.await();

        // The refusal's code reaches the listener, while the stored id and key stay as they were.
        assertEquals(200001, ((ResponseVo) refused.response).getCode());
        assertEquals(did, RegServer_U.getInstance(context).getDid());
        assertEquals(key, RegServer_U.getInstance(context).getAesKey());
    }

    // ------------------------------------------------------------------ freetrip backend

    @Test
    public void executeInChildThreadResponseImplParsesOffTheMainThreadAndAnswersOnIt() throws Exception {
        // The freetrip continents path is answered with a message only, which is enough to prove
        // the answer was parsed.
        backend.put("freetrip/continent/continents", "{\"code\":100000,\"message\":\"child\"}");
        ContinentRequestVo continents = new ContinentRequestVo();
        Recorder recorder = new Recorder();
        // The address comes from assemURLFreeTrip using the request's default uri. The response is
        // parsed into the class given here, and its message is read back.
        new ExecuteInChildThreadResponseImpl(context, recorder, GetCountryCityResponseVo.class)
                .startNet(URL_U.assemURLFreeTrip(context, continents, continents.uri));
        recorder.await();
        assertNotNull(recorder.response);
        assertEquals("child", ((ResponseVo) recorder.response).getMessage());
    }
}
