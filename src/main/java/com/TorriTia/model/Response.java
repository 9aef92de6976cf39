package com.TorriTia.model;

import java.io.Serializable;

/**
 * The JSON that the modules receive is wrapped as { "result" : ... } and read back through this.
 */
public class Response<T> implements Serializable {

    private T result;

    public T getResult() {
        return result;
    }
}
