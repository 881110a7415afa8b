package com.quavaro.international.magicaltabla;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
