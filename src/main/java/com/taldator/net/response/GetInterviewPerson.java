/*
 * One person's interview time, name and uid, all strings with getters only; the time is not parsed
 * here.
 */
package com.taldator.net.response;

public class GetInterviewPerson {

    private String person_interview_time;
    private String person_name;
    private String uid;

    public String getPerson_interview_time() {
        return person_interview_time;
    }

    public String getPerson_name() {
        return person_name;
    }

    public String getUid() {
        return uid;
    }
}
