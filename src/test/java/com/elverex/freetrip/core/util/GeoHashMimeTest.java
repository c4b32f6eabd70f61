/*
 * Tests two lookups. radiusToGeoHashLength picks a geohash length for a search radius: the length
 * is fixed at sample radii and never grows as the radius grows. getMIMEByExtension maps a file
 * name or a bare extension to a MIME type, ignoring case and falling back to MIME_NULL.
 */
package com.elverex.freetrip.core.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GeoHashMimeTest {

    @Test
    public void smallerRadiusGivesLongerGeoHash() {
        assertEquals(11, GeoHashUtils.radiusToGeoHashLength(0.1f));
        assertEquals(8, GeoHashUtils.radiusToGeoHashLength(10f));
        assertEquals(6, GeoHashUtils.radiusToGeoHashLength(500f));
        assertEquals(4, GeoHashUtils.radiusToGeoHashLength(2400f));
        assertEquals(1, GeoHashUtils.radiusToGeoHashLength(1000000f));
        int previous = Integer.MAX_VALUE;
        // The radius grows by a factor of 1.5 from 0.01 to 2e6, roughly 48 radii, and each length
        // must not exceed the one before it.
        for (float r = 0.01f; r < 2e6f; r *= 1.5f) {
            int length = GeoHashUtils.radiusToGeoHashLength(r);
            assertEquals(true, length <= previous);
            previous = length;
        }
    }

    @Test
    public void mimeTypeComesFromTheExtensionOfANameOrABareExtension() {
        assertEquals("image/jpeg", MIMEUtils.getMIMEByExtension("photo.JPG"));
        assertEquals("image/png", MIMEUtils.getMIMEByExtension("png"));
        // Only the text after the last dot counts, so the extra dot in the name is ignored.
        assertEquals("application/pdf", MIMEUtils.getMIMEByExtension("visa.form.pdf"));
        assertEquals("text/html", MIMEUtils.getMIMEByExtension("index.html"));
    }

    @Test
    public void unknownEmptyAndNullFallBackToOctetStream() {
        assertEquals(MIMEUtils.MIME_NULL, MIMEUtils.getMIMEByExtension("archive.unknownext"));
        // A trailing dot leaves an empty extension, which falls back just like an unknown one.
        assertEquals(MIMEUtils.MIME_NULL, MIMEUtils.getMIMEByExtension("noextension."));
        assertEquals(MIMEUtils.MIME_NULL, MIMEUtils.getMIMEByExtension(""));
        assertEquals(MIMEUtils.MIME_NULL, MIMEUtils.getMIMEByExtension(null));
    }
}
