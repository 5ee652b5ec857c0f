/*
 * Free-form map type for a response decoded from JSON.
 */
package ru.zenbetor.baselib.model.pojo.response;

import java.util.HashMap;

public class Response extends HashMap<String, Object> {
}
