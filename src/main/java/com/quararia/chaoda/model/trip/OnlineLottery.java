/*
 * Holds only the list of rounds, each an OnlineLotteryTime with its begin and draw times.
 */
package com.quararia.chaoda.model.trip;

import com.quararia.chaoda.model.OnlineLotteryTime;

import java.util.List;

import lombok.Data;

/**
 * The day's online lottery with its rounds.
 */
@Data
public class OnlineLottery {
    private List<OnlineLotteryTime> onlineLotteryTimeVOS;
}
