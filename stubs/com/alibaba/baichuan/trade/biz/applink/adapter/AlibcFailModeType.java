// Stand-in for the Alibaba Baichuan trade SDK's AlibcFailModeType (not served).
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
