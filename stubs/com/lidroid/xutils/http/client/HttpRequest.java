/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the method names of a
 * request.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        POST
    }
}
