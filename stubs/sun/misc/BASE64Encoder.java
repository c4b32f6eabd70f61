package sun.misc;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * Stands in for the JDK's sun.misc.BASE64Encoder, which Java 9 removed: Base64 text in lines of at
 * most 76 characters, each but the last ended by a newline, done by {@link Base64}'s MIME encoder.
 * It lets its callers compile (javac --release 8 takes a class of package sun.misc in source), but
 * on Java 9 and later it does not load: the JDK's class loaders, and Robolectric's sandbox, which
 * hands every sun.* class to them, give package sun.misc to the module jdk.unsupported, which lacks
 * this class. Code that calls it fails there with NoClassDefFoundError.
 */
public class BASE64Encoder {

    private static final Base64.Encoder ENCODER = Base64.getMimeEncoder(76, "\n".getBytes(Charset.forName("US-ASCII")));

    public String encode(byte[] bytes) {
        return ENCODER.encodeToString(bytes);
    }
}
