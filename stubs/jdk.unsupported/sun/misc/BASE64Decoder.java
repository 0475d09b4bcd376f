/*
 * Stand-in for sun.misc.BASE64Decoder, a JDK 8 internal class that today's JDKs no longer hold.
 * It holds only what the launcher calls. The launcher uses it to hide its own strings, so this
 * stand-in decodes nothing: decodeBuffer hands back the bytes of the text as it is given.
 * It is compiled and run as a patch of module jdk.unsupported, which owns package sun.misc.
 */
package sun.misc;

import java.io.IOException;

public class BASE64Decoder {

    public BASE64Decoder() {
    }

    public byte[] decodeBuffer(String toDecode) throws IOException {
        return toDecode.getBytes();
    }
}
