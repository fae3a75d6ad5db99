package com.lljjcoder.bean;

/**
 * Stand-in for the citypickerview library: a province.
 */
public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
