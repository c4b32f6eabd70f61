/*
 * Serializable wrapper around one VisaStrategiesNewInfo strategy object, which stays null until
 * set.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * 签证攻略信息
 */
public class VisaDataNewInfo implements Serializable {
    /**
     * Fixed at 1L so the id does not change with the class shape; serializing also needs the
     * strategies object itself to be serializable.
     */
    private static final long serialVersionUID = 1L;

    private VisaStrategiesNewInfo strategies;

    public VisaStrategiesNewInfo getStrategies() {
        return strategies;
    }

    public void setStrategies(VisaStrategiesNewInfo strategies) {
        this.strategies = strategies;
    }

}
