package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

/**
 * Stand-in for Glide's module interface under its shrunk name: a module applies its options to
 * the Glide builder.
 */
public interface a {
    void a(f_2 builder);
}
