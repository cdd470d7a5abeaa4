package com.sytelix.novel.constant;

/**
 * Server addresses. All are mutable: the three base URLs are replaced by the host directory the
 * app fetches from HOST. None of them ends with "/".
 */
public class Urls {

    /** Full URL of the host directory; the system property "novel.host" overrides the default. */
    public static String HOST = System.getProperty("novel.host", "http://127.0.0.1:19527/api/hosts");

    /** App/REST server ("app" in the host directory). */
    public static String BASE_BOOK_INFO_URL = "http://127.0.0.1:19527";

    /** Static book-data server ("main" in the host directory). */
    public static String BASE_BOOK_SOURCE_URL = "http://127.0.0.1:19527";

    /** Complete search endpoint ("search" in the host directory). */
    public static String BASE_BOOK_SEARCH_URL = "http://127.0.0.1:19527";
}
