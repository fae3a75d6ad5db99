package com.lljjcoder.bean;

/**
 * Stand-in for the citypickerview library: a district (the province list picks none, so it stays empty).
 */
public class DistrictBean {
}
