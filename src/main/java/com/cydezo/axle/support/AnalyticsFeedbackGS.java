/*
 * Holds one feedback entry as a mutable record of an integer rate, a feed string and a name, each
 * read and replaced through plain getters and setters.
 */
package com.cydezo.axle.support;

public class AnalyticsFeedbackGS {

    int rate;
    String feed;
    String name;

    public AnalyticsFeedbackGS(int rate, String feed, String name) {
        this.rate = rate;
        this.feed = feed;
        this.name = name;
    }

    public String getFeed() {
        return feed;
    }

    public String getName() {
        return name;
    }

    public int getRate() {
        return rate;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
