package com.facebook;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: the response to a Graph request. */
public class GraphResponse {
}
