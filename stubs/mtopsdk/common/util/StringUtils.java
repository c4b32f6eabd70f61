package mtopsdk.common.util;

/** Stands in for the mtop SDK's StringUtils. */
public class StringUtils {

    /** True for null, the empty string and a string of whitespace only. */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
