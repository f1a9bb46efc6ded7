// Stand-in for the ad sizes of Google's old AdMob SDK.
package com.google.ads;

public enum AdSize { BANNER }
