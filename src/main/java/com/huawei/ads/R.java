package com.huawei.ads;

/**
 * 华为广告sdk的一些资源文件
 */
public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int identifier_hiad_str_2 = 2131427378;

        public static final int identifier_hiad_str_3 = 2131427379;
    }
}
