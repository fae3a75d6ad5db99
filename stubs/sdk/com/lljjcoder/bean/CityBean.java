package com.lljjcoder.bean;

/**
 * Stand-in for the citypickerview library: a city (the province list picks no city, so it stays empty).
 */
public class CityBean {
}
