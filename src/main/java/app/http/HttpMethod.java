/*
 * Lists the two request methods, GET and POST, as enum constants.
 */
package app.http;

public enum HttpMethod {
    GET,
    POST;
}
