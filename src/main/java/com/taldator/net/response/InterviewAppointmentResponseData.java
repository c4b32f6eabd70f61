/*
 * Payload for an interview appointment, holding date strings, a description, embassy and stuff
 * objects, and a list of carry entries.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class InterviewAppointmentResponseData
{
    /**
     * Dates are kept as raw strings, and nothing here parses them or checks that available_date
     * comes before end_date.
     */
    private String available_date;
    private String end_date;
    private String interview_desc;
    private EmbassyInfo embassy;
    private StuffInfo stuff;
    /**
     * Null until set, since no empty-list default is created here, so callers must check it before
     * iterating.
     */
    private ArrayList<CarryInfo> carry;



    public String getAvailable_date()
    {
        return available_date;
    }

    public void setAvailable_date(String available_date)
    {
        this.available_date = available_date;
    }

    public String getEnd_date()
    {
        return end_date;
    }

    public void setEnd_date(String end_date)
    {
        this.end_date = end_date;
    }

    public String getInterview_desc()
    {
        return interview_desc;
    }

    public void setInterview_desc(String interview_desc)
    {
        this.interview_desc = interview_desc;
    }

    public EmbassyInfo getEmbassy()
    {
        return embassy;
    }

    public void setEmbassy(EmbassyInfo embassy)
    {
        this.embassy = embassy;
    }

    public StuffInfo getStuff()
    {
        return stuff;
    }

    public void setStuff(StuffInfo stuff)
    {
        this.stuff = stuff;
    }

    public ArrayList<CarryInfo> getCarry()
    {
        return carry;
    }

    public void setCarry(ArrayList<CarryInfo> carry)
    {
        this.carry = carry;
    }
}
