package com.pririnex.infoplatform.model;

/**
 * Common base of the results and transmits. It holds no fields, so Gson neither reads nor writes
 * anything of its own.
 */
public class BaseModel {
}
