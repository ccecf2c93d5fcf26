package com.squareup.a;

/**
 * Stand-in for a shrunk Square library class: the app only keeps its shared instance.
 */
public final class a {
    public static final a a = new a();
}
