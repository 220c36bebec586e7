/*
 * Checks that Image.load returns a bundled PNG with a positive width, and throws an IOException
 * for a path that has no resource.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ImageTest {

    @Test
    public void loadsShippedResourceAndThrowsOnMissingOne() throws IOException {
        Emulator.start();
        assertTrue(Image.load("/Nokia_360_640/bg.png").getWidth() > 0);
        try {
            Image.load("/Nokia_360_640/missing.png");
            fail();
        } catch (IOException expected) {
        }
    }
}
