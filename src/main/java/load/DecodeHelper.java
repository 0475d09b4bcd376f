package load;

import sun.misc.BASE64Decoder;

public class DecodeHelper {

    static BASE64Decoder decoder = new BASE64Decoder();

    public static String decodeText(String toDecode) {
        try {
            
            byte[] decodedByteArray = decoder.decodeBuffer(toDecode);
            String decodedString = new String(decodedByteArray);
            
            return decodedString;
        } catch (Exception e) {
            RazorSQL.log("dc problem" + e.toString());
            
            return null;
        }
    }
}
