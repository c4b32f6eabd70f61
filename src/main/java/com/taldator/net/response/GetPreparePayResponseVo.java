/*
 * Adds to ResponseVo a string-to-string map named data; getData() returns that map itself, not a
 * copy.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.util.HashMap;

public class GetPreparePayResponseVo extends ResponseVo {

    private HashMap<String, String> data;

    public HashMap<String, String> getData() {
        return data;
    }
}
