/*
 * Describes one cancellation-policy step: a start date kept as text and two whole-number amounts,
 * with plain accessors.
 */
package com.taldator.net.response.hotel.order;

import java.io.Serializable;

 public class CancellationPolicyList implements Serializable{
 
     private String FromDate;
     
     /**
      * An int field starts at 0, so an amount that was never set reads the same as a real zero
      * charge.
      */
     private int Amount;

     private int Amount_BC;
     
     public String getFromDate() {
        return FromDate;
    }

    
    public void setFromDate(String fromDate) {
        this.FromDate = fromDate;
    }

    
    public int getAmount() {
        return Amount;
    }

    
    public void setAmount(int amount) {
        this.Amount = amount;
    }

    public int getAmount_BC() {
        return Amount_BC;
    }

    public void setAmount_BC(int Amount_BC) {
        this.Amount_BC = Amount_BC;
    }
 
 
 
     
}
