package com.sylerio.racerandroid.model;

/**
 * Payment request for an order: the fee and the trade number.
 */
public class PayMentModel {

    private String matchCost;
    private String tradeNo;

    public PayMentModel(String matchCost, String tradeNo) {
        this.matchCost = matchCost;
        this.tradeNo = tradeNo;
    }

    public String getMatchCost() {
        return matchCost == null ? "" : matchCost;
    }

    public String getTradeNo() {
        return tradeNo == null ? "" : tradeNo;
    }
}
