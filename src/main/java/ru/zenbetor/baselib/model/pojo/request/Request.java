/*
 * Free-form request map whose string form is its JSON serialisation by Gson.
 */
package ru.zenbetor.baselib.model.pojo.request;

import com.google.gson.Gson;

import java.util.HashMap;

public class Request extends HashMap<String, Object> {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
