package com.taldator.main.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.taldator.backend.TestBackend;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.db.model.DBRate;
import com.taldator.main.util.UpdateResourceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Job A5: the start-up services of MainApp. The location comes only from the location stand-in's
 * setting (stubs.location), so the application is created after the test has set it. MainApp also
 * asks a fixed outside geocoding host; every address that is not this machine goes to a closed
 * local port, so no outside host is called.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartUpServicesTest {

    private TestBackend backend;
    private ProxySelector defaultProxies;

    @Before
    public void setUp() {
        defaultProxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("127.0.0.1".equals(uri.getHost())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                // createUnresolved means no DNS lookup is done for the proxy address.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // Set before the application exists; both tests expect this exact city name in the
        // cityName preference.
        System.setProperty("stubs.location.city", "北京市");
    }

    @After
    public void tearDown() {
        // backend is only assigned in startApp, so every test must call startApp or this line
        // throws.
        backend.stop();
        System.clearProperty("stubs.location");
        System.clearProperty("stubs.location.city");
        ProxySelector.setDefault(defaultProxies);
    }

    /** Starts the app (and the backend stand-in) with the given location setting. */
    private Application startApp(String location) throws IOException {
        // The value is "latitude,longitude"; "39.9,116.4" is split into the lat "39.9" and lon
        // "116.4" preferences asserted below.
        System.setProperty("stubs.location", location);
        backend = TestBackend.start();
        // With lazy loading, this first call is what creates the application, after both
        // properties are set.
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void theLocationIsGeocodedAndNewerResourcesAreFetched() throws Exception {
        Application app = startApp("39.9,116.4");
        // Replies are registered after the app has started, so start-up requests may arrive before
        // them; the await below polls until the results land.
        backend.put("api/GET_LOCATIONINFOFORAPP150", "{\"code\":100000,\"data\":{\"ishome\":\"1\",\"result\":\"中国北京\",\"countryCode\":\"CN\"}}");
        backend.put("api/GEOCODER_URL_NEW", "{\"code\":100000,\"data\":{\"ishome\":\"\",\"code\":\"110000\",\"province\":\"北京\"}}");
        backend.put("freetrip/res/version", "{\"code\":100000,\"data\":{\"versionCode\":5}}");
        backend.put("freetrip/country/list", "[{\"countryId\":107,\"countryName\":\"日本\",\"countryCode\":\"JP\",\"questionSort\":1}]");
        backend.put("freetrip/country/rates", "[{\"rateId\":3,\"val\":0.05,\"rateName\":\"日元\",\"symbol\":\"¥\"}]");
        backend.put("freetrip/miscell/data/nt_bc_city", "{\"code\":100000,\"data\":[{\"NTCityId\":1}]}");

        SharedPreferences location = app.getSharedPreferences("locationAddress", Context.MODE_PRIVATE);
        // provinceCode comes from the geocoder reply and ishome from the location info reply, so
        // both lookups must have finished.
        TestBackend.await(() -> location.contains("provinceCode") && location.contains("ishome"));
        assertEquals("北京市", location.getString("cityName", null));
        assertEquals("39.9", location.getString("lat", null));
        assertEquals("116.4", location.getString("lon", null));
        assertEquals("1", location.getString("ishome", null));
        assertEquals("中国北京", location.getString("result", null));
        assertEquals("CN", location.getString("countryCode", null));
        assertEquals("北京", location.getString("provinceName", null));

        // MainApp's own check at its start went out on https, which the stand-in does not speak
        // (see the README); this is the same call over http
        UpdateResourceManager.getInstance().checkResourceUpdate();
        // The country list and rates replies are written to the database; JP and rate id 3 are the
        // single entries each reply holds.
        TestBackend.await(() -> DBBcCountry.getCountryByCode("JP") != null && DBRate.getRate(3) != null);
        assertEquals("日本", DBBcCountry.getCountryByCode("JP").getCountryName());
        assertEquals("日元", DBRate.getRate(3).getRateName());
    }

    @Test
    public void aFixAtZeroIsNoFixAndLooksNothingUp() throws Exception {
        Application app = startApp("0.0,0.0");
        SharedPreferences location = app.getSharedPreferences("locationAddress", Context.MODE_PRIVATE);
        // cityName is written even without a fix, so it is the only key worth waiting for.
        TestBackend.await(() -> location.contains("cityName"));
        assertEquals("北京市", location.getString("cityName", null));
        // the lookups store the coordinates before they ask
        assertNull(location.getString("lat", null));
    }
}
