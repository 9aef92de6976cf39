package com.RaldeVo;

import com.google.gson.Gson;

/**
 * A paired Bluetooth device. toString() is its JSON object, so a list of them prints as a JSON
 * array.
 */
public class Devices {

    private String name;
    private String address;

    public Devices(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
