/*
 * Groups a country's recommended products into three lists, freetour, necessary and play, all of
 * the same element type. Each list is whatever its setter received and may be null. Its getter
 * returns that same object.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class GetRecommProByCountryResponseData implements Serializable {
    private List<GetRecommProByCountryData> freetour;
    private List<GetRecommProByCountryData> necessary;
    private List<GetRecommProByCountryData> play;

    public List<GetRecommProByCountryData> getFreetour() {
        return freetour;
    }

    public void setFreetour(List<GetRecommProByCountryData> freetour) {
        this.freetour = freetour;
    }

    public List<GetRecommProByCountryData> getPlay() {
        return play;
    }

    public void setPlay(List<GetRecommProByCountryData> play) {
        this.play = play;
    }


    public List<GetRecommProByCountryData> getNecessary() {
        return necessary;
    }

    public void setNecessary(List<GetRecommProByCountryData> necessary) {
        this.necessary = necessary;
    }
}
