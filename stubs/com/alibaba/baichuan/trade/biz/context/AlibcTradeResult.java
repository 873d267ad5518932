// Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeResult (not served); the stand-in never completes a trade.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
