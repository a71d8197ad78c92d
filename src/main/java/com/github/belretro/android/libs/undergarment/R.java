package com.github.belretro.android.libs.undergarment;

public final class R {
    public static final class drawable {
        public static final int decor_shadow = 0x7f02000e;
        public static final int ic_launcher = 0x7f020017;
    }
}
