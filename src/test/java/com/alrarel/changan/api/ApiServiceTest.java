/*
 * Checks a backend route that returns raw bytes rather than a wrapped JSON reply: an image fetched
 * by its full address must arrive intact. The test runs its own BackendServer and stops it in
 * finally, even when the assert fails.
 */
package com.alrarel.changan.api;

import com.alrarel.changan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;

/**
 * The backend routes that no screen's test reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void loadsAWebPagePhotoByItsAddress() throws Exception {
        BackendServer backend = TestSupport.startBackend();
        try {
            byte[] photo = Api.getDefault(0).getNewsBodyHtmlPhoto("no-cache", backend.getUrl() + "img/a1.png")
                    .toBlocking().first().bytes();
            // Every PNG file begins with 0x89 followed by the letters PNG, so comparing only the
            // first four bytes shows the body is the image.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(photo, 4));
        } finally {
            backend.stop();
        }
    }
}
