/*
 * Sends FreeTripResponseImpl requests to the local backend and records which listener callback
 * comes back. One test reads a path-style request, continents, and then a request whose uri has no
 * answer. The other first registers the device through RegServer_U and only then sends an
 * itinerary request. The Recorder counts callbacks from both listener interfaces, and each test
 * blocks on TestBackend.await until at least one has arrived.
 */
package com.taldator.net.response.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.backend.TestBackend;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.utils.RegServer_U;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.ContinentRequestVo;
import com.up.freetrip.domain.param.request.GetItineraryRequestVo;
import com.up.freetrip.domain.param.response.ContinentResponseVo;
import com.up.freetrip.domain.param.response.GetItineraryResponseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * FreeTripResponseImpl against the backend stand-in: a request's path goes with the freetrip key,
 * its named method (mth) with the key of the device registration, and a missing answer is an error.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeTripResponseImplTest {

    /**
     * The Robolectric application, which serves both the response impls and the RegServer_U
     * singleton.
     */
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

    /**
     * Implements both the freetrip HTTP listener and the registration listener, so one waiting
     * helper serves both kinds of call. The fields are volatile because callbacks may arrive on
     * another thread while the test thread polls them.
     */
    static class Recorder implements OnHttpFinishListener, RegServer_U.RegServerListener {
        volatile Object response;
        volatile boolean error;
        volatile int calls;

        @Override
        public void onHttpSuccess(ResponseVo response, RequestVo request) {
            this.response = response;
            calls++;
        }

        @Override
        public void onHttpError(ResponseVo response, VolleyError e, RequestVo request) {
            this.response = response;
            error = true;
            calls++;
        }

        @Override
        public void success(com.taldator.net.parent.response.ResponseVo responseVo) {
            calls++;
        }

        @Override
        public void error(VolleyError e, com.taldator.net.parent.response.ResponseVo responseVo) {
            error = true;
            calls++;
        }

        /**
         * Returns once any callback has run, success or error; the test then decides which one it
         * was.
         */
        void await() throws InterruptedException {
            TestBackend.await(() -> calls > 0);
        }
    }

    @Test
    public void aPathIsReadWithTheFreetripKeyAndAMissingOneIsAnError() throws Exception {
        // Registers the answer under the path the continents request is sent to.
        backend.put("freetrip/continent/continents",
                "{\"code\":100000,\"data\":[{\"continentId\":3,\"nameCn\":\"亚洲\"}]}");
        ContinentRequestVo continents = new ContinentRequestVo();
        // The request goes out with an empty data object and its default uri.
        continents.data = new ContinentRequestVo.ContinentRequestData();
        Recorder path = new Recorder();
        // The request object is passed both to the constructor and to startNet.
        new FreeTripResponseImpl(context, path, ContinentResponseVo.class, continents).startNet(continents);
        path.await();
        ContinentResponseVo vo = (ContinentResponseVo) path.response;
        assertEquals(100000, vo.getCode());
        assertEquals("亚洲", vo.getData().get(0).getNameCn());

        ContinentRequestVo missing = new ContinentRequestVo();
        // Pointing the uri at a path with no answer must end in onHttpError, not in a success with
        // empty data.
        missing.uri = "/continent/none";
        Recorder error = new Recorder();
        new FreeTripResponseImpl(context, error, ContinentResponseVo.class, missing).startNet(missing);
        error.await();
        assertTrue(error.error);
    }

    @Test
    public void aNamedMethodIsReadWithTheDeviceKey() throws Exception {
        // The registration has to succeed first, since this kind of request is read with the key
        // that registration sets.
        backend.put("api/INIT", "{\"code\":100000}");
        Recorder registration = new Recorder();
        RegServer_U.getInstance(context).setRegServerListener(registration);
        RegServer_U.getInstance(context).regToServer();
        registration.await();

        // The itinerary request is answered at this path, and the message comes back through the
        // parsed response.
        backend.put("freetrip/getItinerary", "{\"code\":100000,\"message\":\"itinerary\"}");
        GetItineraryRequestVo itinerary = new GetItineraryRequestVo();
        Recorder method = new Recorder();
        new FreeTripResponseImpl(context, method, GetItineraryResponseVo.class, itinerary).startNet(itinerary);
        method.await();
        assertEquals("itinerary", ((GetItineraryResponseVo) method.response).getMessage());
    }
}
