/*
 * Shared constants for a success code of 200 with its message, and for request parameter names
 * used in filtering, paging (offset, size, limit, skip) and ordering.
 */
package com.evvirio.orchestrator.utils;

public class APIConstants {

    public static final int SUCCESS_CODE = 200;

    public static final String SUCCESS_CODE_MSG = "SUCCESS";

    public static final String DEFAULT_SCHEME = "default";

    public static final String QUERY = "filter";

    public static final String OFFSET = "offset";

    public static final String SIZE = "size";

    public static final String ORDER_BY = "orderBy";

    public static final String ORDER_TYPE = "orderType";

    public static final String ID = "id";

    public static final String LIMIT = "limit";
    
    public static final String SKIP = "skip";
    
    /**
     * Private so the holder is never instantiated.
     */
    private APIConstants() {
    }

}
