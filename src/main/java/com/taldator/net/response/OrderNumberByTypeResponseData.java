/*
 * Lists order counts by type; each Types entry pairs a type string with a count string that must
 * be parsed before the counts are added up.
 */
package com.taldator.net.response;

import java.util.List;

public class OrderNumberByTypeResponseData {

    private List<Types> types;

    public List<Types> getTypes() {
        return types;
    }

    public static class Types {

        private String count;
        private String type;

        public String getCount() {
            return count;
        }

        public String getType() {
            return type;
        }
    }
}
