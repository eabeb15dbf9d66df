package com.example.sdk2.http.bean;

import java.util.HashMap;

/**
 * Body fields of a statistics request, by name.
 */
public class RequestParams extends HashMap<String, Object> {
}
