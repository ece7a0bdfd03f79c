/*
 * Holds one row of per-service-type counts: a service type string with two integer tallies,
 * gb_count and own_count, exposed through getters and setters.
 */
package com.cydezo.axle.support;

public class AnalyticsServTypeGS {

    String service_type;
    int gb_count;
    int own_count;

    public AnalyticsServTypeGS(String service_type, int gb_count, int own_count) {
        this.service_type = service_type;
        this.gb_count = gb_count;
        this.own_count = own_count;
    }

    public int getGb_count() {
        return gb_count;
    }

    public int getOwn_count() {
        return own_count;
    }

    public String getService_type() {
        return service_type;
    }

    public void setGb_count(int gb_count) {
        this.gb_count = gb_count;
    }

    public void setOwn_count(int own_count) {
        this.own_count = own_count;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    /**
     * Renders all three fields for logging, e.g. type "x" with counts 2 and 3 gives
     * AnalyticsServTypeGS{service_type='x', gb_count=2, own_count=3}.
     */
    @Override
    public String toString() {
        return "AnalyticsServTypeGS{" +
                "service_type='" + service_type + '\'' +
                ", gb_count=" + gb_count +
                ", own_count=" + own_count +
                '}';
    }
}
