// Stand-in for PlayHaven's settings: the publisher token and secret that requests carry.
package com.playhaven.src.common;

public class PHConfig {
	public static String token;
	public static String secret;
}
